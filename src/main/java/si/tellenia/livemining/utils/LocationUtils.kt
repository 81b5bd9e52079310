/*
 * Computes the great-circle distance in meters between two latitude/longitude points given in
 * degrees, using the haversine formula.
 */
package si.tellenia.livemining.utils

import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

class LocationUtils {
    companion object {
        // Haversine distance in meters (earth radius in miles, converted with 1609 m per mile)
        fun calculateDistance(lat_a: Double, lng_a: Double, lat_b: Double, lng_b: Double): Double {
            val earthRadius = 3958.75
            val latDiff: Double = Math.toRadians(lat_b - lat_a)
            val lngDiff: Double = Math.toRadians(lng_b - lng_a)
            // For identical points both sine terms are 0, so haversine, angularDistance and the
            // result are all 0.
            val haversine: Double = sin(latDiff / 2) * sin(latDiff / 2) +
                    cos(Math.toRadians(lat_a)) * cos(Math.toRadians(lat_b)) *
                    sin(lngDiff / 2) * sin(lngDiff / 2)
            val angularDistance = 2 * atan2(sqrt(haversine), sqrt(1 - haversine))
            val distance = earthRadius * angularDistance

            // Example: 1° of latitude apart at the same longitude gives 0.017453 rad × 3958.75 ≈
            // 69.09 miles × 1609 ≈ 111,170 m.
            return distance * 1609
        }
    }
}
