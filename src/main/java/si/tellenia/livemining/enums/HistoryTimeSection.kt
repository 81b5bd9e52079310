/*
 * Four history spans, each holding the string resource id for its title; it is Serializable.
 */
package si.tellenia.livemining.enums

import java.io.Serializable

import si.tellenia.livemining.R

enum class HistoryTimeSection(val titleRes: Int) : Serializable {
    DAY(R.string.tracker_history_daily),
    WEEK(R.string.tracker_history_weekly),
    MONTH(R.string.tracker_history_monthly),
    YEAR(R.string.tracker_history_yearly)
}
