/*
 * Requests the news endpoint via Network.getRequest, parses the response text with Gson into
 * APINewsModel and passes it to the caller's callback.
 */
package si.tellenia.livemining.repository

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import si.tellenia.livemining.models.APINewsModel
import si.tellenia.livemining.networking.Network
import si.tellenia.livemining.utils.Logger

class NewsRepo {

    fun news(callback:(APINewsModel) -> Unit) {
        Network.getRequest("https://livemining-api.example/api/News") { str ->
            val gson = Gson()
            val obj: APINewsModel? = try {
                val type = object : TypeToken<APINewsModel>() {}.type
                gson.fromJson<APINewsModel>(str, type)
            } catch (e: Exception) {
                Logger.debug("ConvertToJSON", "Parsing error " + e.localizedMessage)
                null
            }
            // If parsing throws or Gson yields null, the callback is not called, so callers get no
            // failure signal; only exceptions are logged.
            if (obj != null) {
                callback(obj)
            }
        }
    }
}
