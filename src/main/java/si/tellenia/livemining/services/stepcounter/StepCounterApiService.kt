/*
 * Talks to the step backend over HTTP and reports today's step total to the caller. pushData
 * collects the given reading and any unsynced stored readings from the repository, then posts them
 * as one record. After the post it calls onPushData, which fetches today's records through
 * getSteps and sums their amounts. Each method returns through its callback rather than a return
 * value, so results arrive asynchronously.
 */
package si.tellenia.livemining.services.stepcounter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.jetbrains.anko.doAsync
import org.joda.time.DateTime
import org.json.JSONObject
import si.tellenia.livemining.models.trackedActivities.TrackedActivityDataRecord
import si.tellenia.livemining.models.trackedActivities.TrackedActivityRecord
import si.tellenia.livemining.networking.Network
import si.tellenia.livemining.utils.Logger

class StepCounterApiService (private val stepCounterRepository: StepCounterRepository) {

    fun getSteps(fromTimestamp: Long, toTimestamp: Long, callback: (TrackedActivityRecord) -> Unit) {
        val url = java.lang.String.format("https://steps-backend.example/api/TrackedActivities/GetLocalized?typeId=%s&fromTime=%d&toTime=%d", 1, fromTimestamp, toTimestamp)

        Network.getRequest(url) {
            Logger.log("Steps response: " + it)
            // An empty body still produces a callback, with an empty record whose step total sums
            // to 0.
            if (it.isEmpty()) {
                callback(TrackedActivityRecord(1, "", "","","", mutableListOf<TrackedActivityDataRecord>()))
            } else {
                val records = try {
                    val gson = Gson()
                    gson.fromJson<TrackedActivityRecord>(
                        it, object : TypeToken<TrackedActivityRecord>() {

                        }.type
                    )
                } catch (e: Exception) {
                    // On a parse failure the error is logged and null is returned instead of
                    // throwing.
                    Logger.debug("ConvertToJSON", "Parsing error ${e.localizedMessage}")
                    null
                }

                // If parsing failed, the callback is never called, so callers waiting on it get no
                // result.
                if (records != null) {
                    callback(records)
                }
            }
        }
    }

    fun pushData(steps: Long, timestamp: Long, callback: (Long) -> Unit) {
        // The reading passed in comes first, followed by the stored unsynced readings.
        var stepsList = mutableListOf<TrackedActivityDataRecord>()
        stepsList.add(TrackedActivityDataRecord(steps, timestamp))

        Logger.log("PushData with steps $steps and timestamp $timestamp called")

        stepCounterRepository.getStepsForNewSync {
            // Each stored row contributes its startSteps and startTimestamp as one data record.
            stepsList.addAll(it.map { TrackedActivityDataRecord(it.startSteps, it.startTimestamp) })

            val model = TrackedActivityRecord(1, null, null, null,null, stepsList)
            // The Gson output is wrapped in a JSONObject because postRequest takes that type.
            val json =  JSONObject(Gson().toJson(model))
            Logger.log("Posting steps json = $json")
            Network.postRequest("https://steps-backend.example/api/TrackedActivities",
                json
            ) {
                // The post's response body is ignored, and the total is re-read from the backend.
                onPushData(callback)
            }
        }
    }

    fun onPushData(callback: (Long) -> Unit) {
        doAsync {
            // The window runs from local midnight today to midnight tomorrow, so only today's
            // records are summed.
            val startMillis = DateTime.now().withTimeAtStartOfDay().millis
            val endMillis = DateTime.now().withTimeAtStartOfDay().plusDays(1).millis
            getSteps(startMillis, endMillis) {
                var new_step_count = 0L
                // With amounts 120 and 80, the callback receives 200.
                it.dataRecords.forEach { tad ->
                    new_step_count += tad.amount
                }
                Logger.log("Total steps from API = $new_step_count")
                callback(new_step_count)
            }
        }
    }
}
