// Stand-in for the Mapbox Maps SDK for Android (geometry): a coordinate and the bounds that
// enclose a set of coordinates.
package com.mapbox.mapboxsdk.geometry

class LatLng(val latitude: Double, val longitude: Double)

class LatLngBounds internal constructor(
    val latNorth: Double,
    val lonEast: Double,
    val latSouth: Double,
    val lonWest: Double
) {

    class Builder {
        private val points = mutableListOf<LatLng>()

        fun include(latLng: LatLng): Builder = apply { points += latLng }

        fun build(): LatLngBounds {
            check(points.isNotEmpty()) { "No LatLng included" }
            return LatLngBounds(
                points.maxOf { it.latitude },
                points.maxOf { it.longitude },
                points.minOf { it.latitude },
                points.minOf { it.longitude }
            )
        }
    }
}
