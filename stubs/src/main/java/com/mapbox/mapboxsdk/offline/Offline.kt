// Stand-in for the Mapbox Maps SDK for Android (offline): no tiles are fetched or stored. The
// manager holds, for this process, the regions the offline plugin stand-in records, and answers
// on the main Looper.
package com.mapbox.mapboxsdk.offline

import android.content.Context
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import com.mapbox.mapboxsdk.maps.postToMainLooper

/**
 * Keeps its values private; the SDK's class exposes them through getters.
 */
class OfflineTilePyramidRegionDefinition(
    private val styleURL: String,
    private val bounds: LatLngBounds,
    private val minZoom: Double,
    private val maxZoom: Double,
    private val pixelRatio: Float
)

class OfflineManager private constructor() {

    interface ListOfflineRegionsCallback {
        fun onList(offlineRegions: Array<OfflineRegion>)
        fun onError(error: String)
    }

    private val regions = mutableListOf<OfflineRegion>()

    fun listOfflineRegions(callback: ListOfflineRegionsCallback) {
        postToMainLooper { callback.onList(regions.toTypedArray()) }
    }

    internal fun addRegion(definition: OfflineTilePyramidRegionDefinition, metadata: ByteArray) {
        regions += OfflineRegion(this, definition, metadata)
    }

    internal fun removeRegion(region: OfflineRegion) = regions.remove(region)

    companion object {
        internal val instance = OfflineManager()

        // Ignores context, which the SDK uses to set up its file source.
        @JvmStatic
        fun getInstance(context: Context) = instance
    }
}

class OfflineRegion internal constructor(
    private val manager: OfflineManager,
    private val definition: OfflineTilePyramidRegionDefinition,
    val metadata: ByteArray
) {

    interface OfflineRegionDeleteCallback {
        fun onDelete()
        fun onError(error: String)
    }

    fun delete(callback: OfflineRegionDeleteCallback) {
        postToMainLooper {
            if (manager.removeRegion(this)) callback.onDelete() else callback.onError("Region already deleted")
        }
    }
}
