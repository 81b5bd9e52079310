/*
 * Each conversion factor turns a speed in that unit into meters per second.
 */
package si.tellenia.livemining.utils

enum class SPEED_UNITS(val conversion: Double, val unit: String) {
    METERS_S(1.0, "m/s"), KM_H(0.277778, "km/h"), MILES_H(0.44704, "mph"), FT_S(0.3048, "ft/s");
}
