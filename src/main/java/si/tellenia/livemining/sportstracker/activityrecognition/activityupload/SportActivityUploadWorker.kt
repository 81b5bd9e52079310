/*
 * Uploads stored sports data as foreground background work and keeps an ongoing notification
 * visible while the upload runs. doWork first promotes itself to the foreground, then sends the
 * data through the repository. It then replaces the ongoing notification with a success or failure
 * notification. Any Throwable from these steps leads to the failure path.
 */
package si.tellenia.livemining.sportstracker.activityrecognition.activityupload

import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import si.tellenia.livemining.R
import si.tellenia.livemining.repository.SportsTrackerRepository
import timber.log.Timber

class SportActivityUploadWorker(appContext: Context, workerParameters: WorkerParameters):
    CoroutineWorker(appContext, workerParameters) {

    private val repository = SportsTrackerRepository()
    private val notificationManager =
        applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * Separate IDs keep the progress, success and failure notifications apart, so cancelling the
     * progress one leaves the result shown; posting again with the same ID replaces the earlier
     * notification.
     */
    private companion object {
        const val WORK_NOTIFICATION_ID = 661
        const val SUCCESS_NOTIFICATION_ID = 662
        const val ERROR_NOTIFICATION_ID = 663
    }

    override suspend fun doWork(): Result {
        return try {
            // This must come before the upload, so the ongoing notification is shown for the whole
            // transfer; if it throws, the catch still reports failure.
            setForeground(createForegroundInfo())
            repository.sendSportsDataToServer()
            notificationManager.cancel(WORK_NOTIFICATION_ID)
            notificationManager.notify(
                SUCCESS_NOTIFICATION_ID,
                NotificationCompat.Builder(
                    applicationContext,
                    "livemining_notification_channel"
                )
                    .setContentTitle(applicationContext.getString(R.string.activity_uploaded))
                    .setOngoing(false).setSmallIcon(R.drawable.icon_tracker).build()
            )
            Result.success()
        } catch (e: Throwable) {
            Timber.e(e, "Error uploading activity")
            notificationManager.cancel(WORK_NOTIFICATION_ID)
            notificationManager.notify(
                ERROR_NOTIFICATION_ID,
                NotificationCompat.Builder(
                    applicationContext,
                    "livemining_notification_channel"
                )
                    .setContentTitle(applicationContext.getString(R.string.activity_upload_failed))
                    .setOngoing(false).setSmallIcon(R.drawable.icon_tracker).build()
            )
            // A failure result ends this work without asking WorkManager to retry it.
            Result.failure()
        }
    }

    /**
     * Builds the ongoing, non-auto-cancelling progress notification under WORK_NOTIFICATION_ID,
     * which is the ID that doWork cancels on both paths.
     */
    private fun createForegroundInfo(): ForegroundInfo {
        val notification = NotificationCompat.Builder(applicationContext, "livemining_notification_channel")
            .setContentTitle(applicationContext.getString(R.string.uploading_activity_title))
            .setAutoCancel(false)
            .setSmallIcon(R.drawable.icon_tracker)
            .setOngoing(true)
            .build()
        return ForegroundInfo(WORK_NOTIFICATION_ID, notification)
    }
}
