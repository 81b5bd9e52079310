/*
 * A list of features with a type string, shaped like a GeoJSON feature collection.
 */
package si.tellenia.livemining.models.sportstracker

data class GeoJson(
    val features: List<Feature>,
    val type: String
)
