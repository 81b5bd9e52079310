/*
 * Wraps one APIHeartRate reading as a history entry of view type 0.
 */
package si.tellenia.livemining.medical.breathe

import si.tellenia.livemining.models.sportstracker.APIHeartRate

data class HeartRateHistoryItem(val item: APIHeartRate) : BaseHeartRateHistoryItem(0)
