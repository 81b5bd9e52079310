/*
 * Serializable record of one event activity that acts as a time-series point, keyed by timestamp
 * with valuePoints as its value; only userId can change after construction.
 */
package si.tellenia.livemining.models.sportstracker

import java.io.Serializable
import si.tellenia.livemining.models.interfaces.TimeSeriesValuePoint

@Suppress("unused")
data class APIEventModel (
        val eventActivityId: Int? = null,
        val eventActivityTypeId: Int? = null,
        var userId: String? = null,
        val timestamp: Long? = null,
        val timeCreated: Long? = null,
        val value: Double? = null,
        val valuePoints: Double? = null
) : Serializable, TimeSeriesValuePoint{
    /**
     * The point's start time is the event timestamp, not timeCreated; it is null when the
     * timestamp is null.
     */
    override fun startTime(): Long? = timestamp

    override fun toString(): String {
        // valuePoints is left out of this text, though data-class equality and hashing still use
        // it.
        return "APIEventModel(eventActivityId=$eventActivityId, " +
                "eventActivityTypeId=$eventActivityTypeId, " +
                "userId=$userId, timestamp=$timestamp, " +
                "timeCreated=$timeCreated, value=$value)"
    }

    override fun valuePoints(): Double? {
        return valuePoints
    }
}
