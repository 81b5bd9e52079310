/*
 * Gson model of a geometry whose coordinates are positions, each a list of doubles.
 */
package si.tellenia.livemining.models.sportstracker.geojson

import com.google.gson.annotations.SerializedName

data class Geometry(
    @SerializedName("type") val type: String,
    @SerializedName("coordinates") val coordinates: List<List<Double>>
)
