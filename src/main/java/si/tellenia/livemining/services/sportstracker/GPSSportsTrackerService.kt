/*
 * Runs a foreground service that records a sports track. A start command clears the previous track
 * and seeds the new one with the last saved position. Fused location fixes then flow through
 * GPSTrackerLocationCallback into the same SportsTrackerRepository. StopWatchSingleton status
 * drives pause and resume, and one notification shows the current state with a toggle button that
 * sends the next command back to this service. A stop command halts the stopwatch, detaches
 * location updates, clears notifications and queues upload work followed by a history download.
 */
package si.tellenia.livemining.services.sportstracker

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.location.Location
import android.os.Build
import android.os.IBinder
import android.os.Looper

import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices

import kotlin.jvm.JvmStatic

import si.tellenia.livemining.R
import si.tellenia.livemining.application.MyApplication
import si.tellenia.livemining.repository.SportsTrackerRepository
import si.tellenia.livemining.services.sportstracker.StopWatchSingleton.Status
import si.tellenia.livemining.sportstracker.activityrecognition.activityupload.SportActivityUploadWorker
import si.tellenia.livemining.sportstracker.activityrecognition.sportshistoryfetch.SportsHistoryDownloadWorker
import si.tellenia.livemining.sportstracker.activityrecognition.sportstracker.SportTrackerActivity
import si.tellenia.livemining.utils.Logger
import si.tellenia.livemining.utils.preferences.PreferenceManager

class GPSSportsTrackerService : Service() {

    /**
     * Shared with locationCallback, so the seed point written on start and every later fix land in
     * the same store.
     */
    private val repository = SportsTrackerRepository()
    private val locationCallback = GPSTrackerLocationCallback(repository)
    private lateinit var client : FusedLocationProviderClient

    /**
     * Resolved when the service object is built, so MyApplication.context must already be set; the
     * !! throws otherwise.
     */
    private val notificationManager = MyApplication.context!!.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    private val preferenceManager = PreferenceManager(MyApplication.context)

    private val CHANNEL_NAME = "Live Mining Sports Tracker"
    /**
     * Serves both as the notification channel id and as the channel given to each
     * NotificationCompat.Builder, so the two uses must stay equal.
     */
    val mainNotificationId = "12693"
    private val CHANNEL_DESCRIPTION = "Live Mining service for sport activity tracking"


    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        // The client must exist before onStartCommand, which registers the callback on it and
        // later removes it.
        client = LocationServices.getFusedLocationProviderClient(MyApplication.context)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {

        Logger.debug("GPSTracker", "start command with action ${intent?.action}")

        // Any non-stop command becomes a toggle: while Running it turns into PAUSE, while Paused
        // into RESUME. The second check cannot undo the first because pause() has not run yet.
        // With neither status the original action, such as START, is kept, and a null intent is
        // left as it is.
        if(intent?.action != ACTION_STOP) {
            if(StopWatchSingleton.getInstance().status === Status.Running) intent?.action = ACTION_PAUSE
            if(StopWatchSingleton.getInstance().status === Status.Paused) intent?.action = ACTION_RESUME
        }

        when (intent?.action) {
            ACTION_START -> {
                // The stopwatch starts and the seed point is written only inside this callback,
                // after the previous track has been deleted.
                repository.deleteLastTrack {
                    StopWatchSingleton.getInstance().start()
                    val location = Location("GPS")
                    val lat = preferenceManager.getDoublePrefs("last_latitude")
                    val lng = preferenceManager.getDoublePrefs("last_longtitude")

                    // A coordinate equal to 0.0 is taken as not saved; then the point keeps the
                    // Location defaults rather than a half-filled position.
                    if(!(lat == 0.0 || lng == 0.0)) {
                        location.latitude = lat
                        location.longitude = lng
                    }

                    repository.storePoint(location)
                }
            }
            ACTION_RESUME -> {
                StopWatchSingleton.getInstance().resume()
            }
            ACTION_PAUSE -> {
                StopWatchSingleton.getInstance().pause()
            }
            ACTION_STOP -> {
                StopWatchSingleton.getInstance().stop()
                stopTrackingAndCleanNotification()

                val workRequest = OneTimeWorkRequest.Builder(SportActivityUploadWorker::class.java).build()
                val download = OneTimeWorkRequest.Builder(SportsHistoryDownloadWorker::class.java).build()
                // The upload is enqueued on its own and also as the head of a chain, so the
                // history download runs only after that upload work completes successfully.
                WorkManager.getInstance(MyApplication.context.applicationContext).enqueue(workRequest)
                WorkManager.getInstance(MyApplication.context.applicationContext).beginWith(workRequest).then(download).enqueue()

                // The START_NOT_STICKY returned below keeps the system from recreating the service
                // after this stop.
                stopSelf()
            }
        }

        if(intent?.action != ACTION_STOP) {
            // Runs for pause and resume as well, refreshing the notification text and the button.
            initForegroundService(intent)

            // Later setters win: the interval and fastest interval end at 10 ms and the smallest
            // displacement at 0 m, so there is no minimum-distance filter.
            val locationRequest = LocationRequest()
            locationRequest.apply {
                setInterval(10)
                setSmallestDisplacement(3.0f)
                setFastestInterval(10)
                setMaxWaitTime(0)
                setInterval(10)
                setSmallestDisplacement(0.0f)
                setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
            }

            // Requested again on each non-stop command, including pause, with the same callback;
            // onStartCommand runs on the main thread, so myLooper is the main looper.
            client.requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper()!!)
            // START_STICKY lets the system restart the service while tracking is active.
            return START_STICKY
        }

        return START_NOT_STICKY
    }

    override fun onDestroy() {
        // Drops location updates and notifications however the service ends.
        stopTrackingAndCleanNotification()
        super.onDestroy()
    }

    private fun stopTrackingAndCleanNotification() {
        client.removeLocationUpdates(locationCallback)
        // Cancels every notification this app has posted, not only the tracker's id 1.
        notificationManager.cancelAll()
    }

    private fun initForegroundService(intent: Intent? = null) {

        // Notification channels and getForegroundService need API 26; older devices get a plain
        // ongoing notification.
        if(Build.VERSION.SDK_INT >= 26) {
            var contentText : String? = null
            var actionMessage = ""

            when (intent?.action) {
                ACTION_START -> {
                    contentText = "Activity in progress..."
                    actionMessage = "Pause"
                }
                ACTION_RESUME -> {
                    contentText = "Activity in progress..."
                    actionMessage = "Pause"
                }
                ACTION_PAUSE -> {
                    contentText = "Taking a break"
                    actionMessage = "Resume"
                }
                ACTION_STOP -> {
                    stopTrackingAndCleanNotification()
                    stopSelf()
                    return
                }
            }

            // Creating a channel with an existing id does not add a second channel, so this can
            // run on every command.
            createMainNotificationChannel(this)

            val notifiationCompat = NotificationCompat.Builder(MyApplication.context, mainNotificationId)

            // The button action follows the stopwatch status at this moment: Running gives PAUSE,
            // anything else RESUME. onStartCommand rewrites it again from the status when the tap
            // arrives.
            val updatedAction = if(StopWatchSingleton.getInstance().status === Status.Running) ACTION_PAUSE else ACTION_RESUME
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent slot, so each
            // rebuild replaces the previous button target.
            val start = PendingIntent.getForegroundService(this, 0, startService(this@GPSSportsTrackerService , updatedAction), PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

            val showTrackerActivity = PendingIntent.getActivity(MyApplication.context, 0, Intent(MyApplication.context, SportTrackerActivity::class.java).apply {
                this.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP // Reuse the existing activity instance and clear any activities above it
                                        },
                                                                                                                              PendingIntent.FLAG_IMMUTABLE)
            notifiationCompat.setAutoCancel(false)
                             .addAction(0, actionMessage, start)
                             .setContentIntent(showTrackerActivity)
                             .setDefaults(Notification.DEFAULT_ALL)
                             .setWhen(System.currentTimeMillis())
                             .setSmallIcon(R.drawable.icon_tracker)
                             .setContentTitle("Live Mining")
                             .setContentText(contentText)


            val notification = notifiationCompat.build()
            // Posting and startForeground share id 1, so each call replaces the one visible
            // tracker notification.
            notificationManager.notify(1, notification)
            startForeground(1, notification)
        }
        else {
            // A tap opens whatever contentIntent the companion holds; if it is null, the
            // notification has no tap target.
            val notification = NotificationCompat.Builder(applicationContext, mainNotificationId)
                .setContentTitle("Live Mining")
                .setContentText(null)
                .setSmallIcon(R.drawable.icon_tracker)
                .setContentIntent(contentIntent)
                .setOngoing(true).build()

            startForeground(1, notification)
        }
    }

    /**
     * Registers the channel with high importance, a red light and no vibration; call it only on
     * API 26 or later.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun createMainNotificationChannel(c: Context) {
        val importance = NotificationManager.IMPORTANCE_HIGH
        val channel = NotificationChannel(mainNotificationId, CHANNEL_NAME, importance).apply {
            description = CHANNEL_DESCRIPTION
            enableLights(true)
            lightColor = Color.RED
            enableVibration(false)
        }
        notificationManager.createNotificationChannel(channel)
    }



    companion object {

        const val ACTION_START = "START"
        const val ACTION_PAUSE = "PAUSE"
        const val ACTION_RESUME = "RESUME"
        const val ACTION_STOP = "STOP"

        /**
         * Set from outside this class; only the pre-26 notification reads it.
         */
        var contentIntent : PendingIntent? = null
        @JvmField
        val drawable_small = R.drawable.icon_tracker
        var uploadFinishedCallback : ((resultPath:String)->Unit)? = null

        @JvmStatic
        fun startService(context: Context, action: String): Intent {
            val startIntent = Intent(context, GPSSportsTrackerService::class.java)
            startIntent.action = action
            return startIntent
        }
    }
}
