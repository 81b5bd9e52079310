/*
 * Carries a sports session to be sent, with all thirteen fields required and no defaults, so a
 * GeoJson track must always be supplied.
 */
package si.tellenia.livemining.models.sportstracker

/**
 * duration, startTime and endTime are Double here, while APISportsSessionModel holds them as Long.
 */
data class APISportsSessionPostModel(
    val ascentOnTrack: Double,
    val averageSpeed: Double,
    val descentOnTrack: Double,
    val distance: Double,
    val duration: Double,
    val endTime: Double,
    val geoJson: GeoJson,
    val latitude: Double,
    val latitudeEnd: Double,
    val longitude: Double,
    val longitudeEnd: Double,
    val sportActivityTypeId: Int,
    val startTime: Double
) {
    /**
     * Prints every field in constructor order under its own name, matching the generated format;
     * geoJson appears through its own toString.
     */
    override fun toString(): String {
        return "APISportsSessionPostModel(" +
                "ascentOnTrack=$ascentOnTrack, " +
                "averageSpeed=$averageSpeed, " +
                "descentOnTrack=$descentOnTrack, " +
                "distance=$distance, " +
                "duration=$duration, " +
                "endTime=$endTime, " +
                "geoJson=$geoJson, " +
                "latitude=$latitude, " +
                "latitudeEnd=$latitudeEnd, " +
                "longitude=$longitude, " +
                "longitudeEnd=$longitudeEnd, " +
                "sportActivityTypeId=$sportActivityTypeId, " +
                "startTime=$startTime)"
    }

}
