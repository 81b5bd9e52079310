/*
 * Base for heart-rate history rows, carrying a row type; TYPE_ITEM is 0.
 */
package si.tellenia.livemining.medical.breathe

abstract class BaseHeartRateHistoryItem(val type: Int) {
    companion object {
        const val TYPE_ITEM = 0
    }
}
