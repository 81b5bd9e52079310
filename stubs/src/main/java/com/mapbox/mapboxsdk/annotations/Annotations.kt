// Stand-in for the Mapbox Maps SDK for Android (annotations): marker and polygon options that
// the stand-in MapboxMap keeps without drawing them.
package com.mapbox.mapboxsdk.annotations

import android.content.Context
import android.graphics.Bitmap
import com.mapbox.mapboxsdk.geometry.LatLng

class Icon internal constructor(private val bitmap: Bitmap)

class IconFactory private constructor() {

    fun fromBitmap(bitmap: Bitmap) = Icon(bitmap)

    companion object {
        private val instance = IconFactory()

        // The context goes unused here, whereas Mapbox's factory reads the display density from it
        // when first created.
        fun getInstance(context: Context) = instance
    }
}

class MarkerOptions {
    private var position: LatLng? = null
    private var title: String? = null
    private var icon: Icon? = null

    fun position(position: LatLng): MarkerOptions = apply { this.position = position }

    fun title(title: String): MarkerOptions = apply { this.title = title }

    fun icon(icon: Icon): MarkerOptions = apply { this.icon = icon }
}

class PolygonOptions {
    private val points = mutableListOf<LatLng>()
    private var fillColor = 0
    private var alpha = 1f

    fun addAll(points: List<LatLng>): PolygonOptions = apply { this.points += points }

    fun fillColor(color: Int): PolygonOptions = apply { fillColor = color }

    fun alpha(alpha: Float): PolygonOptions = apply { this.alpha = alpha }
}
