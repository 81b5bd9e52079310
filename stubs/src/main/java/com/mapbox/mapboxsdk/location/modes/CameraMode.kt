// Stand-in for the Mapbox Maps SDK for Android: the location component's camera modes. The
// stand-in's camera follows nothing, so a mode is only stored.
package com.mapbox.mapboxsdk.location.modes

object CameraMode {
    const val NONE = 8
}
