/*
 * One GeoJSON-style feature: a required geometry and type string, plus untyped, nullable
 * properties.
 */
package si.tellenia.livemining.models.sportstracker

data class Feature(
    val geometry: Geometry,
    val properties: Any? = null,
    val type: String
)
