/*
 * Bundles the day, week and month graph item lists, each null by default, which setHistoryItems in
 * the pager fragment requires to all be set.
 */
package si.tellenia.livemining.sportstracker.activityrecognition.model

import si.tellenia.livemining.sportstracker.activityrecognition.SportsGraphAdapter

data class SportsStatsModel (
    var dailyData : List<SportsGraphAdapter.SportsGraphAdapterItem>? = null,
    var weeklyData : List<SportsGraphAdapter.SportsGraphAdapterItem>? = null,
    var monthlyData : List<SportsGraphAdapter.SportsGraphAdapterItem>? = null
)
