/*
 * Base type for parcelable sports history entries. Each entry carries one of the four view type
 * constants below.
 */
package si.tellenia.livemining.sportstracker.activityrecognition

import android.os.Parcelable

abstract class BaseSportsHistoryItem(val type: Int) : Parcelable {

    companion object {

        const val TYPE_ITEM = 0
        const val TYPE_HEADER = 1
        const val TYPE_GRAPH = 2
        const val TYPE_EMPTY = 3

    }

}
