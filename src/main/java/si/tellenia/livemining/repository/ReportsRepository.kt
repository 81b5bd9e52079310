/*
 * Submits a report: the payload JSON string is rebuilt into a flat object, wrapped with a subject
 * under "content", POSTed through Network.postRequest, and the reply is parsed with Gson into
 * APIReportResultModel for the caller's function.
 */
package si.tellenia.livemining.repository

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONObject
import si.tellenia.livemining.models.APIReportResultModel
import si.tellenia.livemining.networking.Network
import si.tellenia.livemining.utils.Logger

class ReportsRepository {

    fun submitKeyValue(subject:String = "AED report", payload:String, function: (APIReportResultModel) -> Unit) {
        val array = JSONObject()
        // JSONObject(payload) throws JSONException when payload is not a JSON object, so nothing
        // is sent in that case.
        val payloadObj = JSONObject(payload)

        val jsonObj = JSONObject();
        val keys = payloadObj.keys()
        // Array values are flattened into comma-separated strings
        while(keys.hasNext()) {
            val key = keys.next()
            val element = payloadObj.get(key)
            if (element is org.json.JSONArray) {
                // For example, {"tags":["a",1]} becomes "tags":"a,1"; a nested object inside the
                // array contributes its JSON text.
                array.put("$key", (0 until element.length()).joinToString(",") { element.get(it).toString() })
            } else {
                array.put("$key", payloadObj.get(key))
            }
        }

        jsonObj.put("subject", subject)
        jsonObj.put("content", array)

        Network.postRequest("https://livemining-api.example/api/reports/Submit", jsonObj) {
        val gson = Gson()
            val obj: APIReportResultModel? = try {
                val type = object : TypeToken<APIReportResultModel>() {}.type
                gson.fromJson<APIReportResultModel>(it, type)
            } catch (e: Exception) {
                Logger.debug("ConvertToJSON", "Parsing error " + e.localizedMessage)
                null
            }
            // A failed or null parse skips the callback, so the caller hears nothing on error.
            if (obj != null) {
                function(obj)
            }

    }
  }
}
