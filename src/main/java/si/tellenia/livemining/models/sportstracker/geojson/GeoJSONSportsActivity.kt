/*
 * Gson model of a whole GeoJSON document: its type and its feature list.
 */
package si.tellenia.livemining.models.sportstracker.geojson

import com.google.gson.annotations.SerializedName

data class GeoJSONSportsActivity(
    @SerializedName("type") val type: String,
    @SerializedName("features") val features: List<Features>
)
