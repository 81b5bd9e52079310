/*
 * Placeholder row, type 3, for when there is no sports history.
 */
package si.tellenia.livemining.sportstracker.activityrecognition

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SportsHistoryEmptyItem(
    val position: Int
) : BaseSportsHistoryItem(3), Parcelable
