/*
 * Pairs an amount with a timestamp as one data record.
 */
package si.tellenia.livemining.models.trackedActivities

data class TrackedActivityDataRecord(
    val amount: Long,
    val timestamp: Long
)
