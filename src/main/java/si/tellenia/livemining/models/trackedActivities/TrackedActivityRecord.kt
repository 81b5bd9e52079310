/*
 * Groups a tracked activity type's descriptive texts with a mutable list of data records that can
 * grow after construction.
 */
package si.tellenia.livemining.models.trackedActivities

data class TrackedActivityRecord(
    val trackedActivityTypeId: Int,
    val name: String?,
    val icon: String?,
    val sensorDescription: String?,
    val unitDescription: String?,
    val dataRecords: MutableList<TrackedActivityDataRecord>
) {
    /**
     * Prints every property in the usual data class form.
     */
    override fun toString(): String {
        return "TrackedActivityRecord(trackedActivityTypeId=$trackedActivityTypeId, name=$name, icon=$icon, sensorDescription=$sensorDescription, unitDescription=$unitDescription, dataRecords=$dataRecords)"
    }
}
