/*
 * Parcelable list row holding a bucket title and its total sport duration.
 */
package si.tellenia.livemining.sportstracker.activityrecognition

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SportsHistoryHeader(
    val title: String,
    val duration: Double
) : BaseSportsHistoryItem(1), Parcelable {

}
