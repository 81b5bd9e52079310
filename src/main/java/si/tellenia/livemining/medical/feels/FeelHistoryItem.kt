/*
 * Pairs one sensation activity record with the SensationsType that describes it; the activity
 * matches the two by sensationTypeId.
 */
package si.tellenia.livemining.medical.feels

import si.tellenia.livemining.database.senstionstype.SensationsType
import si.tellenia.livemining.models.sportstracker.APISensationActivityModel

data class FeelHistoryItem(val item: APISensationActivityModel, val sensationType: SensationsType)
    : BaseFeelsHistoryItem(TYPE_ITEM) {

}
