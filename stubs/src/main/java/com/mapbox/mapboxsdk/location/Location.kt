// Stand-in for the Mapbox Maps SDK for Android (location component): it draws no puck and runs
// no location engine; it keeps the last location the host pushes with forceLocationUpdate.
package com.mapbox.mapboxsdk.location

import android.content.Context
import android.location.Location
import com.mapbox.mapboxsdk.maps.Style

object LocationComponentConstants {
    const val FOREGROUND_LAYER = "mapbox-location-foreground-layer"
}

class LocationComponent internal constructor() {
    private var options: LocationComponentActivationOptions? = null

    var isLocationComponentEnabled = false
        set(enabled) {
            // Fails with IllegalStateException here, where the SDK throws its own
            // LocationComponentNotInitializedException when activation has not happened.
            check(options != null) { "activateLocationComponent must be called first" }
            field = enabled
        }
    var cameraMode = 0
    var lastKnownLocation: Location? = null
        private set

    /**
     * Only stores the options; the SDK also adds its location layers to the style.
     */
    fun activateLocationComponent(options: LocationComponentActivationOptions) {
        this.options = options
    }

    fun forceLocationUpdate(update: LocationUpdate) {
        lastKnownLocation = update.location
    }
}

class LocationComponentActivationOptions private constructor(
    private val context: Context,
    private val style: Style,
    private val useDefaultLocationEngine: Boolean
) {

    class Builder internal constructor(private val context: Context, private val style: Style) {
        private var useDefaultLocationEngine = true

        fun useDefaultLocationEngine(use: Boolean): Builder = apply { useDefaultLocationEngine = use }

        fun build() = LocationComponentActivationOptions(context, style, useDefaultLocationEngine)
    }

    companion object {
        fun builder(context: Context, style: Style) = Builder(context, style)
    }
}

class LocationUpdate private constructor(internal val location: Location?) {

    class Builder {
        private var location: Location? = null

        fun location(location: Location?): Builder = apply { this.location = location }

        fun build() = LocationUpdate(location)
    }
}
