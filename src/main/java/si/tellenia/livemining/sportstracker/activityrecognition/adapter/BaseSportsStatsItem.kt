/*
 * Serializable base for sports stats entries, where the type tag marks each one as an item or a
 * header.
 */
package si.tellenia.livemining.sportstracker.activityrecognition.adapter

import java.io.Serializable

abstract class BaseSportsStatsItem(val type: Int) : Serializable {

    companion object {
        const val TYPE_ITEM = 0
        const val TYPE_HEADER = 1
    }
}
