/*
 * Pairs a mutable list of feel history items with one time string.
 */
package si.tellenia.livemining.medical.feels

data class GroupedFeelItem(val feels: MutableList<FeelHistoryItem>, val time: String)
