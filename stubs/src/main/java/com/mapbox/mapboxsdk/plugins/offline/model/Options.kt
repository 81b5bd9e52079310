// Stand-in for the Mapbox offline plugin (download options): plain holders of what a download
// was started with.
package com.mapbox.mapboxsdk.plugins.offline.model

import android.content.Context
import com.mapbox.mapboxsdk.offline.OfflineTilePyramidRegionDefinition

class NotificationOptions private constructor(private val smallIconRes: Int, private val returnActivity: String?) {

    class Builder internal constructor() {
        private var smallIconRes = 0
        private var returnActivity: String? = null

        fun smallIconRes(res: Int): Builder = apply { smallIconRes = res }

        fun returnActivity(activity: String): Builder = apply { returnActivity = activity }

        fun build() = NotificationOptions(smallIconRes, returnActivity)
    }

    companion object {
        /**
         * Ignores context; the plugin's builder reads default notification texts through it.
         */
        fun builder(context: Context) = Builder()
    }
}

class OfflineDownloadOptions private constructor(
    internal val definition: OfflineTilePyramidRegionDefinition,
    internal val metadata: ByteArray,
    private val notificationOptions: NotificationOptions?
) {

    class Builder internal constructor() {
        private var definition: OfflineTilePyramidRegionDefinition? = null
        private var metadata = ByteArray(0)
        private var notificationOptions: NotificationOptions? = null

        fun definition(definition: OfflineTilePyramidRegionDefinition): Builder = apply { this.definition = definition }

        fun metadata(metadata: ByteArray): Builder = apply { this.metadata = metadata }

        fun notificationOptions(options: NotificationOptions): Builder = apply { notificationOptions = options }

        fun build() = OfflineDownloadOptions(checkNotNull(definition) { "definition is required" }, metadata, notificationOptions)
    }

    companion object {
        fun builder() = Builder()
    }
}
