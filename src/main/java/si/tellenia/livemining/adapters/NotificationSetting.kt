/*
 * Mutable holder of a named on/off setting and its index.
 */
package si.tellenia.livemining.adapters

data class NotificationSetting(var index: Int, var name: String, var value: Boolean)
