/*
 * Receives activity transition broadcasts from Play services, saves each supported transition to
 * the local database and posts a notification describing it that opens RecognitionActivity.
 * requestUpdates registers a receiver instance at run time and subscribes to enter and exit
 * transitions for four activity types. onReceive extracts the result and passes each event to
 * onDetectedTransitionEvent. mContext is assigned on every broadcast and read by the helper
 * methods, so they depend on onReceive having run first.
 */
package si.tellenia.livemining.sportstracker.activityrecognition.recognition

import android.Manifest
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.google.android.gms.location.ActivityRecognition
import com.google.android.gms.location.ActivityTransition
import com.google.android.gms.location.ActivityTransitionEvent
import com.google.android.gms.location.ActivityTransitionRequest
import com.google.android.gms.location.ActivityTransitionResult
import com.google.android.gms.location.DetectedActivity
import org.jetbrains.anko.doAsync
import si.tellenia.livemining.R
import si.tellenia.livemining.database.DatabaseClient
import si.tellenia.livemining.database.recognition.SportsTrackerActivityTransition

class TransitionRecognitionReceiver : BroadcastReceiver() {

    /**
     * Assigned at the start of each onReceive; because it is lateinit, reading it before the first
     * broadcast throws.
     */
    lateinit var mContext: Context

    override fun onReceive(context: Context?, intent: Intent?) {
        // A null context throws here before any other work is done.
        mContext = context!!

        // hasResult screens out broadcasts that carry no transition data, so such intents are
        // ignored.
        if (ActivityTransitionResult.hasResult(intent)) {
            val result = ActivityTransitionResult.extractResult(intent!!)
            result?.let {
                processTransitionResult(result)
            }
        }
    }


    fun processTransitionResult(result: ActivityTransitionResult) {
        // Events are handled in the order the result lists them. Each one saves a row and replaces
        // the notification, so the last event is the one left showing.
        for (event in result.transitionEvents) {
            onDetectedTransitionEvent(event)
        }
    }

    private fun onDetectedTransitionEvent(activity: ActivityTransitionEvent) {
        when (activity.activityType) {
            // Any activity type outside these five is dropped without being saved or notified.
            DetectedActivity.ON_BICYCLE, DetectedActivity.STILL, DetectedActivity.TILTING,
            DetectedActivity.WALKING, DetectedActivity.RUNNING -> {
                // The insert runs in the background, so the notification can appear before the row
                // is written.
                saveTransition(activity)
                val intent = Intent(mContext, RecognitionActivity::class.java)

                // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, updating its
                // extras on each transition; API 31+ requires the mutability flag.
                val pendingIntent = PendingIntent.getActivity(
                    mContext,
                    0,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )

                // The channel id must already exist on API 26 and above, or the system does not
                // show the notification.
                val notification = NotificationCompat.Builder(mContext, "ACTIVITY_RECOGNITION_CHANNEL")
                    .setContentIntent(pendingIntent)
                    .setContentTitle(mContext.getString(R.string.track))
                    .setContentText(SportsTrackerActivityTransition.create(activity).getString(mContext))
                    .setSmallIcon(R.drawable.ic_live_mining)
                    .build()

                // The same id is reused so only the latest transition is shown
                val mNotificationManager = mContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                mNotificationManager.cancel(0)
                mNotificationManager.notify(0, notification)
            }
            else -> {

            }
        }
    }

    private fun saveTransition(activity: ActivityTransitionEvent) {
        // onReceive runs on the main thread, so the database insert is moved off it here.
        doAsync {
            DatabaseClient.getInstance(mContext)
                .appDatabase
                .sportsTrackerActivityTransitionDao()
                .insert(SportsTrackerActivityTransition.create(activity))
        }
    }

    companion object {
        /** The broadcast Play services delivers transitions with; the receiver is registered for it at run time. */
        const val ACTION = "si.tellenia.livemining.ACTIVITY_TRANSITION"

        /**
         * Registers [receiver] with [context] and asks Play services for the transitions handled above
         * (TILTING is not offered as a transition). Updates need the activity recognition permission.
         */
        fun requestUpdates(context: Context, receiver: TransitionRecognitionReceiver) {
            // The receiver is registered before the permission check, so it stays attached even
            // when the transition request is skipped.
            ContextCompat.registerReceiver(context, receiver, IntentFilter(ACTION), ContextCompat.RECEIVER_NOT_EXPORTED)
            // ACTIVITY_RECOGNITION is a runtime permission only from API 29, so only those
            // versions are checked; without it the method returns without requesting updates.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACTIVITY_RECOGNITION) != PackageManager.PERMISSION_GRANTED) return
            // Four activity types, each with enter and exit, give eight transitions in the
            // request.
            val transitions = listOf(DetectedActivity.ON_BICYCLE, DetectedActivity.STILL, DetectedActivity.WALKING, DetectedActivity.RUNNING)
                .flatMap { type ->
                    listOf(ActivityTransition.ACTIVITY_TRANSITION_ENTER, ActivityTransition.ACTIVITY_TRANSITION_EXIT).map {
                        ActivityTransition.Builder().setActivityType(type).setActivityTransition(it).build()
                    }
                }
            // Mutable, so Play services can add the result to the broadcast.
            val pendingIntent = PendingIntent.getBroadcast(context, 0, Intent(ACTION).setPackage(context.packageName),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)
            // The PendingIntent uses request code 0 and an explicit package, so later calls match
            // and update the same PendingIntent rather than creating another.
            ActivityRecognition.getClient(context).requestActivityTransitionUpdates(ActivityTransitionRequest(transitions), pendingIntent)
        }
    }
}
