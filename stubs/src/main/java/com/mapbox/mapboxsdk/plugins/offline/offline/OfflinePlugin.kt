// Stand-in for the Mapbox offline plugin: there is no download service or network here, so a
// started download is recorded at once as a region that OfflineManager then lists.
package com.mapbox.mapboxsdk.plugins.offline.offline

import android.content.Context
import com.mapbox.mapboxsdk.offline.OfflineManager
import com.mapbox.mapboxsdk.plugins.offline.model.OfflineDownloadOptions

class OfflinePlugin private constructor() {

    fun startDownload(options: OfflineDownloadOptions) {
        OfflineManager.instance.addRegion(options.definition, options.metadata)
    }

    companion object {
        private val instance = OfflinePlugin()

        fun getInstance(context: Context) = instance
    }
}
