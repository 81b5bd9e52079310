/*
 * Per-activity stats entry whose totals and averages may be null; the cards adapter reads the
 * count, the duration in minutes, the points, and the display name and icon pair.
 */
package si.tellenia.livemining.sportstracker.activityrecognition.adapter

import java.io.Serializable

import kotlin.Pair

data class SportsStatsItem(
    val activityTypeId: Int?,
    val activityDisplayName: Pair<String?, String?>,
    val eventCount: Int?,
    val distance: Double?,
    val avgDistance: Double?,
    val duration: Long?,
    val avgDuration: Long?,
    val value: Double?,
    val avgValue: Double?,
    val valuePoints: Double?
) : BaseSportsStatsItem(TYPE_ITEM), Serializable
