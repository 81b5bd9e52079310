/*
 * Distance units, each with a meters-per-unit factor, a display suffix and an optional larger
 * unit.
 */
package si.tellenia.livemining.utils

enum class DISTANCE_UNITS(val conversion: Double, val unit: String, val largeUnit: DISTANCE_UNITS? = null) {
    KM(1000.0, "km"),
    METERS(1.0, "m", KM),
    MILES(1609.34, "mi"),
    YARD(0.9144, "y"),
    FT(0.3048, "ft", MILES)
}
