/*
 * Runs a background job that downloads sports history through SportsTrackerRepository. doWork
 * first promotes the worker to the foreground with an ongoing notification from
 * createForegroundInfo, then calls the repository fetch. Any throwable from either step is logged
 * and turns the result into failure.
 */
package si.tellenia.livemining.sportstracker.activityrecognition.sportshistoryfetch

import android.content.Context

import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters

import si.tellenia.livemining.R
import si.tellenia.livemining.repository.SportsTrackerRepository

import timber.log.Timber

class SportsHistoryDownloadWorker(appContext: Context, workerParameters: WorkerParameters) :
    CoroutineWorker(appContext, workerParameters) {

    private val repository = SportsTrackerRepository()

    override suspend fun doWork(): Result {
        return try {
            // Runs before the fetch so the ongoing notification is posted while the download is in
            // progress; if this throws, the fetch is skipped and the catch returns failure.
            setForeground(createForegroundInfo())
            repository.fetchAndPersistHistoryFromApi {
                Timber.tag("SportsHistoryDownload").d("doWork: completed")
            }

            // Reached as soon as the fetch call returns without throwing; the result does not
            // depend on the callback's log line.
            Result.success()
        } catch (throwable: Throwable) {
            Timber.e(throwable, "Error downloading activity")
            Result.failure()
        }
    }

    /**
     * Create a [ForegroundInfo] which is used to update the
     * ongoing [Notification].
     */
    private fun createForegroundInfo(): ForegroundInfo {
        val notification = NotificationCompat.Builder(
            applicationContext,
            "livemining_notification_channel"
        )
            .setContentTitle(applicationContext.getString(R.string.uploading_activity_title))
            .setAutoCancel(false)
            .setSmallIcon(R.drawable.icon_tracker)
            .setOngoing(true)
            .build()

        // The fixed id 661 makes every run of this worker post into the same notification slot.
        return ForegroundInfo(WORK_NOTIFICATION_ID, notification)
    }


    private companion object {
        /**
         * Notification Id.
         */
        const val WORK_NOTIFICATION_ID = 661
        const val SUCCESS_NOTIFICATION_ID = 662
        const val ERROR_NOTIFICATION_ID = 663
    }
}
