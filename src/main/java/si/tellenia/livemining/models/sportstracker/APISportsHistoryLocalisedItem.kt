/*
 * Holds one sports-history entry read from JSON with Gson, with each property bound to the JSON
 * key named in its SerializedName annotation. It carries the activity's id, name, type and icon,
 * start and end coordinates, timing, distance, ascent, descent, speed and points, plus a GeoJSON
 * track, weather at a geo point and elevation data.
 */
package si.tellenia.livemining.models.sportstracker

import com.google.gson.annotations.SerializedName
import si.tellenia.livemining.models.sportstracker.geojson.GeoJSONSportsActivity
import si.tellenia.livemining.models.sportstracker.history.APIWeather

/**
 * Every property except elevation is nullable and defaults to null, so Kotlin callers may name
 * only the fields they have, but elevation has no default and must always be supplied. The
 * generated equals, hashCode, toString and copy use all twenty properties.
 */
data class APISportsHistoryLocalisedItem(
    @SerializedName("descentOnTrack")
    val descentOnTrack: Double? = null,
    @SerializedName("geoJson")
    val geoJson: GeoJSONSportsActivity? = null,
    @SerializedName("distance")
    val distance: Double? = null,
    @SerializedName("latitude")
    val latitude: Double? = null,
    @SerializedName("averageSpeed")
    val averageSpeed: Double? = null,
    @SerializedName("sportActivityId")
    val sportActivityId: Int? = null,
    @SerializedName("sportActivityName")
    val sportActivityName: String? = null,
    @SerializedName("userId")
    val userId: String? = null,
    @SerializedName("duration")
    val duration: Int? = null,
    @SerializedName("ascentOnTrack")
    val ascentOnTrack: Double? = null,
    @SerializedName("latitudeEnd")
    val latitudeEnd: Double? = null,
    @SerializedName("startTime")
    val startTime: Long? = null,
    @SerializedName("longitudeEnd")
    val longitudeEnd: Double? = null,
    @SerializedName("endTime")
    val endTime: Long? = null,
    @SerializedName("sportActivityIcon")
    val sportActivityIcon: String? = null,
    @SerializedName("weatherGeoPoint")
    val weatherGeoPoint: APIWeather? = null,
    @SerializedName("sportActivityTypeId")
    val sportActivityTypeId: Int? = null,
    @SerializedName("longitude")
    val longitude: Double? = null,
    @SerializedName("valuePoints")
    val valuePoints: Double? = null,
    @SerializedName("elevation")
    val elevation: Elevation,
)
