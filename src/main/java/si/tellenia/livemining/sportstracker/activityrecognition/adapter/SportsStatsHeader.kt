/*
 * Header entry for the stats list, holding a title and a duration.
 */
package si.tellenia.livemining.sportstracker.activityrecognition.adapter

data class SportsStatsHeader(
    val title: String,
    val duration: Long
): BaseSportsStatsItem(TYPE_HEADER)
