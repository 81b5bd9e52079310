/*
 * Wraps one APIHeartRate record as a row of the TYPE_ITEM view type.
 */
package si.tellenia.livemining.medical.heartrate

import si.tellenia.livemining.models.sportstracker.APIHeartRate

data class HeartRateHistoryItem(val item: APIHeartRate) :
    BaseHeartRateHistoryItem(BaseHeartRateHistoryItem.TYPE_ITEM)
