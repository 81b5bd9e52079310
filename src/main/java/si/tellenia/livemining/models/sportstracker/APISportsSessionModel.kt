/*
 * Holds one sports session with every field nullable and defaulted, so any subset can be set and
 * the rest stay null. It serves TimeSeriesValuePoint by returning its stored start time and value
 * points.
 */
package si.tellenia.livemining.models.sportstracker

import java.io.Serializable

import si.tellenia.livemining.models.interfaces.TimeSeriesValuePoint

/**
 * As a data class, the var fields (userId and the four coordinates) count in equals and hashCode,
 * so changing one after insertion into a hash-based collection makes the instance unfindable
 * there.
 */
data class APISportsSessionModel(
    val sportActivityId: Int? = null,
    val sportActivityTypeId: Int? = null,
    var userId: String? = null,
    var latitude: Double? = null,
    var longitude: Double? = null,
    var latitudeEnd: Double? = null,
    var longitudeEnd: Double? = null,
    val startTime: Long? = null,
    val endTime: Long? = null,
    val duration: Long? = null,
    val distance: Double? = null,
    val averageSpeed: Double? = null,
    val ascentOnTrack: Double? = null,
    val descentOnTrack: Double? = null,
    val customDataBlob: String? = null,
    val geoJSON: String? = null,
    val weatherStatId: Int? = null,
    val weatherStatEndId: Int? = null,
    val valuePoints: Double? = null,
    val geoJSONData: APIGeoJSONData? = null,
) : Serializable, TimeSeriesValuePoint {

    override fun startTime(): Long? {
        return startTime
    }

    /**
     * Returns the stored value unchanged, null when no value points were given.
     */
    override fun valuePoints(): Double? {
        return valuePoints

    }

    /**
     * Replaces the generated toString: sportActivityTypeId is printed under the label
     * activityTypeId, and geoJSONData is left out.
     */
    override fun toString(): String {
        return "APISportsSessionModel(" +
                "sportActivityId=$sportActivityId, " +
                "activityTypeId=$sportActivityTypeId, " +
                "userId=$userId, " +
                "latitude=$latitude, " +
                "longitude=$longitude, " +
                "latitudeEnd=$latitudeEnd, " +
                "longitudeEnd=$longitudeEnd, " +
                "startTime=$startTime, " +
                "endTime=$endTime, " +
                "duration=$duration, " +
                "distance=$distance, " +
                "averageSpeed=$averageSpeed, " +
                "ascentOnTrack=$ascentOnTrack, " +
                "descentOnTrack=$descentOnTrack, " +
                "customDataBlob=$customDataBlob, " +
                "valuePoints=$valuePoints, " +
                "geoJSON=$geoJSON, " +
                "weatherStatId=$weatherStatId, " +
                "weatherStatEndId=$weatherStatEndId)"
    }
}
