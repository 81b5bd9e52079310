/*
 * Fetches one advertisement from the server in the user's API language and hands it to the caller
 * as a parsed model. The request goes through the localized GET helper, and the reply is decoded
 * with Gson inside the response lambda.
 */
package si.tellenia.livemining.repository

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import si.tellenia.livemining.models.ApiAdModel
import si.tellenia.livemining.networking.Network
import si.tellenia.livemining.utils.Logger
import si.tellenia.livemining.utils.preferences.CultureManager

public class AdRepository {

    public fun getAdData(
        callback: (ApiAdModel?) -> Unit
    ) {

        val url = "https://api.example/api/Advertisements/Random"
        val cultureManager = CultureManager()

        Network.getRequestLocalized(url, cultureManager.getAPILanguage()) { res ->
            val gson = Gson()
            var apiAd: ApiAdModel? = null
            try {
                // A parse failure is only logged and leaves apiAd null, so the callback still runs
                // and receives null.
                apiAd = gson.fromJson(res, object : TypeToken<ApiAdModel>() {}.type)
            } catch (e: Exception) {
                Logger.debug("ConvertToJSON", "Parsing error ${e.localizedMessage}")
            }
            callback(apiAd)
        }
    }

}
