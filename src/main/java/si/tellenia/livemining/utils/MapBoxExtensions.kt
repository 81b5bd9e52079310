/*
 * Adds MapboxMap helpers for drawing a recorded track, moving the camera and placing a single
 * marker. setLineSourceStyle must load its style first, because drawCurrentTrack writes the route
 * into the "line-source" GeoJSON source that style creates. drawCurrentTrack then hands the same
 * points to animateToMapMode. That function frames all of them, or zooms to one point through
 * animateToPoint. The marker helpers clear the map's annotations before adding their marker, so at
 * most one marker shown by them stays visible.
 */
package si.tellenia.livemining.utils

import android.content.Context
import android.graphics.Color
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.annotations.IconFactory
import com.mapbox.mapboxsdk.annotations.MarkerOptions
import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.style.layers.LineLayer
import com.mapbox.mapboxsdk.style.layers.Property.LINE_CAP_ROUND
import com.mapbox.mapboxsdk.style.layers.Property.LINE_JOIN_ROUND
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineCap
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineColor
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineJoin
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineWidth
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import kotlin.math.roundToInt
import si.tellenia.livemining.R

fun MapboxMap.setLineSourceStyle() {
    // The style loads asynchronously, and the source and layer exist only once this callback has
    // run.
    setStyle("mapbox://styles/mapbox/streets-v11") { style ->
        style.addSource(GeoJsonSource("line-source"))
        // Placing the track layer below the location foreground layer keeps the route line
        // underneath the user-location indicator.
        style.addLayerBelow(
            LineLayer("linelayer", "line-source").withProperties(
                lineCap(LINE_CAP_ROUND),
                lineJoin(LINE_JOIN_ROUND),
                lineWidth(5f),
                lineColor(Color.parseColor("#e55e5e"))
            ),
            "mapbox-location-foreground-layer"
        )
    }
}

/**
 * If the style or "line-source" is not ready, the safe cast yields null and neither the line nor
 * the camera changes. The default empty list draws an empty line and leaves the camera still.
 */
fun MapboxMap.drawCurrentTrack(routeCoordinates: List<Point> = arrayListOf()) {
    (this.style?.getSource("line-source") as? GeoJsonSource)?.let { source ->
        source.setGeoJson(
            FeatureCollection.fromFeatures(
                arrayOf(
                    Feature.fromGeometry(
                        LineString.fromLngLats(
                            routeCoordinates
                        )
                    )
                )
            )
        )
        this.animateToMapMode(routeCoordinates)
    }
}

fun MapboxMap.animateToMapMode(routeCoordinates: List<Point> = arrayListOf()) {
    // Empty lists do nothing; one point zooms to it; two or more get a fitted bounding box.
    if (routeCoordinates.size > 1) {
        val latitude = arrayListOf<Double>()
        val longitude = arrayListOf<Double>()

        for (point in routeCoordinates) {
            latitude += point.latitude()
            longitude += point.longitude()
        }
        // After the descending sort, the first entry is the maximum and the last is the minimum.
        // The bounds corners (maxLat, maxLng) and (minLat, minLng) therefore enclose every point.
        // For example, (46.0, 14.5) and (46.2, 14.3) give corners (46.2, 14.5) and (46.0, 14.3).
        val directionLatitude = latitude.sortedDescending()
        val directionLongitude = longitude.sortedDescending()

        val bestLatitude = directionLatitude.take(1)[0]
        val worstLatitude = directionLatitude.takeLast(1)[0]

        val bestLongitude = directionLongitude.take(1)[0]
        val worstLongitude = directionLongitude.takeLast(1)[0]

        val latLngBounds = LatLngBounds.Builder()
            .include(
                LatLng(bestLatitude, bestLongitude)
            )
            .include(LatLng(worstLatitude, worstLongitude))
            .build()

        // Each side gets one fifth of the map view's size as padding, so a 1080-px-wide map leaves
        // 216 px left and right.
        val padH = (this.width / 5f).roundToInt()
        val padV = (this.height / 5f).roundToInt()

        // The camera glides to the bounds over 500 ms.
        this.animateCamera(
            CameraUpdateFactory.newLatLngBounds(latLngBounds, padH, padV, padH, padV), 500
        )
    } else if (routeCoordinates.size == 1) {
        // A single point cannot form bounds, so it is shown at fixed zoom 16 instead.
        this.animateToPoint(LatLng(routeCoordinates.last().latitude(), routeCoordinates.last().longitude()))
    }

}

/**
 * A null target leaves the camera unchanged.
 */
fun MapboxMap.animateToPoint(latLng: LatLng? = null) {
    if (latLng != null)
        this.animateCamera(
            CameraUpdateFactory.newCameraPosition(
                CameraPosition.Builder()
                    .target(latLng)
                    .zoom(16.0)
                    .build()
            )
        )
}

fun MapboxMap.drawMeMarker(point: LatLng, context: Context) {
    // clear() runs before addMarker, so the user marker replaces any marker added earlier.
    this.clear()
    this.addMarker(
        MarkerOptions()
            .position(
                LatLng(
                    point.latitude,
                    point.longitude
                )
            )
            .title(context.getString(R.string.me))
            .icon(
                IconFactory.getInstance(context).fromBitmap(
                    ImageUtils.getBitmap(
                        context.resources,
                        R.drawable.ic_location_user
                    )
                )
            )
    )
}

/**
 * Works like drawMeMarker with the same user icon, but the caller supplies the marker title.
 */
fun MapboxMap.drawCustomMarker(point: LatLng, text: String, context: Context) {
    this.clear()
    this.addMarker(
        MarkerOptions()
            .position(
                LatLng(
                    point.latitude,
                    point.longitude
                )
            )
            .title(text)
            .icon(
                IconFactory.getInstance(context).fromBitmap(
                    ImageUtils.getBitmap(
                        context.resources,
                        R.drawable.ic_location_user
                    )
                )
            )
    )
}
