/*
 * Shows a Mapbox outdoors map with a red line drawn through routeCoordinates, and moves the camera
 * according to the current MapMode. onMapReady sets the zoom, adds gesture listeners that drop the
 * mode to NONE, and wires the two buttons. It then loads the style; the style callback starts a
 * LocationEngine that feeds the location component, adds the line source and layer, and draws the
 * track. Subclasses fill routeCoordinates and call drawCurrentTrack. changeMapMode recolors the
 * buttons, animates the camera and logs an analytics event.
 */
package si.tellenia.livemining.sportstracker.activityrecognition

import android.annotation.SuppressLint
import android.graphics.Color
import android.location.Location
import android.os.Build
import android.widget.ImageButton
import com.mapbox.android.core.location.LocationEngine
import com.mapbox.android.core.location.LocationEngineCallback
import com.mapbox.android.core.location.LocationEngineProvider
import com.mapbox.android.core.location.LocationEngineRequest
import com.mapbox.android.core.location.LocationEngineResult
import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import com.mapbox.mapboxsdk.location.LocationComponentActivationOptions
import com.mapbox.mapboxsdk.location.LocationComponentConstants
import com.mapbox.mapboxsdk.location.LocationUpdate
import com.mapbox.mapboxsdk.location.modes.CameraMode
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback
import com.mapbox.mapboxsdk.style.layers.LineLayer
import com.mapbox.mapboxsdk.style.layers.Property
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import org.jetbrains.anko.sdk27.coroutines.onClick
import si.tellenia.livemining.R
import si.tellenia.livemining.activities.BaseActivity
import si.tellenia.livemining.utils.SessionManager
import si.tellenia.livemining.utils.analytics.AnalyticsUtils
import java.lang.ref.WeakReference
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Subclasses provide the layout and the map view, and are expected to call drawCurrentTrack
 * whenever routeCoordinates changes.
 */
abstract class TrackMapActivity : BaseActivity(), OnMapReadyCallback {

    /**
     * Assigned only near the end of onMapReady; drawCurrentTrack checks isInitialized so that
     * calls made before then do nothing.
     */
    protected lateinit var mapboxMap: MapboxMap
    /**
     * Subclasses must set these before onMapReady runs, because the click handlers are attached
     * only there.
     */
    open var followButton: ImageButton? = null
    open var routeButton: ImageButton? = null
    /**
     * Created only in the style callback, and only when showUserLocation is true; onDestroy checks
     * initialization for that reason.
     */
    private lateinit var locationEngine: LocationEngine
    /**
     * Holds the activity only weakly, so pending engine callbacks do not keep a destroyed activity
     * alive.
     */
    private val callback = LocationChangeListeningActivityLocationCallback(this)
    /**
     * When false, no location component or engine is set up, and both camera fallbacks to the last
     * known location are skipped.
     */
    open var showUserLocation: Boolean = true
    /**
     * Starts as NONE, so the camera does not follow anything until a button or changeMapMode picks
     * a mode.
     */
    open var mapMode = MapMode.NONE
    /**
     * Makes the first animateToPoint zoom to 16; after that the user's current zoom is kept.
     */
    var initialZoom = true
    /**
     * Points are longitude/latitude GeoJSON points drawn as one LineString, and only redrawn when
     * drawCurrentTrack runs.
     */
    var routeCoordinates: MutableList<Point> = arrayListOf()

    @SuppressLint("MissingPermission")
    override fun onMapReady(mapboxMap: MapboxMap) {
        // Rebuilding from the existing position changes only the zoom and keeps the target,
        // bearing and tilt.
        mapboxMap.cameraPosition = CameraPosition.Builder(mapboxMap.cameraPosition)
            .zoom(13.0)
            .build()

        // Set the maps behaviour regarding the user input
        mapboxMap.addOnMoveListener(object : MapboxMap.OnMoveListener {
            // Any drag leaves the current mode, so the next drawCurrentTrack does not pull the
            // camera away from where the user panned.
            override fun onMoveBegin(detector: MoveGestureDetector) {
                changeMapMode(MapMode.NONE)
            }

            override fun onMove(detector: MoveGestureDetector) {}
            override fun onMoveEnd(detector: MoveGestureDetector) {}
        })
        // A fling cancels only ROUTE; other modes are left to the move listener.
        mapboxMap.addOnFlingListener {
            if (mapMode == MapMode.ROUTE) {
                changeMapMode(MapMode.NONE)
            }
        }

        // Load the outdoors style, then set up the location component and the track layer
        mapboxMap.setStyle("mapbox://styles/mapbox/outdoors-v11") { style ->
            if (showUserLocation) { // Here we try to display the location marker on position given by last accessed Location.
                // To do so, we need to access the LocationComponent object provided by the
                // mapboxMap and pass it the settings from out LocationComponentOptions
                // object. A LocationComponentActivationOptions object is just a wrapper for
                // the LocationComponentOptions.
                val locationComponent = mapboxMap.locationComponent

                // The default engine is off, so the component only gets locations that the
                // callback pushes in with forceLocationUpdate.
                val locationComponentOptions =
                    LocationComponentActivationOptions.builder(this, style)
                        .useDefaultLocationEngine(false)
                        .build()

                locationComponent.activateLocationComponent(locationComponentOptions)
                locationComponent.isLocationComponentEnabled = true
                // Sets the component's camera mode to NONE right after activation, before any
                // location has been pushed in, so only the map mode moves the camera.
                locationComponent.cameraMode = CameraMode.NONE

                // Set up the LocationEngine
                locationEngine = LocationEngineProvider.getBestLocationEngine(this)
                // Asks for high-accuracy updates every 5000 ms, batched for at most 10000 ms.
                val request = LocationEngineRequest.Builder(5000).setPriority(LocationEngineRequest.PRIORITY_HIGH_ACCURACY)
                    .setMaxWaitTime(10000)
                    .build()
                // Passing mainLooper delivers the callbacks on the UI thread, where touching the
                // map is allowed.
                locationEngine.requestLocationUpdates(request, callback, mainLooper)
                // Gives the marker a position right away instead of waiting for the first periodic
                // update.
                locationEngine.getLastLocation(callback)
            }

            // Add source to the map
            style.addSource(GeoJsonSource("line-source"))

            // Create a new line layer that references the source and add it to the map
            style.addLayerBelow(
                LineLayer("linelayer", "line-source")
                    .withProperties(
                        PropertyFactory.lineCap(Property.LINE_CAP_ROUND),
                        PropertyFactory.lineJoin(Property.LINE_JOIN_ROUND),
                        PropertyFactory.lineWidth(5f),
                        PropertyFactory.lineColor(Color.parseColor("#e55e5e"))
                    ), LocationComponentConstants.FOREGROUND_LAYER
            )

            // Runs once the source exists, so any points added before the style finished loading
            // are drawn now.
            drawCurrentTrack()
        }

        this.mapboxMap = mapboxMap
        updateButtons()
        // The route button switches between ROUTE and NONE; the follow button uses the defaults
        // and switches between TRACKING_LAST_POINT and NONE.
        routeButton?.onClick {
            toggleMapMode(MapMode.ROUTE)
        }
        followButton?.onClick {
            toggleMapMode()
        }
    }

    /**
     * Picks firstMode unless it is already active. For example, if the mode is ROUTE, a follow
     * press gives TRACKING_LAST_POINT, and a second press gives NONE.
     */
    private fun toggleMapMode(firstMode: MapMode = MapMode.TRACKING_LAST_POINT, secondMode: MapMode = MapMode.NONE) {
        if (mapMode != firstMode) {
            changeMapMode(firstMode)
        } else {
            changeMapMode(secondMode)
        }
    }

    override fun onDestroy() {
        // Prevent leaks
        if (::locationEngine.isInitialized) {
            // Stops the periodic requests started in the style callback.
            locationEngine.removeLocationUpdates(callback)
        }
        super.onDestroy()
    }

    /**
     *  Draws the current route on the map and moves the camera according to the map mode.
     */
    protected fun drawCurrentTrack() {
        if (::mapboxMap.isInitialized) {
            // Null while no style is loaded, or if the source is missing; in that case nothing is
            // drawn and the camera stays put.
            val source = mapboxMap.style?.getSource("line-source") as? GeoJsonSource

            if (source != null) {
                // Replaces the whole line on each call, so callers pass the full track every time,
                // not just the new points.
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
                animateToMapMode()
            }
        }
    }

    /**
     * Only ROUTE and TRACKING_LAST_POINT move the camera; TRACKING_USER and NONE leave it alone.
     */
    private fun animateToMapMode() {
        when (mapMode) {
            MapMode.ROUTE -> {
                if (routeCoordinates.size > 1) {
                    val latitudes = routeCoordinates.map { coordinate -> coordinate.latitude() }
                    val longitudes = routeCoordinates.map { coordinate -> coordinate.longitude() }

                    // Sorting is used only to find the extremes: first is the maximum and last is
                    // the minimum. For example, points at (46.0, 14.5) and (46.1, 14.4) give
                    // corners (46.1, 14.5) and (46.0, 14.4).
                    val latitudesSorted = latitudes.sortedDescending()
                    val longitudesSorted = longitudes.sortedDescending()

                    val latitudeP1 = latitudesSorted.first()
                    val latitudeP2 = latitudesSorted.last()
                    val longitudeP1 = longitudesSorted.first()
                    val longitudeP2 = longitudesSorted.last()

                    val latLngBounds = LatLngBounds.Builder()
                        .include(LatLng(latitudeP1, longitudeP1))
                        .include(LatLng(latitudeP2, longitudeP2))
                        .build()
                    // Each side is padded by a fifth of the map size; for example, a 1080 px wide
                    // map gets 216 px on the left and right. The fit animates over 500 ms.
                    val horizontalPadding = (mapboxMap.width / 5f).roundToInt()
                    val verticalPadding = (mapboxMap.height / 5f).roundToInt()
                    mapboxMap.animateCamera(
                        CameraUpdateFactory.newLatLngBounds(
                            latLngBounds,
                            horizontalPadding,
                            verticalPadding,
                            horizontalPadding,
                            verticalPadding
                        ), 500
                    )
                } else if (routeCoordinates.size == 1) {
                    // A single point has no extent to fit, so the camera just centers on it.
                    val latitude = routeCoordinates.last().latitude()
                    val longitude = routeCoordinates.last().longitude()
                    animateToPoint(LatLng(latitude, longitude))
                } else if (showUserLocation && mapboxMap.locationComponent.lastKnownLocation != null){
                    val lastKnownLocation = mapboxMap.locationComponent.lastKnownLocation
                    animateToPoint(LatLng(lastKnownLocation!!.latitude, lastKnownLocation.longitude))
                }
            }
            MapMode.TRACKING_LAST_POINT -> {
                // Make sure that route coordinates are not empty!
                if (routeCoordinates.isNotEmpty()) {
                    val latitude = routeCoordinates.last().latitude()
                    val longitude = routeCoordinates.last().longitude()
                    animateToPoint(LatLng(latitude, longitude))
                } else if (showUserLocation && mapboxMap.locationComponent.lastKnownLocation != null){
                    val lastKnownLocation = mapboxMap.locationComponent.lastKnownLocation
                    animateToPoint(LatLng(lastKnownLocation!!.latitude, lastKnownLocation.longitude))
                }
            }
            else -> {
            }
        }
    }

    /**
     * A null position is ignored.
     */
    private fun animateToPoint(position: LatLng? = null) {
        if (position != null) {
            val zoom = if (initialZoom) {
                16.0
            } else {
                mapboxMap.cameraPosition.zoom
            }
            // Cleared after the first use, whatever mode triggered it.
            initialZoom = false

            val cameraPosition = CameraPosition.Builder()
                .target(position)
                .zoom(zoom)
                .build()
            mapboxMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))
        }
    }

    /**
     * Called from the gesture listeners, the buttons, and possibly subclasses.
     */
    fun changeMapMode(mapMode: MapMode) {
        // The mode must be stored first, because updateButtons and animateToMapMode both read the
        // field rather than the parameter.
        this.mapMode = mapMode
        updateButtons()
        animateToMapMode()

        // For example, TRACKING_LAST_POINT becomes tracking_last_point, then Tracking_last_point,
        // then TrackingLastPoint, so the tag is MapModeTrackingLastPoint.
        val analyticsTag = "MapMode" + mapMode.name.lowercase(Locale.getDefault())
            .replaceFirstChar { it.titlecase(Locale.ROOT) }.replace("_", "")
        AnalyticsUtils.trackKeyEvent(SessionManager.sessionId, "analyticsTag", analyticsTag, this)
    }

    /**
     * Tints the active mode's button tracker_blue and the other button text_color_basic.
     * TRACKING_USER and NONE leave both basic.
     */
    private fun updateButtons() {
        when (mapMode) {
            MapMode.TRACKING_LAST_POINT -> {
                // Context.getColor(int) exists only from API 23, so on older devices the tints
                // stay unchanged.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    followButton?.setColorFilter(getColor(R.color.tracker_blue))
                    routeButton?.setColorFilter(getColor(R.color.text_color_basic))
                }
            }
            MapMode.ROUTE -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    followButton?.setColorFilter(getColor(R.color.text_color_basic))
                    routeButton?.setColorFilter(getColor(R.color.tracker_blue))
                }
            }
            else -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    followButton?.setColorFilter(getColor(R.color.text_color_basic))
                    routeButton?.setColorFilter(getColor(R.color.text_color_basic))
                }
            }
        }
    }

    /**
     * Class for updating the location component when callback is received in the activity.
     */
    private class LocationChangeListeningActivityLocationCallback internal constructor(
        activity: TrackMapActivity
    ) :
        LocationEngineCallback<LocationEngineResult> {
        // Get a weak reference of the activity to prevent leaks
        private val activityWeakReference: WeakReference<TrackMapActivity> =
            WeakReference(activity)

        // Before showing the marker and showing the earliest last location available
        // it is a good idea to update the location component manually
        override fun onSuccess(result: LocationEngineResult) {
            // A null reference means the activity was collected, and the update is dropped.
            val activity: TrackMapActivity? = activityWeakReference.get()
            if (activity != null) {
                // A result without a location returns without updating the marker.
                val location: Location = result.lastLocation ?: return

                // Pass information to our location component
                activity.mapboxMap.locationComponent.forceLocationUpdate(
                    LocationUpdate.Builder().location(
                        location
                    ).build()
                )
            }
        }

        /**
         * Failures are ignored, so the marker simply keeps its last position.
         */
        override fun onFailure(exception: Exception) {}

    }

    /**
     * Only TRACKING_LAST_POINT, ROUTE and NONE are set by the code here.
     */
    enum class MapMode {
        TRACKING_USER, TRACKING_LAST_POINT, ROUTE, NONE
    }
}
