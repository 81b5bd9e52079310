/*
 * Base list row whose type value selects the adapter's view type.
 */
package si.tellenia.livemining.medical.heartrate

abstract class BaseHeartRateHistoryItem(val type: Int) {
    companion object {
        const val TYPE_ITEM = 0
    }
}
