// Stand-in for the Mapbox Maps SDK for Android (camera): positions and updates only; moving the
// camera is done by the stand-in MapboxMap, which has no renderer.
package com.mapbox.mapboxsdk.camera

import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import com.mapbox.mapboxsdk.maps.MapboxMap
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.exp
import kotlin.math.ln
import kotlin.math.log2
import kotlin.math.min
import kotlin.math.tan

class CameraPosition internal constructor(val target: LatLng?, val zoom: Double) {

    class Builder() {
        private var target: LatLng? = null
        private var zoom = 0.0

        constructor(position: CameraPosition) : this() {
            target = position.target
            zoom = position.zoom
        }

        fun target(target: LatLng?): Builder = apply { this.target = target }

        fun zoom(zoom: Double): Builder = apply { this.zoom = zoom }

        fun build() = CameraPosition(target, zoom)
    }
}

class CameraUpdate internal constructor(internal val positionFor: (MapboxMap) -> CameraPosition)

object CameraUpdateFactory {

    // The world is 512 px wide at zoom 0 and doubles with each zoom level.
    private const val WORLD_SIZE = 512.0
    private const val MAX_ZOOM = 22.0

    fun newCameraPosition(position: CameraPosition) = CameraUpdate { position }

    /** Centres [bounds] and picks the largest zoom at which they fit inside the padded map. */
    fun newLatLngBounds(bounds: LatLngBounds, paddingLeft: Int, paddingTop: Int, paddingRight: Int, paddingBottom: Int) =
        CameraUpdate { map ->
            val north = mercatorY(bounds.latNorth)
            val south = mercatorY(bounds.latSouth)
            val fitX = log2((map.width - paddingLeft - paddingRight) * 360.0 / ((bounds.lonEast - bounds.lonWest) * WORLD_SIZE))
            val fitY = log2((map.height - paddingTop - paddingBottom) * 2 * PI / ((north - south) * WORLD_SIZE))
            val zoom = min(fitX, fitY).let { if (it.isNaN()) 0.0 else it.coerceIn(0.0, MAX_ZOOM) }
            val centerLatitude = Math.toDegrees(2 * atan(exp((north + south) / 2)) - PI / 2)
            CameraPosition(LatLng(centerLatitude, (bounds.lonEast + bounds.lonWest) / 2), zoom)
        }

    private fun mercatorY(latitude: Double) = ln(tan(PI / 4 + Math.toRadians(latitude) / 2))
}
