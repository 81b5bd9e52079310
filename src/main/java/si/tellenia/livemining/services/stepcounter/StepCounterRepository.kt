/*
 * Gives access to step data stored locally and on the backend. loadHistory fetches every record
 * from time 0 up to now. getStepsForNewSync reads unsynced rows off the main thread and returns
 * them on the UI thread, and insertCurrentSteps writes a row in the background. All database work
 * goes through one handle taken from the application context when the object is built.
 */
package si.tellenia.livemining.services.stepcounter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import org.joda.time.DateTime
import si.tellenia.livemining.application.MyApplication
import si.tellenia.livemining.database.DatabaseClient
import si.tellenia.livemining.database.steps.StepsModel
import si.tellenia.livemining.models.trackedActivities.TrackedActivityRecord
import si.tellenia.livemining.networking.Network
import si.tellenia.livemining.utils.Logger

class StepCounterRepository {
    internal var database = DatabaseClient.getInstance(MyApplication.getContext()).appDatabase

    companion object {
        /**
         * Sentinel start timestamp that insertCurrentSteps gives its rows in place of a real start
         * time.
         */
        const val CURRENT_STEP_START_TIMESTAMP: Long = -1000L
    }

    fun loadHistory(callback: (TrackedActivityRecord) -> Unit) {
        // A fromTime of 0 makes the range cover everything the backend holds up to the present.
        val url = java.lang.String.format("https://steps-backend.example/api/TrackedActivities/GetLocalized?typeId=%s&fromTime=%d&toTime=%d", 1, 0, System.currentTimeMillis())

        Network.getRequest(url) {
            Logger.log("Steps response: " + it)
            val records = try {
                val gson = Gson()
                gson.fromJson<TrackedActivityRecord>(
                    it, object : TypeToken<TrackedActivityRecord>() {

                    }.type
                )
            } catch (e: Exception) {
                Logger.debug("ConvertToJSON", "Parsing error ${e.localizedMessage}")
                null
            }

            // A parse failure means the callback is never called.
            if (records != null) {
                callback(records)
            }
        }
    }

    fun getStepsForNewSync(callback: (List<StepsModel>) -> Unit) {
        doAsync {
            val unsynced = database.stepsDao().getUnsyncedNew()
            // The result is delivered on the UI thread, so pushData's post starts from there.
            uiThread {
                callback(unsynced)
            }
        }
    }

    fun insertCurrentSteps(steps: Long) {
        doAsync {
            Logger.log("Inserting steps $steps")

            // The end timestamp is the start of today, not the current time.
            val endTimestamp = DateTime.now().withTimeAtStartOfDay().millis
            val sm = StepsModel()
            sm.stepsId = 0
            sm.startTimestamp = CURRENT_STEP_START_TIMESTAMP
            sm.endTimestamp = endTimestamp
            // Start and end steps are equal, so the row records a single reading rather than a
            // span.
            sm.startSteps = steps
            sm.endSteps = steps
            // The row is stored as already synced.
            sm.synced = true
            database.stepsDao().insert(sm)
        }
    }
}
