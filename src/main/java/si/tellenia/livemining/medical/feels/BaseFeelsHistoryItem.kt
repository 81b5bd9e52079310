/*
 * Base for feels history entries; type chooses the adapter view type, and TYPE_ITEM is 0.
 */
package si.tellenia.livemining.medical.feels

abstract class BaseFeelsHistoryItem(val type: Int) {
    companion object {
        const val TYPE_ITEM = 0
    }
}
