/*
 * Coordinates as a list of positions, each inner list holding one position's numbers, plus a type
 * string.
 */
package si.tellenia.livemining.models.sportstracker

data class Geometry(
    val coordinates: List<List<Double>>,
    val type: String
)
