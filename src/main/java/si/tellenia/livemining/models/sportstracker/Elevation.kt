/*
 * Bundles elevation samples along a path with its total distance and elevation gain; every field
 * is optional.
 */
package si.tellenia.livemining.models.sportstracker

data class Elevation(
    val elevationData: List<ElevationDataItem>? = null,
    val distance: Double? = null,
    val elevationGain: Double? = null
)
