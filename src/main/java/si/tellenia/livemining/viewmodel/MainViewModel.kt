/*
 * A view model that loads the home screen's data and keeps it in LiveData: the user's last
 * activity, the route of the last sports activity, the wallet and the user row. It also refreshes
 * cached sport, event and sensation type tables in the local database. fetchLastUserActivities
 * first calls fetchUserData, which tags crash reports and queues a sports history download. It
 * then loads the last activity and, when that activity has sport entries, fetches the details of
 * the final one. Those details are turned off the main thread into map points that are posted to
 * pathPoints.
 */
package si.tellenia.livemining.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkRequest

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mapbox.geojson.Point

import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

import si.tellenia.livemining.application.MyApplication
import si.tellenia.livemining.database.DatabaseClient
import si.tellenia.livemining.database.eventtype.EventActivityTypeModel
import si.tellenia.livemining.database.senstionstype.SensationsType
import si.tellenia.livemining.database.sportstype.SportsTypeModel
import si.tellenia.livemining.database.user.User
import si.tellenia.livemining.models.APIUserLastActivity
import si.tellenia.livemining.models.auth.APIUserModel
import si.tellenia.livemining.models.auth.APIUserWallet
import si.tellenia.livemining.models.sportstracker.APISportsHistoryLocalisedItem
import si.tellenia.livemining.networking.Network
import si.tellenia.livemining.repository.SportsTrackerRepository
import si.tellenia.livemining.repository.UserRepository
import si.tellenia.livemining.sportstracker.activityrecognition.TrackDisplayActivityAdapter.ActivityPoint
import si.tellenia.livemining.sportstracker.activityrecognition.sportshistoryfetch.SportsHistoryDownloadWorker
import si.tellenia.livemining.utils.Logger
import si.tellenia.livemining.utils.preferences.CultureManager
import si.tellenia.livemining.utils.preferences.PreferenceManager

class MainViewModel(application: Application) : AndroidViewModel(application) {
    companion object {
        const val TAG = "MainViewModel"
    }

    val lastActivity = MutableLiveData<APIUserLastActivity?>()
    val lastSportsActivity = MutableLiveData<APISportsHistoryLocalisedItem?>()
    val pathPoints = MutableLiveData<List<Point?>?>()
    /**
     * Starts false and becomes true once a loaded last activity has no sport activities.
     */
    val displayEmptySportsActivity = MutableLiveData(false)
    private val userRepository = UserRepository()
    private val sportsTrackerRepository = SportsTrackerRepository()
    /**
     * Assigned in the init block from the stored client_id.
     */
    var user: LiveData<User>
    val userWallet = MutableLiveData<APIUserWallet>()
    /**
     * Each call also re-runs fetchUserData, so every refresh queues another history download.
     */
    fun fetchLastUserActivities() {
        fetchUserData()
        userRepository.fetchLastUserActivity { lastAct ->
            if (lastAct == null) return@fetchLastUserActivity
            lastActivity.value = lastAct
            displayEmptySportsActivity.value = lastAct.sportActivities.isEmpty()
            val lastSportsHistoryId =
                lastAct.sportActivities.lastOrNull()?.sportActivityId
            if (lastSportsHistoryId != null) {
                fetchGeoPointDataForLastSportsActivity(lastSportsHistoryId)
            }
        }
    }

    private fun fetchUserData() {
        userRepository.getUserData { usr: APIUserModel ->
            FirebaseCrashlytics.getInstance()
                .setCustomKey("user", usr.email ?: "none")
            FirebaseCrashlytics.getInstance()
                .setUserId(usr.email ?: "unknown")
        }
        // A one-time request, so each enqueue runs the worker once.
        val compressionWork: WorkRequest =
            OneTimeWorkRequest.Builder(SportsHistoryDownloadWorker::class.java)
                .build()

// Starting download of complete sports history.
        WorkManager.getInstance(MyApplication.context.applicationContext)
            .enqueue(compressionWork)
    }

    private fun fetchGeoPointDataForLastSportsActivity(id: Int) {
        sportsTrackerRepository.getSportsItemDetails(id) { act ->
            lastSportsActivity.value = act
            doAsync {
                val geoPoints: MutableList<ActivityPoint> =
                    mutableListOf()

                val geoJson = act?.geoJson
                // Only the first feature's coordinates are used, and the check stops an empty
                // feature or coordinate list from reaching first().
                if (geoJson != null && geoJson.features.isNotEmpty() && geoJson.features.first().geometry.coordinates.isNotEmpty()) {
                    geoJson.features.first().geometry.coordinates.forEach { c ->
                        geoPoints.add(ActivityPoint(c[1], c[0], c[2]))
                    }
                }
                // Point.fromLngLat turns the order back to longitude first for the map.
                val points = geoPoints.map { Point.fromLngLat(it.lon, it.lat) }
                // LiveData.value may only be set on the main thread, so the result is posted back
                // through uiThread.
                uiThread { pathPoints.value = points }
            }
        }
    }

    fun fetchSportsTypes(url: String) {
        Network.getRequest(url) { apiResponse: String ->
            doAsync {
                // Stays null if parsing throws, and then the existing rows are left untouched.
                var sportObjects: List<SportsTypeModel>? = null
                try {
                    val listType = object : TypeToken<List<SportsTypeModel?>?>() {}.type
                    sportObjects = Gson().fromJson(apiResponse, listType)
                } catch (ex: Exception) {
                    Logger.debug("ConvertToJSON", "Parsing error " + ex.localizedMessage)
                }
                val db = DatabaseClient.getInstance(getApplication()).appDatabase
                // removing existing
                if (sportObjects != null) db.sportsTypeDao().deleteAll()
                // Rows are inserted one by one, so the table is only partly filled while the loop
                // runs.
                if (sportObjects != null && sportObjects.isNotEmpty()) {
                    for (sportObject in sportObjects) {
                        db.sportsTypeDao().insert(sportObject)
                    }
                }
            }
        }
    }

    fun fetchEventTypes() {
        // The language query value comes from CultureManager, so the stored types follow the
        // current app language.
        val url = String.format(
            "https://backend.example/api/EventActivityTypes/GetLocalizedTypes?language=%s",
            CultureManager().getAPILanguage()
        )
        Network.getRequest(url) { apiResponse: String ->
            doAsync {
                var eventObjects: List<EventActivityTypeModel>? = null
                try {
                    val listType = object : TypeToken<List<EventActivityTypeModel?>?>() {}.type
                    eventObjects = Gson().fromJson(apiResponse, listType)
                } catch (ex: Exception) {
                    Logger.debug("ConvertToJSON", "Parsing error " + ex.localizedMessage)
                }
                val db = DatabaseClient.getInstance(getApplication()).appDatabase
                // removing existing
                if (eventObjects != null) db.eventActivityTypeDao().deleteAll()
                if (eventObjects != null && eventObjects.isNotEmpty()) {
                    for (eventObject in eventObjects) {
                        db.eventActivityTypeDao().insert(eventObject)
                    }
                }
            }
        }
    }

    fun fetchSensationsTypes(url: String) {
        Network.getRequest(url) { apiResponse: String ->
            doAsync {
                var type = object : TypeToken<List<SensationsType?>?>() {}.type
                var sensationsObjects: List<SensationsType>? = null
                try {
                    sensationsObjects =
                        Gson().fromJson(apiResponse, type)
                } catch (ex: Exception) {
                    Logger.debug("ConvertToJSON", "Parsing error " + ex.localizedMessage)
                }
                val db = DatabaseClient.getInstance(getApplication()).appDatabase
                // removing existing
                if (sensationsObjects != null && sensationsObjects.isNotEmpty()) {
                    db.sensationsTypeDao().deleteAll()
                    for (sensationObject in sensationsObjects) {
                        db.sensationsTypeDao().insert(sensationObject)
                    }
                }
            }
        }
    }

    fun fetchWalletStatus() {
        Network.getRequest("https://backend.example/api/Wallet") { apiResponse: String ->
            var type = object : TypeToken<APIUserWallet?>() {}.type
            var walletObjects: APIUserWallet? = null
            try {
                walletObjects =
                    Gson().fromJson(apiResponse, type)
            } catch (ex: Exception) {
                Logger.debug("ConvertToJSON", "Parsing error " + ex.localizedMessage)
            }
            // A failed or null parse keeps the previously published wallet.
            if (walletObjects != null) {
                userWallet.value = walletObjects
            }
        }
    }

    init {
        // Reads the user row whose key is the saved client_id preference, so the LiveData follows
        // later database changes to that row.
        user = DatabaseClient.getInstance(application).appDatabase
                .userDao().getUserLiveData(
                    PreferenceManager(application).getStringPrefs(
                        "client_id"
                    )
                )
    }
}
