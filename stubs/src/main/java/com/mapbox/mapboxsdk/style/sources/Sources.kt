// Stand-in for the Mapbox Maps SDK for Android (style sources): a GeoJSON source keeps the
// features it is given; a vector source keeps its tile URL and loads nothing.
package com.mapbox.mapboxsdk.style.sources

import com.mapbox.geojson.FeatureCollection

abstract class Source internal constructor(internal val id: String)

class GeoJsonSource(id: String) : Source(id) {
    private var features: FeatureCollection? = null

    fun setGeoJson(features: FeatureCollection) {
        this.features = features
    }
}

class VectorSource(id: String, private val url: String) : Source(id)
