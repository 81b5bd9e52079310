/*
 * Holds a date string and an amount that can change after creation.
 */
package si.tellenia.livemining.models.trackedActivities

data class TrackedActivitySumData(
    val date: String,
    var amount: Long
)
