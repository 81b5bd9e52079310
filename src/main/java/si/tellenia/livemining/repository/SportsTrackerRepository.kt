/*
 * Connects the sports-tracking features to the backend, the local database and the saved
 * preferences. Network methods parse responses with Gson and pass the results to callbacks.
 * fetchAndPersistHistoryFromApi copies new history from the backend into local tables. During
 * tracking, storePoint turns each location fix into a stored point with per-segment and running
 * totals, using StopWatchSingleton's time and status. sendSportsDataToServer later reads those
 * points back and posts a summary with a GeoJSON line, and deleteLastTrack clears them. The
 * preference keys for activity type and running activity id are shared between methods.
 */
package si.tellenia.livemining.repository

import android.location.Location
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.onComplete
import org.jetbrains.anko.uiThread
import org.json.JSONObject
import si.tellenia.livemining.application.MyApplication
import si.tellenia.livemining.database.DatabaseClient
import si.tellenia.livemining.database.eventhistory.EventHistoryItemModel
import si.tellenia.livemining.database.eventtype.EventActivityTypeModel
import si.tellenia.livemining.database.sportshistory.SportsHistoryItemModel
import si.tellenia.livemining.database.sportstracker.SportsTrackerModel
import si.tellenia.livemining.database.sportstype.SportsTypeModel
import si.tellenia.livemining.models.sportstracker.APIEventModel
import si.tellenia.livemining.models.sportstracker.APISportsActivityStartResponse
import si.tellenia.livemining.models.sportstracker.APISportsHistoryLocalisedItem
import si.tellenia.livemining.models.sportstracker.APISportsSessionModel
import si.tellenia.livemining.models.sportstracker.APISportsSessionPostModel
import si.tellenia.livemining.models.sportstracker.Feature
import si.tellenia.livemining.models.sportstracker.GeoJson
import si.tellenia.livemining.models.sportstracker.Geometry
import si.tellenia.livemining.models.sportstracker.history.APIGetSportsHistory
import si.tellenia.livemining.models.sportstracker.history.APIWeather
import si.tellenia.livemining.models.sportstracker.history.toEventHistoryItemModel
import si.tellenia.livemining.models.sportstracker.history.toSportsHistoryItemModel
import si.tellenia.livemining.services.sportstracker.StopWatchSingleton
import si.tellenia.livemining.networking.Network
import si.tellenia.livemining.utils.LocationUtils
import si.tellenia.livemining.utils.Logger
import si.tellenia.livemining.utils.preferences.CultureManager
import si.tellenia.livemining.utils.preferences.PreferenceManager
import kotlin.math.max

class SportsTrackerRepository {

    /**
     * Posts an empty JSON body to start an activity. The callback runs only when the response
     * parses, so on a parse failure the error is logged and the caller never hears back.
     */
    fun startSportsActivity(callback: (APISportsActivityStartResponse) -> Unit) {
        Network.postRequest(
            "https://backend.example/api/SportActivities/Start", JSONObject()
        ) {
            val parsed: APISportsActivityStartResponse? = try {
                val listType = object : TypeToken<APISportsActivityStartResponse>() {}.type
                Gson().fromJson(it, listType)
            } catch (exc: Exception) {
                Logger.debug("ConvertToJSON", "Parsing error " + exc.localizedMessage)
                null
            }

            if (parsed != null) {
                callback(parsed)
            }
        }
    }

    /**
     * Fetches one localized activity by id. Unlike startSportsActivity, the callback also runs,
     * with null, when parsing fails.
     */
    fun getSportsItem(itemId: Int, callback: (APISportsHistoryLocalisedItem?) -> Unit) {
        Network.getRequest("https://backend.example/api/SportActivities/GetLocalized/%d".format(itemId)) {
            val parsed: APISportsHistoryLocalisedItem? = try {
                val listType = object : TypeToken<APISportsHistoryLocalisedItem>() {}.type
                Gson().fromJson(it, listType)
            } catch (exc: Exception) {
                Logger.debug("ConvertToJSON", "Parsing error " + exc.localizedMessage)
                null
            }

            callback(parsed)
        }
    }

    /**
     * Sends the same request and does the same parse as getSportsItem, so both give the same
     * result for an id.
     */
    fun getSportsItemDetails(itemId: Int, callback: (APISportsHistoryLocalisedItem?) -> Unit) {
        Network.getRequest("https://backend.example/api/SportActivities/GetLocalized/%d".format(itemId)) {
            val parsed: APISportsHistoryLocalisedItem? = try {
                val listType = object : TypeToken<APISportsHistoryLocalisedItem>() {}.type
                Gson().fromJson(it, listType)
            } catch (exc: Exception) {
                Logger.debug("ConvertToJSON", "Parsing error " + exc.localizedMessage)
                null
            }

            callback(parsed)
        }
    }

    /**
     * Loads sessions between fromTime and toTime and sends the API language from CultureManager
     * with the request. The callback is skipped when parsing fails.
     */
    fun getHistory(fromTime: Long, toTime: Long, callback: (List<APISportsSessionModel>) -> Unit) {
        val apiLanguage = CultureManager().getAPILanguage()
        Network.getRequestLocalized(
            "https://backend.example/api/SportActivities?fromTime=%d&toTime=%d".format(fromTime, toTime),
            apiLanguage
        ) {
            val parsed: List<APISportsSessionModel>? = try {
                val listType = object : TypeToken<List<APISportsSessionModel>>() {}.type
                Gson().fromJson(it, listType)
            } catch (exc: Exception) {
                Logger.debug("ConvertToJSON", "Parsing error " + exc.localizedMessage)
                null
            }

            if (parsed != null) {
                callback(parsed)
            }
        }
    }

    /**
     * Downloads sports and event history newer than what is already stored, inserts it locally,
     * then passes the parsed response to callback on the main dispatcher. The request returns its
     * result directly rather than through a callback, so it runs on whatever dispatcher the caller
     * uses.
     */
    suspend fun fetchAndPersistHistoryFromApi(
        fromTime: Long = 0L,
        toTime: Long = System.currentTimeMillis(),
        callback: (APIGetSportsHistory?) -> Unit
    ) {
        val db = DatabaseClient.getInstance(MyApplication.context).appDatabase
        val sportsItemDao =
            db.sportsHistoryItemDao()

        // A null here means the table gives no latest time, so fromTime is used instead.
        val sportsMaxTimeFrom = sportsItemDao.getLatestActivityFinishTime()?.toLong() ?: fromTime

        val eventItemDao =
            db.eventHistoryItemDao()

        val eventMaxTimeFrom = eventItemDao.getLatestEventTimeCreated()?.toLong() ?: fromTime
        // Fetching starts at the later of the two stored times. For example, sports 1000 and
        // events 1500 give 1500, and two empty tables give fromTime, which is 0 by default.
        val maxTimeFrom = max(sportsMaxTimeFrom, eventMaxTimeFrom)

        val result = Network.getRequestSync(
            "https://backend.example/api/Users/GetSportsHistory%s&geoData=false&elevationData=false".format(
                Network.buildRequest(
                    mapOf(
                        "fromTime" to maxTimeFrom,
                        "toTime" to toTime
                    )
                )
            )
        )
        // A parse failure leaves data null, so neither table is written.
        val data = try {
            val listType = object : TypeToken<APIGetSportsHistory>() {}.type
            Gson().fromJson<APIGetSportsHistory>(result, listType)
        } catch (exc: Exception) {
            Logger.debug("ConvertToJSON", "Parsing error " + exc.localizedMessage)
            null
        }

        // Each list is inserted in its own try block. A failure converting or inserting sports
        // items still lets event items be stored, and failures are only logged.
        data?.sportActivities?.let {
            try {
                val models: List<SportsHistoryItemModel> = it.map { item -> item.toSportsHistoryItemModel() }
                db.sportsHistoryItemDao()
                    .insertAll(models)
            } catch (exc: Exception) {
                Logger.debug("OKHTTP", exc.stackTraceToString())
            }
        }
        data?.eventActivities?.let {
            try {
                val models: List<EventHistoryItemModel> = it.map { item -> item.toEventHistoryItemModel() }
                db.eventHistoryItemDao()
                    .insertAll(models)
            } catch (exc: Exception) {
                Logger.debug("OKHTTP", exc.stackTraceToString())
            }
        }
        // The response is parsed again here so the callback receives it on the main dispatcher. A
        // parse failure delivers null, and in that case nothing was inserted above.
        withContext(Dispatchers.Main) {
            val parsed: APIGetSportsHistory? = try {
                val listType = object : TypeToken<APIGetSportsHistory>() {}.type
                Gson().fromJson(result, listType)
            } catch (exc: Exception) {
                Logger.debug("ConvertToJSON", "Parsing error " + exc.localizedMessage)
                null
            }

            callback(parsed)
        }
    }

    /**
     * Returns every stored sports history row, with no time filter.
     */
    suspend fun getLocalSportsHistoryData(): List<SportsHistoryItemModel> =
        DatabaseClient.getInstance(MyApplication.context).appDatabase
            .sportsHistoryItemDao()
            .getAll()

    suspend fun getLocalEventsHistoryData(): List<EventHistoryItemModel> =
        DatabaseClient.getInstance(MyApplication.context).appDatabase
            .eventHistoryItemDao()
            .getAll()

    /**
     * Follows the same flow as getHistory, but for event activities.
     */
    fun getEventHistory(fromTime: Long, toTime: Long, callback: (List<APIEventModel>) -> Unit) {
        val apiLanguage = CultureManager().getAPILanguage()
        Network.getRequestLocalized(
            "https://backend.example/api/EventActivities/GetLocalized?fromTime=%d&toTime=%d".format(
                fromTime,
                toTime
            ), apiLanguage
        ) {
            val parsed: List<APIEventModel>? = try {
                val listType = object : TypeToken<List<APIEventModel>>() {}.type
                Gson().fromJson(it, listType)
            } catch (exc: Exception) {
                Logger.debug("ConvertToJSON", "Parsing error " + exc.localizedMessage)
                null
            }

            if (parsed != null) {
                callback(parsed)
            }
        }
    }

    /**
     * Clears every stored tracking point in the background. The callback always gets true once
     * deleteAll returns, and it is not reached if deleteAll throws.
     */
    fun deleteLastTrack(callback: (Boolean) -> Unit) {
        doAsync {
            DatabaseClient.getInstance(MyApplication.context).appDatabase
                .sportsTrackerDao().deleteAll()
            onComplete {
                callback(true)
            }
        }
    }

    /**
     * Fixes without an accuracy value are dropped before any database work. All totals are derived
     * by comparing the new fix with the points already stored.
     */
    fun storePoint(location: Location) {
        Logger.debug("StoreLocationPoint", "storePoint: $location")
        if (!location.hasAccuracy()) {
            return
        }
        doAsync {
            val db = DatabaseClient.getInstance(MyApplication.context).appDatabase
            val oldItems = db
                .sportsTrackerDao().getAll()

            val newModel = SportsTrackerModel().apply {
                timestamp = System.currentTimeMillis()
                // Stores the ordinal of the stopwatch status. Later code treats 0 as the state in
                // which time counts and points are kept.
                status = StopWatchSingleton.getInstance().status.ordinal
                lat = location.latitude
                lng = location.longitude
                alt = location.altitude
                duration = 0L
                climb = 0.0
                distance = 0.0
                speed = 0.0
                time = 0L
                cumulativeClimb = 0.0
                cumulativeDistance = 0.0
                cumulativeTime = 0L
                cumulativeDescent = 0.0
                averageSpeed = 0.0
            }
            /** Calculate Climb(vzpon) and Descent(sestop) */
            var climb = 0.0
            var descent = 0.0
            // Altitude is compared with the latest point whose altitude is set and non-zero, which
            // may be older than the last point. If no such point exists, climb and descent stay
            // 0.0.
            val oldItemWithAlt = oldItems.lastOrNull { it.alt != null && it.alt != 0.0 }
            oldItemWithAlt?.let {
                val newAlt = newModel.alt!!
                val oldAlt = it.alt!!
                // At most one of climb or descent is non-zero. For example, old 300.0 and new
                // 305.5 give climb 5.5 and descent 0.0.
                if (newAlt > oldAlt) {
                    climb = newAlt - oldAlt
                }
                newModel.climb = climb
                // Descent has no field of its own and reaches the model only through
                // cumulativeDescent.
                if (newAlt < oldAlt) {
                    descent = oldAlt - newAlt
                }
            }
            /** Old items will always have items unless somebody deletes them */
            oldItems.lastOrNull()?.let {
                // Distance is measured from the last stored point, not the last fix, because
                // dropped fixes are never stored. It stays 0.0 when that point lacks coordinates.
                var distance = 0.0
                if (it.lat != null && it.lng != null) {
                    distance = LocationUtils.calculateDistance(
                        location.latitude,
                        location.longitude,
                        it.lat!!,
                        it.lng!!
                    )
                }
                newModel.distance = distance
                // The stopwatch counts running time only, so time is the counted time since the
                // previous stored point: a pause between the two is left out.
                newModel.time = StopWatchSingleton.getInstance().time - (it.cumulativeTime ?: 0)
                // Speed is distance over seconds, so 20.0 over 4000 ms gives 20.0 / 4 = 5.0. With
                // zero time, speed stays 0.0.
                newModel.time?.let { nTime ->
                    if (nTime != 0L) {
                        newModel.speed = newModel.distance!! / (nTime / 1000.0)
                    }
                }
                newModel.cumulativeClimb =
                    newModel.climb!! + (it.cumulativeClimb ?: 0.0)
                newModel.cumulativeDescent =
                    descent + (it.cumulativeDescent ?: 0.0)
                newModel.cumulativeDistance =
                    newModel.distance!! + (it.cumulativeDistance ?: 0.0)
                // Running time grows only while status is 0. In any other status the previous
                // total is carried over unchanged.
                newModel.cumulativeTime =
                    if (newModel.status == 0)
                        newModel.time!! + (it.cumulativeTime ?: 0)
                    else (it.cumulativeTime ?: 0)
                newModel.cumulativeTime?.let { cTime ->
                    if (cTime != 0L) {
                        // Average speed is total distance over the seconds of counted time. For
                        // example, 3000.0 over 600000 ms gives 3000.0 / 600 = 5.0.
                        newModel.averageSpeed =
                            newModel.cumulativeDistance!! / (newModel.cumulativeTime!! / 1000.0)
                    }
                }
                // Duration mirrors cumulativeTime. For the first point it stays 0, because this
                // block does not run when there are no stored points.
                newModel.duration = newModel.cumulativeTime!!
            }

            // The first point is always stored so later points have a base. After that, a point is
            // kept only if it moved more than 1.0 from the last stored point and the status is 0.
            // For example, a distance of 0.8 is dropped along with all the totals computed for it.
            if (oldItems.isNotEmpty()) {
                if ((newModel.distance ?: 0.0) <= 1.0) {
                    return@doAsync
                }

                if (newModel.status != 0) {
                    return@doAsync
                }
            }

            db.sportsTrackerDao()
                .insert(newModel)
        }
    }

    /**
     * A null activityTypeId is saved as 0. This key is read by getCurrentSportTypeModel and
     * sendSportsDataToServer.
     */
    fun saveCurrentSportsType(model: SportsTypeModel) {
        with(PreferenceManager(MyApplication.context)) {
            setIntPrefs("sports_tracker_activity_type_id", model.activityTypeId ?: 0)
        }
    }

    /**
     * Reads the types off the calling thread and delivers the filtered list through uiThread.
     */
    fun getSportTypeModels(callback: (List<SportsTypeModel>) -> Unit) {
        doAsync {
            val db =
                DatabaseClient.getInstance(MyApplication.context).appDatabase.sportsTypeDao()

            // show those types that have translatable description only -.-  I HATE IT
            val sportsTypeModels: List<SportsTypeModel> =
                db.getAll().filter { it.description != null }
            uiThread {
                callback(sportsTypeModels)
            }
        }
    }

    /**
     * If the table is empty, the callback is never called.
     */
    fun getCurrentSportTypeModel(callback: (SportsTypeModel) -> Unit) {
        doAsync {
            val db =
                DatabaseClient.getInstance(MyApplication.context).appDatabase.sportsTypeDao()

            val sportsTypeModels: List<SportsTypeModel> = db.getAll()
            val pref = PreferenceManager(MyApplication.context)
                .getIntPrefs("sports_tracker_activity_type_id")
            // Last model matching the saved type, otherwise the first one
            val returnValue = sportsTypeModels.lastOrNull { it.activityTypeId == pref }
                ?: sportsTypeModels.firstOrNull()


            uiThread {
                returnValue?.let { callback(it) }
            }
        }
    }

    /**
     * Works like getSportTypeModels, but filters event types on displayName.
     */
    fun getEventTypeModels(callback: (List<EventActivityTypeModel>) -> Unit) {
        doAsync {
            val db =
                DatabaseClient.getInstance(MyApplication.context).appDatabase.eventActivityTypeDao()

            // show those types that have translatable description only -.-
            val eventTypeModels: List<EventActivityTypeModel> =
                db.getAll().filter { it.displayName != null }
            uiThread {
                callback(eventTypeModels)
            }
        }
    }

    /**
     * Builds a session summary from the stored points and posts it. The database read and
     * postRequestSync are both called directly on the calling thread.
     */
    fun sendSportsDataToServer() {
        System.currentTimeMillis()
        val db = DatabaseClient.getInstance(MyApplication.context).appDatabase
        val points =
            db.sportsTrackerDao().getAll()
        val lastPoint = points.lastOrNull()
        val firstPoint = points.firstOrNull()
        // The list starts with an empty entry that the filter below removes, so coords2 holds
        // exactly one entry per point, in stored order.
        val coords = mutableListOf<List<Double>>().apply {
            add(mutableListOf<Double>())
        }
        // Coordinates follow GeoJSON order: longitude, then latitude, then altitude. Every stored
        // point must have all three set, or the !! throws.
        for (point in points) {
            coords.add(
                mutableListOf(
                    point.lng!!,
                    point.lat!!,
                    point.alt!!
                )
            )
        }
        val coords2 = coords.filter { it.isNotEmpty() }
        val geometry = Geometry(coords2, "LineString")
        val feature = Feature(geometry, null, "Feature")
        val geoJson = GeoJson(listOf(feature), "FeatureCollection")

        // With no stored points, the method returns before anything is posted.
        if (firstPoint == null || lastPoint == null) {
            return
        }

        // Totals come from the last point, which carries the running sums. Start position and
        // start time come from the first point, and timestamps are sent as doubles.
        val model = APISportsSessionPostModel(
            lastPoint.cumulativeClimb ?: 0.0,
            lastPoint.averageSpeed ?: 0.0,
            lastPoint.cumulativeDescent ?: 0.0,
            lastPoint.cumulativeDistance ?: 0.0,
            (lastPoint.cumulativeTime ?: 0L).toDouble(),
            (lastPoint.timestamp ?: 0L).toDouble(),
            geoJson,
            firstPoint.lat ?: 0.0,
            lastPoint.lat ?: 0.0,
            firstPoint.lng ?: 0.0,
            lastPoint.lng ?: 0.0,
            PreferenceManager(MyApplication.context).getIntPrefs("sports_tracker_activity_type_id"),
            (firstPoint.timestamp ?: 0L).toDouble()
        )
        val post = Gson().toJson(model, APISportsSessionPostModel::class.java)
        // The Gson string is turned into a JSONObject because Network takes the request body in
        // that form.
        val jsonObj = JSONObject(post)
        // The running activity id is read from preferences and placed in the request path. It is
        // not written anywhere in this class.
        val activityId = PreferenceManager(MyApplication.context).getIntPrefs("sports_activity_id_running")
        Network.postRequestSync(
            "https://backend.example/api/SportActivities/PostSportActivityV1/%s".format(activityId),
            jsonObj
        )
    }

    fun getWeatherForPoint(point: SportsTrackerModel, callback: (APIWeather) -> Unit) {

    }
}
