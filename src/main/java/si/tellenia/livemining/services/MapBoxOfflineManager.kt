/*
 * Downloads offline map tiles through the Mapbox offline plugin from inside an Android started
 * service. Callers use startMapDownloadService, which puts into the start intent either a flag for
 * the built-in Slovenia region or a serializable bound box and a name. onStartCommand reads those
 * extras and uses the default region, the zoom range 1 to 13 and the default name for anything not
 * supplied. It then calls downloadOfflineMaps, which builds a tile pyramid definition and JSON
 * metadata and asks the plugin instance to start the download.
 */
package si.tellenia.livemining.services

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder

import androidx.core.app.NotificationCompat

import com.mapbox.geojson.BoundingBox
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import com.mapbox.mapboxsdk.offline.OfflineTilePyramidRegionDefinition
import com.mapbox.mapboxsdk.plugins.offline.model.NotificationOptions
import com.mapbox.mapboxsdk.plugins.offline.model.OfflineDownloadOptions
import com.mapbox.mapboxsdk.plugins.offline.offline.OfflinePlugin

import java.util.Calendar

import org.json.JSONObject

import si.tellenia.livemining.R
import si.tellenia.livemining.models.SerializableBoundBox
import si.tellenia.livemining.sportstracker.activityrecognition.MainSportTrackerActivity
import si.tellenia.livemining.utils.Logger

class MapBoxOfflineManager : Service() {

    companion object {
        private const val DEFAULT_MIN_ZOOM = 1
        private const val DEFAULT_MAX_ZOOM = 13
        private const val DEFAULT_MAP_NAME = "Default map"
        /**
         * fromLngLats takes west, south, east, north, so the box spans longitude 13.4634 to
         * 16.7630 and latitude 45.1920 to 46.6330.
         */
        private val SLO_DEFAULT_REGION: BoundingBox =
            BoundingBox.fromLngLats(13.4634, 45.1920, 16.7630, 46.6330)
        /**
         * The bounds come from the north-east corner (46.6330, 16.7630) and the south-west corner
         * (45.1920, 13.4634), and the builder needs both points to form a box.
         */
        private val SLO_DEFAULT_LAT_LNG_BOUNDS: LatLngBounds =
            LatLngBounds.Builder()
                .include(LatLng(SLO_DEFAULT_REGION.north(), SLO_DEFAULT_REGION.east()))
                .include(LatLng(SLO_DEFAULT_REGION.south(), SLO_DEFAULT_REGION.west()))
                .build()

        /**
         * Extra keys shared by startMapDownloadService and onStartCommand, so both sides must use
         * the same strings.
         */
        const val BOUND_BOX_KEY = "boundBox"
        /**
         * startMapDownloadService never sets the zoom keys, so downloads started through it use
         * the range 1 to 13.
         */
        const val MIN_ZOOM_KEY = "minZoom"
        const val MAX_ZOOM_KEY = "maxZoom"
        const val MAP_NAME_KEY = "mapName"
        const val SLO_DEFAULT_KEY = "sloDefault"

        @JvmStatic
        fun startMapDownloadService(
            context: Context,
            mapDownloadData: MapDownloadData?
        ) {
            val intent: Intent = Intent(context, MapBoxOfflineManager::class.java)
            // mapDownloadData must not be null, because the !! throws otherwise. When defaultMap
            // is set, only the flag is sent, and any bound box or name on the object is ignored.
            if (mapDownloadData!!.defaultMap) {
                //Start SLO default download
                intent.putExtra(SLO_DEFAULT_KEY, true)
            } else {
                // A null name is left out so that onStartCommand uses the default name. A
                // non-default download still needs the bound box extra.
                if (mapDownloadData.boundBox != null)
                    intent.putExtra(BOUND_BOX_KEY, mapDownloadData.boundBox)

                if (mapDownloadData.mapName != null)
                    intent.putExtra(MAP_NAME_KEY, mapDownloadData.mapName)
            }

            context.startService(intent)
        }
    }

    /**
     * Input for startMapDownloadService. defaultMap takes precedence over the other two fields.
     */
    class MapDownloadData {
        var boundBox: SerializableBoundBox? = null
        var mapName: String? = null
        var defaultMap: Boolean = false
    }

    private val TAG = "MapBoxOfflineManager"

    /**
     * The service is started only and never bound, so onBind returns null.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        //Default download for Slovenia
        var defaultMap = false
        // A null intent counts as not default, and because of the defaults below the service then
        // downloads the Slovenia region.
        defaultMap = intent?.getBooleanExtra(SLO_DEFAULT_KEY, false) ?: false
        var boundBox: LatLngBounds? = SLO_DEFAULT_LAT_LNG_BOUNDS
        var minZoom: Int = DEFAULT_MIN_ZOOM
        var maxZoom: Int = DEFAULT_MAX_ZOOM
        var mapName: String = DEFAULT_MAP_NAME

        // Extras are read only for an explicit custom request. Every value starts at its default,
        // so the default and null-intent cases need no separate branch.
        if (!defaultMap && intent != null) {
            // The cast needs the bound box extra to be present. A missing extra is null, and the
            // cast to a non-null type throws.
            val serializableBoundBox: SerializableBoundBox =
                intent.getSerializableExtra(BOUND_BOX_KEY) as SerializableBoundBox
            minZoom = intent.getIntExtra(MIN_ZOOM_KEY, DEFAULT_MIN_ZOOM)
            maxZoom = intent.getIntExtra(MAX_ZOOM_KEY, DEFAULT_MAX_ZOOM)
            boundBox = LatLngBounds.Builder()
                .include(LatLng(serializableBoundBox.neLat, serializableBoundBox.neLng))
                .include(LatLng(serializableBoundBox.swLat, serializableBoundBox.swLng))
                .build()
            mapName =
                if (intent.getStringExtra(MAP_NAME_KEY) != null) intent.getStringExtra(MAP_NAME_KEY)!!
                else DEFAULT_MAP_NAME
        }

        // The ongoing flag keeps the notification from being swiped away, and alert-once stops
        // repeated updates from alerting again.
        var mapOfflineNotificationBuilder = NotificationCompat
            .Builder(this, "livemining_notification_channel")
            .setSmallIcon (R.drawable.logo_ihelp_l)
            .setContentTitle(getString(R.string.offline_map_download_notification_title))
            .setContentText(getString(R.string.offline_map_download_notification_content))
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setOnlyAlertOnce(true)
            .setOngoing(true)


        downloadOfflineMaps(
            applicationContext,
            mapName,
            boundBox!!, minZoom,
            maxZoom,
            mapOfflineNotificationBuilder,
            defaultMap
        )
        // The result comes from the base class, so the restart behaviour is the Service default.
        return super.onStartCommand(intent, flags, startId)
    }


    /**
     * Turns the request into a Mapbox offline region and hands it to the plugin. Screen density
     * sets the tile pixel ratio so that downloaded tiles match the device.
     */
    private fun downloadOfflineMaps(
        context: Context,
        mapName: String,
        boundBox: LatLngBounds,
        minZoom: Int,
        maxZoom: Int,
        notificationBuilder: NotificationCompat.Builder,
        defaultMap: Boolean
    ) {
        // Offline definition for the streets style over the requested area and zooms
        val tilePyramid = OfflineTilePyramidRegionDefinition(
            "mapbox://styles/mapbox/streets-v11",
            boundBox, minZoom.toDouble(),
            maxZoom.toDouble(),
            context.resources.displayMetrics.density
        )

        // Metadata with the map name, bounds, default flag and creation time
        var metadata: ByteArray? = null
        try {
            val jsonObject = JSONObject()
            jsonObject.put("name", mapName)
            jsonObject.put("latNorth", boundBox.latNorth)
            jsonObject.put("latSouth", boundBox.latSouth)
            jsonObject.put("lonEast", boundBox.lonEast)
            jsonObject.put("lonWest", boundBox.lonWest)
            jsonObject.put("default", defaultMap)
            // The creation time is stored in epoch milliseconds.
            jsonObject.put("createdTimestamp", Calendar.getInstance().timeInMillis)
            val json = jsonObject.toString()
            // The region stores its metadata as raw bytes, so the JSON text is encoded as UTF-8.
            // For the default start it looks like {"name":"Default
            // map","latNorth":46.633,...,"default":true,...}.
            metadata = json.toByteArray(charset("UTF-8"))
        } catch (e: Exception) {
            // If encoding fails, metadata stays null and the error is only logged.
            Logger.error(TAG, "Failed to encode metadata: ${e.message}")
        }

        // Tapping the plugin's download notification returns the user to MainSportTrackerActivity.
        val options: NotificationOptions =
            NotificationOptions.builder(context)
                .smallIconRes(R.drawable.logo_ihelp_l)
                .returnActivity(MainSportTrackerActivity::class.java.name)
                .build()

        // metadata must be non-null here, so if encoding failed above, an exception is thrown
        // instead of a download starting.
        var downloadOptions = OfflineDownloadOptions.builder()
            .definition(tilePyramid)
            .metadata(metadata!!)
            .notificationOptions(options)
            .build()
        OfflinePlugin.getInstance(context).startDownload(downloadOptions)
    }

}
