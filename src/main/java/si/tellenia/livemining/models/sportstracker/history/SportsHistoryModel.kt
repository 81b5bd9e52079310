/*
 * Bundles the sport-activity and event-activity history lists into one Parcelable, and either list
 * may be null.
 */
package si.tellenia.livemining.models.sportstracker.history

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import si.tellenia.livemining.database.eventhistory.EventHistoryItemModel
import si.tellenia.livemining.database.sportshistory.SportsHistoryItemModel

/**
 * Parcelize writes both lists, so their item types must be parcelable too.
 */
@Parcelize
data class SportsHistoryModel(
        val sportActivities: List<SportsHistoryItemModel>? = null,
        val eventActivities: List<EventHistoryItemModel>? = null
) : Parcelable
