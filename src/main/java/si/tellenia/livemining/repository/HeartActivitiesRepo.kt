/*
 * Reads and writes health measurement records at one HeartActivities endpoint, where a numeric
 * heartActivityTypeId tells the record kinds apart. Each push method builds a JSONObject with a
 * type id, value, notes, timestamps, coordinates and, when a positive one is stored, the running
 * sport activity id, then posts it and reports NetworkResponseCode.SUCCESS through its callback
 * once the post callback runs. Each get method fetches the list and parses it with Gson; all
 * except getBloodSugarHistory then keep only one type id and reverse the order. The shared
 * preferenceManager supplies stored coordinates, the sport activity id and some creation times,
 * while pushHeartData and pushBloodPressureData take coordinates from the Location passed in.
 */
package si.tellenia.livemining.repository

import android.location.Location
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONObject
import si.tellenia.livemining.application.MyApplication
import si.tellenia.livemining.models.sportstracker.APIHeartActivityModel
import si.tellenia.livemining.models.sportstracker.APIHeartRate
import si.tellenia.livemining.networking.Network
import si.tellenia.livemining.networking.NetworkResponseCode
import si.tellenia.livemining.utils.Logger
import si.tellenia.livemining.utils.preferences.PreferenceManager

class HeartActivitiesRepo {
    val TAG = HeartActivitiesRepo::class.java.name

    /**
     * Created once per repository from the application context that exists at construction time,
     * then reused by every push method.
     */
    private var preferenceManager = PreferenceManager(MyApplication.context)

    /**
     * Asks for records from time 0 up to the current epoch milliseconds. The parsed list goes to
     * the callback unchanged, with no type filter and no reversal, or as null when parsing throws.
     */
    fun getBloodSugarHistory(callback: (list: List<APIHeartActivityModel>?) -> Unit) {
        val params = mapOf(
            "fromTime" to "0",
            "toTime" to System.currentTimeMillis()
        )
        val string = String.format("https://backend.example/api/HeartActivities%s", Network.buildRequest(params))

        Network.getRequest(string) { response ->
            val bloodPressures: List<APIHeartActivityModel>? = try {
                // The anonymous TypeToken subclass keeps the List<APIHeartActivityModel> element
                // type at runtime. A plain List class would lose it to erasure, so Gson builds
                // model objects rather than maps.
                Gson().fromJson(response, object :
                    TypeToken<List<APIHeartActivityModel>>() {}.type)
            } catch (ex: Exception) {
                // A parse failure is only logged at debug level. Callers receive null, which they
                // must tell apart from an empty list meaning there are no records.
                Logger.debug("ConvertToJSON", "Parsing error ${ex.localizedMessage}")
                null
            }

            callback.invoke(bloodPressures)
        }
    }

    /**
     * Sends one record with type id 13. The value goes as a string, so 5.6 becomes "5.6", whereas
     * pushHeartData puts the Double itself.
     */
    fun pushBloodSugarData(data: Double, comment: String, callback: (networkResponseCode: NetworkResponseCode) -> Unit){
        val params = JSONObject().also {
            it.put("heartActivityTypeId", "13")
            it.put("value", ""+data.toString())
            it.put("notes", comment)
            // Coordinates come from preferences under these exact keys, with the longitude key
            // spelled as it stands. Whatever getDoublePrefs returns for a missing key is sent as
            // is.
            it.put("longitude", preferenceManager.getDoublePrefs("last_longtitude"))
            it.put("latitude",  preferenceManager.getDoublePrefs("last_latitude"))
            // timestamp and timeCreated come from two separate currentTimeMillis calls, so they
            // can differ by a millisecond.
            it.put("timestamp", System.currentTimeMillis())
            it.put("timeCreated", System.currentTimeMillis())
            val sportsId =  preferenceManager.getIntPrefs("sports_activity_id_running")
            // Only a positive stored id is attached. For 0 or below, the body has no
            // sportActivityId key at all.
            if(sportsId > 0){
                it.put("sportActivityId", sportsId)
            }
        }
        Network.postRequest("https://backend.example/api/HeartActivities", params) {
            // SUCCESS is reported whenever the post callback runs. The response given to that
            // callback is not read here, so callers get no other code from this method.
            callback.invoke(NetworkResponseCode.SUCCESS)
        }
    }

    fun getBMIHistory(callback: (list: List<APIHeartActivityModel>?) -> Unit) {
        val params = mapOf(
            "fromTime" to "0",
            "toTime" to System.currentTimeMillis()
        )
        val string = String.format("https://backend.example/api/HeartActivities%s", Network.buildRequest(params))

        Network.getRequest(string) { response ->
            val bloodPressures: List<APIHeartActivityModel>? = try {
                Gson().fromJson(response,
                    object : TypeToken<List<APIHeartActivityModel>>() {}.type)
            } catch (ex: Exception) {
                Logger.debug("ConvertToJSON", "Parsing error ${ex.localizedMessage}")
                null
            }
            // Keeps records with type id 12, the id pushBMIData sends, and reverses them. For
            // example, a parsed [A(12), B(3), C(12)] yields [C, A]. The ?. chain passes null
            // through when parsing failed.
            callback.invoke(bloodPressures?.filter { it.heartActivityTypeId == 12 }?.reversed())
        }
    }

    /**
     * Same body as pushBloodSugarData except for the type id of 12.
     */
    fun pushBMIData(data: Double, comment: String, callback: (networkResponseCode: NetworkResponseCode) -> Unit){
        val params = JSONObject().also {
            it.put("heartActivityTypeId", "12")
            it.put("value", "" + data.toString())
            it.put("notes", comment)
            it.put("longitude", preferenceManager.getDoublePrefs("last_longtitude"))
            it.put("latitude",  preferenceManager.getDoublePrefs("last_latitude"))
            it.put("timestamp", System.currentTimeMillis())
            it.put("timeCreated", System.currentTimeMillis())
            val sportsId =  preferenceManager.getIntPrefs("sports_activity_id_running")
            if(sportsId > 0){
                it.put("sportActivityId", sportsId)
            }
        }
        Network.postRequest("https://backend.example/api/HeartActivities", params){
            callback.invoke(NetworkResponseCode.SUCCESS)
        }
    }

    fun getWeightHistory(callback: (list: List<APIHeartActivityModel>?) -> Unit){
        val params = mapOf(
            "fromTime" to "0",
            "toTime" to System.currentTimeMillis()
        )
        val string = String.format("https://backend.example/api/HeartActivities%s", Network.buildRequest(params))

        Network.getRequest(string) { response ->
            val bloodPressures: List<APIHeartActivityModel>? = try {
                Gson().fromJson(response,
                    object : TypeToken<List<APIHeartActivityModel>>() {}.type)
            } catch (ex: Exception) {
                Logger.debug("ConvertToJSON", "Parsing error ${ex.localizedMessage}")
                null
            }
            // Filters by type id 3, the id pushWeightData sends, and reverses the order in the
            // same way.
            callback.invoke(bloodPressures?.filter { it.heartActivityTypeId == 3 }?.reversed())
        }
    }

    fun pushWeightData(data: Double, comment: String, callback: (networkResponseCode: NetworkResponseCode) -> Unit){
        val params = JSONObject().also {
            it.put("heartActivityTypeId", "3")
            it.put("value", "" + data.toString())
            it.put("notes", comment)
            it.put("longitude", preferenceManager.getDoublePrefs("last_longtitude"))
            it.put("latitude",  PreferenceManager(MyApplication.context).getDoublePrefs("last_latitude"))
            it.put("timestamp", System.currentTimeMillis())
            it.put("timeCreated", System.currentTimeMillis())
            val sportsId =  preferenceManager.getIntPrefs("sports_activity_id_running")
            if(sportsId > 0){
                it.put("sportActivityId", sportsId)
            }
        }
        Network.postRequest("https://backend.example/api/HeartActivities", params){
            callback.invoke(NetworkResponseCode.SUCCESS)
        }
    }

    /**
     * Sends value as a number rather than a string and adds the share flag. timeCreated is a
     * stored time read with getCovidCreatedTime under MEDICATION_FORM_START_TIME, not the current
     * time.
     */
    fun pushHeartData(
        data: Double,
        comment: String,
        lastLocation: Location?,
        share: Boolean,
        callback: (networkResponseCode: NetworkResponseCode) -> Unit
    ){
        val params = JSONObject().also {
            it.put("heartActivityTypeId", "2")
            it.put("value", data)
            it.put("notes", comment)
            it.put("timestamp", System.currentTimeMillis())
            // Without a location fix the coordinates are left out.
            it.put("longitude", lastLocation?.longitude)
            it.put("latitude", lastLocation?.latitude)
            it.put("share", share)
            it.put("timeCreated", PreferenceManager(MyApplication.context).getCovidCreatedTime("MEDICATION_FORM_START_TIME"))
            val sportsId =  preferenceManager.getIntPrefs("sports_activity_id_running")
            if(sportsId > 0){
                it.put("sportActivityId", sportsId)
            }
        }

        Network.postRequest("https://backend.example/api/HeartActivities", params){
            callback.invoke(NetworkResponseCode.SUCCESS)
        }
    }

    fun getHeartRateHistory(callback: (list: List<APIHeartRate>?) -> Unit){
        // This GET sends no fromTime/toTime query and parses into APIHeartRate. The type id 2
        // matches what pushHeartData sends.
        Network.getRequest("https://backend.example/api/HeartActivities") {
            callback.invoke(parseHeartRateActivityWithFilter(it, 2))
        }
    }

    fun pushBloodPressureData(
        comment: String,
        lastLocation: Location?,
        share: Boolean,
        callback: (networkResponseCode: NetworkResponseCode) -> Unit
    ){
        val params = JSONObject().also {
            it.put("heartActivityTypeId", "4")
            // The value is fixed at 0, so only notes, coordinates and the share flag vary between
            // these records.
            it.put("value", 0)
            it.put("notes", comment)
            it.put("timestamp", System.currentTimeMillis())
            // Without a location fix the coordinates are left out.
            it.put("longitude", lastLocation?.longitude)
            it.put("latitude", lastLocation?.latitude)
            it.put("share", share)
            it.put("timeCreated", System.currentTimeMillis())
            val sportsId =  preferenceManager.getIntPrefs("sports_activity_id_running")
            if(sportsId > 0){
                it.put("sportActivityId", sportsId)
            }
        }

        Network.postRequest("https://backend.example/api/HeartActivities", params){
            callback.invoke(NetworkResponseCode.SUCCESS)
        }
    }

    fun getBloodPressureData(callback: (list: List<APIHeartRate>?) -> Unit){
        Network.getRequest("https://backend.example/api/HeartActivities") {
            // Type id 4 matches what pushBloodPressureData sends.
            callback.invoke(parseHeartRateActivityWithFilter(it, 4))
        }
    }

    fun pushBreatheData(
        value: Int,
        lastLocation: Location?,
        share: Boolean,
        callback: (networkResponseCode: NetworkResponseCode) -> Unit
    ){
        val params = JSONObject().also {
            it.put("heartActivityTypeId", "9")
            it.put("value", value)
            // Notes are always the literal text "comment", since this method takes no comment
            // parameter.
            it.put("notes", "comment")
            // Like pushHeartData, takes timeCreated from the stored MEDICATION_FORM_START_TIME
            // value. Coordinates come from preferences, not from lastLocation.
            it.put("timeCreated", preferenceManager.getCovidCreatedTime("MEDICATION_FORM_START_TIME"))
            it.put("timestamp", System.currentTimeMillis())
            it.put("longitude", preferenceManager.getDoublePrefs("last_longtitude"))
            it.put("latitude", preferenceManager.getDoublePrefs("last_latitude"))
            it.put("share", share )
            val sportsId =  preferenceManager.getIntPrefs("sports_activity_id_running")
            if(sportsId > 0){
                it.put("sportActivityId", sportsId)
            }
        }

        Network.postRequest("https://backend.example/api/HeartActivities", params){
            callback.invoke(NetworkResponseCode.SUCCESS)
        }
    }

    fun getBreatheData(callback: (list: List<APIHeartRate>?) -> Unit){
        Network.getRequest("https://backend.example/api/HeartActivities") {
            // Type id 9 matches what pushBreatheData sends.
            callback.invoke(parseHeartRateActivityWithFilter(it, 9))
        }
    }

    /**
     * Shared by the three APIHeartRate getters. It returns null only when Gson throws. Otherwise
     * it returns the matching records in reverse order, so a response with no records of that type
     * gives an empty list, not null.
     */
    private fun parseHeartRateActivityWithFilter(
        source: String,
        filter: Int
    ): List<APIHeartRate>? {
        val gson = Gson()

        val heartRates: List<APIHeartRate>? = try {
            gson.fromJson(source, object : TypeToken<List<APIHeartRate>>() {}.type)
        } catch (ex: java.lang.Exception) {
            Logger.debug("ConvertToJSON", "Parsing error ${ex.localizedMessage}")
            null
        }
        return heartRates?.filter { it.heartActivityTypeId == filter }?.reversed()
    }
}
