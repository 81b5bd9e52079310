/*
 * Gson model of one GeoJSON feature, holding its type and geometry.
 */
package si.tellenia.livemining.models.sportstracker.geojson

import com.google.gson.annotations.SerializedName

data class Features(
    @SerializedName("type") val type: String,
    @SerializedName("geometry") val geometry: Geometry
)
