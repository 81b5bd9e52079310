package si.tellenia.livemining.activities.settings.stepcounter.pedometer.util

import android.annotation.TargetApi
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import si.tellenia.livemining.R

/**
 * Calls that exist only from API 26 on. Callers check the SDK level first, so older devices never
 * load these methods.
 */
@TargetApi(26)
object API26Wrapper {
    private const val NOTIFICATION_CHANNEL_ID = "step_counter"

    fun startForegroundService(context: Context, intent: Intent) {
        context.startForegroundService(intent)
    }

    fun stopForegroundService(context: Context, intent: Intent) {
        context.stopService(intent)
    }

    /**
     * Creates the low-importance step counter channel (a no-op when it already exists) and returns
     * a builder posting to it.
     */
    fun getNotificationBuilder(context: Context): Notification.Builder {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val channel = NotificationChannel(
            NOTIFICATION_CHANNEL_ID,
            context.getString(R.string.notification_title),
            NotificationManager.IMPORTANCE_LOW
        )
        channel.setShowBadge(false)
        manager.createNotificationChannel(channel)
        return Notification.Builder(context, NOTIFICATION_CHANNEL_ID)
    }
}
