/*
 * Stores and reads a user's chosen sensation types for a sports activity, both in the local
 * database and on a backend. Database work runs in doAsync blocks, and their callbacks are posted
 * back through uiThread. Network calls go through Network, and the callback is invoked inside the
 * request's response block. The current activity id comes from the "sports_activity_id_running"
 * preference. Each feel row keeps the chosen type ids and display names as comma-joined strings,
 * and getFeelsForActivity splits those ids back out to match them against all known types.
 */
package si.tellenia.livemining.repository

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import org.json.JSONArray
import org.json.JSONObject
import si.tellenia.livemining.application.MyApplication
import si.tellenia.livemining.database.DatabaseClient
import si.tellenia.livemining.database.feels.FeelsModel
import si.tellenia.livemining.database.senstionstype.SensationsType
import si.tellenia.livemining.models.sportstracker.APISensationActivityModel
import si.tellenia.livemining.networking.Network
import si.tellenia.livemining.networking.NetworkResponseCode
import si.tellenia.livemining.utils.Logger
import si.tellenia.livemining.utils.preferences.PreferenceManager

class SensationsRepository {
    val TAG = SensationsRepository::class.java.name

    private var preferenceManager: PreferenceManager

    init {
        preferenceManager = PreferenceManager(MyApplication.context)
    }

    fun getSensationsTypes(callback: (List<SensationsType>) -> Unit) {
        doAsync {
            val db = DatabaseClient.getInstance(MyApplication.context).appDatabase
            val sensationsTypes = db.sensationsTypeDao().getAll()
            uiThread {
                callback(sensationsTypes)
            }
        }
    }

    fun getFeelsForActivity(activityId: Int, callback: (List<SensationsType>) -> Unit) {
        doAsync {
            val db = DatabaseClient.getInstance(MyApplication.context).appDatabase
            val feels = db.feelsDao().getAllForActivity(activityId)
            val feel = feels.firstOrNull()
            // Only the first row for the activity is used. A missing row or null ids gives an
            // empty list, so nothing matches. For example, "3,7" selects the types whose ids are 3
            // and 7.
            val feelsTypeIds = feel?.feelsIds?.split(",").orEmpty()
            val sensationTypes = db.sensationsTypeDao().getAll()
            val selectedFeels = sensationTypes.filter {
                // The match compares strings, so an id stored with surrounding spaces would not
                // match its type.
                feelsTypeIds.contains(it.sensationTypeId!!.toString())
            }
            uiThread {
                callback(selectedFeels)
            }
        }
    }

    fun getSensationActivities(callback: (List<APISensationActivityModel>?) -> Unit) {
        val url = "https://backend.example/api/SensationActivities%s"

        // The query built by Network.buildRequest fills the %s, with fromTime "0" and the current
        // milliseconds as toTime.
        val requestUrl = String.format(
            url, Network.buildRequest(
                mapOf(
                    "fromTime" to "0",
                    "toTime" to System.currentTimeMillis()
                )
            )
        )

        Network.getRequest(requestUrl) { response ->
            val gson = Gson()
            // If parsing throws, this stays null and the callback receives null instead of a list.
            var startData: List<APISensationActivityModel>? = null
            try {
                startData = gson.fromJson<List<APISensationActivityModel>>(
                    response,
                    object :
                        TypeToken<List<APISensationActivityModel>>() {

                    }.type
                )
            } catch (e: Exception) {
                Logger.debug("ConvertToJSON", "Parsing error " + e.localizedMessage)
            }

            callback.invoke(startData)
        }
    }

    fun saveToDB(selectedFeels: List<SensationsType>, callback: (Boolean) -> Unit) {
        // mapNotNull drops null names and null ids separately, so the two strings can have
        // different element counts.
        val feelItems =
            selectedFeels.mapNotNull { it.displayName }.joinToString(separator = ",")
        val sensationsTypeIds =
            selectedFeels.mapNotNull { it.sensationTypeId }.joinToString(separator = ",")

        doAsync {
            val db = DatabaseClient.getInstance(MyApplication.context).appDatabase
            val fetlsDao = db.feelsDao()
            // This runs before the insert, so the delete for the current activity id happens
            // before the new row is written.
            fetlsDao.deleteTempDataForActivity(preferenceManager.getIntPrefs("sports_activity_id_running"))
            val feel = FeelsModel()
            feel.feelsdata = feelItems
            feel.feelsIds = sensationsTypeIds
            feel.timestamp = System.currentTimeMillis()
            feel.activityId = preferenceManager.getIntPrefs("sports_activity_id_running")
            fetlsDao.insert(feel)
            uiThread {
                // The callback always reports true, because no failure is passed back.
                callback(true)
            }
        }
    }

    fun clearFeels() {
        doAsync {
            val db = DatabaseClient.getInstance(MyApplication.context).appDatabase
            val fetlsDao = db.feelsDao()
            // This only clears rows stored under activity id -1.
            fetlsDao.deleteTempDataForActivity(-1)
        }
    }

    fun saveToServer(
        selectedFeels: List<SensationsType>,
        share: Boolean,
        callback: (NetworkResponseCode) -> Unit
    ) {
        // This local instance shadows the class field.
        val preferenceManager = PreferenceManager(MyApplication.context)
        val jsonData = JSONArray()
        selectedFeels.forEach {
            val data = JSONObject()
            data.put("sensationTypeId", it.sensationTypeId)
            // Every sensation is sent with value 1, empty notes, and a timestamp taken when its
            // own entry is built.
            data.put("value", 1)
            data.put("notes", "")
            data.put("timeCreated", System.currentTimeMillis())
            data.put("longitude", preferenceManager.getDoublePrefs("last_longtitude"))
            data.put("latitude", preferenceManager.getDoublePrefs("last_latitude"))
            data.put("share", share)

            val sportsActivityId = preferenceManager.getIntPrefs("sports_activity_id_running")
            // The activity link is added only for a positive id, so zero or a negative id leaves
            // the field out.
            if (sportsActivityId > 0) {
                data.put("sportActivityId", sportsActivityId)
            }

            jsonData.put(data)
        }

        var needsSync = false
        Network.postRequest(
            "https://backend.example/api/SensationActivities/PostSensationActivities",
            needsSync,
            jsonData
        ) {
            // The callback reports SUCCESS whenever this block runs, without inspecting the
            // response.
            callback(NetworkResponseCode.SUCCESS)
        }
    }
}
