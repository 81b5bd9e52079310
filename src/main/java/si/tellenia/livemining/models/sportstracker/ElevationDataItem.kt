/*
 * One sampled point: position, elevation, and the distance and elevation gain accumulated from the
 * start; all fields nullable.
 */
package si.tellenia.livemining.models.sportstracker

data class ElevationDataItem(
    val elevation: Double? = null,
    val elevationGainFromStart: Double? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val distanceFromStart: Double? = null
)
