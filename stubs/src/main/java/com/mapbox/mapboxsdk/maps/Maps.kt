// Stand-in for the Mapbox Maps SDK for Android (maps): its renderer is native code that no JVM
// host can load. The MapView draws nothing; it hands out a MapboxMap that keeps the camera,
// style, markers and location component in memory, and delivers it and styles on the main Looper.
package com.mapbox.mapboxsdk.maps

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.FrameLayout
import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.mapboxsdk.annotations.MarkerOptions
import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.camera.CameraUpdate
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.location.LocationComponent
import com.mapbox.mapboxsdk.style.layers.Layer
import com.mapbox.mapboxsdk.style.sources.Source

internal fun postToMainLooper(block: () -> Unit) {
    Handler(Looper.getMainLooper()).post(block)
}

class MapView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val map = MapboxMap(this)

    fun getMapAsync(callback: OnMapReadyCallback) {
        postToMainLooper { callback.onMapReady(map) }
    }

    // Lifecycle calls the host forwards; there is no renderer or tile cache to start or free.
    fun onCreate(savedInstanceState: Bundle?) {}
    fun onStart() {}
    fun onResume() {}
    fun onPause() {}
    fun onStop() {}
    fun onLowMemory() {}
    fun onDestroy() {}
    fun onSaveInstanceState(outState: Bundle) {}
}

interface OnMapReadyCallback {
    fun onMapReady(mapboxMap: MapboxMap)
}

class MapboxMap internal constructor(private val mapView: MapView) {

    interface OnMoveListener {
        fun onMoveBegin(detector: MoveGestureDetector)
        fun onMove(detector: MoveGestureDetector)
        fun onMoveEnd(detector: MoveGestureDetector)
    }

    fun interface OnFlingListener {
        fun onFling()
    }

    private val moveListeners = mutableListOf<OnMoveListener>()
    private val flingListeners = mutableListOf<OnFlingListener>()
    private val markers = mutableListOf<MarkerOptions>()

    var cameraPosition = CameraPosition(LatLng(0.0, 0.0), 0.0)
    var style: Style? = null
        private set
    val locationComponent = LocationComponent()
    val width: Int get() = mapView.width
    val height: Int get() = mapView.height

    fun addOnMoveListener(listener: OnMoveListener) {
        moveListeners += listener
    }

    fun addOnFlingListener(listener: OnFlingListener) {
        flingListeners += listener
    }

    /** Nothing is loaded from [uri]: the style starts empty and is handed over on the main Looper. */
    fun setStyle(uri: String, callback: Style.OnStyleLoaded) {
        val loaded = Style()
        postToMainLooper {
            style = loaded
            callback.onStyleLoaded(loaded)
        }
    }

    /** Moves the camera at once; there is no animation to run. */
    fun animateCamera(update: CameraUpdate, durationMs: Int = 0) {
        cameraPosition = update.positionFor(this)
    }

    fun addMarker(options: MarkerOptions) {
        markers += options
    }

    fun clear() {
        markers.clear()
    }
}

class Style internal constructor() {

    fun interface OnStyleLoaded {
        fun onStyleLoaded(style: Style)
    }

    private val sources = LinkedHashMap<String, Source>()
    private val layers = mutableListOf<Layer>()

    fun addSource(source: Source) {
        sources[source.id] = source
    }

    fun getSource(id: String): Source? = sources[id]

    fun addLayer(layer: Layer) {
        layers += layer
    }

    /** A missing [below] layer puts [layer] on top, like [addLayer]. */
    fun addLayerBelow(layer: Layer, below: String) {
        val index = layers.indexOfFirst { it.id == below }
        if (index < 0) layers += layer else layers.add(index, layer)
    }
}
