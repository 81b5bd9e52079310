/*
 * Fetches store items from the backend in the API language that CultureManager reports, and hands
 * Gson-parsed models to the caller's callback. Both methods send a localized GET request and parse
 * the response body inside the network callback. If parsing throws, they log the error and pass
 * null. The list call also reverses the item order.
 */
package si.tellenia.livemining.repository

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import si.tellenia.livemining.models.APIStoreModel
import si.tellenia.livemining.networking.Network
import si.tellenia.livemining.utils.Logger
import si.tellenia.livemining.utils.preferences.CultureManager

class StoreRepository {

    fun getStoreItems(callback: (data: List<APIStoreModel>?) -> Unit) {
        val culture = CultureManager().getAPILanguage()

        Logger.debug("StoreRepository", "calling getStoreItems 1")
        Network.getRequestLocalized("https://backend.example/api/StoreItems",
            culture
        ) { result ->
            val gson = Gson()

            // The anonymous TypeToken subclass keeps the generic List element type at runtime, so
            // Gson builds APIStoreModel items rather than untyped maps.
            val itemType = object : TypeToken<List<APIStoreModel>>() {}.type
            val data: List<APIStoreModel>? = try {
                gson.fromJson(result, itemType)
            } catch (e: Exception) {
                Logger.debug("ConvertToJSON", "Parsing error ${e.localizedMessage}")
                null
            }

            // Reverses the server order: items A, B, C arrive at the callback as C, B, A. A null
            // result passes through unchanged.
            callback(data?.reversed())
        }
    }

    fun getStoreItem(id: String, callback: (data: APIStoreModel?) -> Unit) {
        val culture = CultureManager().getAPILanguage()

        Network.getRequestLocalized("https://backend.example/api/StoreItems/$id",
            culture
        ) { result ->
            val gson = Gson()

            val itemType = object : TypeToken<APIStoreModel>() {}.type
            val data: APIStoreModel? = try {
                gson.fromJson(result, itemType)
            } catch (e: Exception) {
                Logger.debug("ConvertToJSON", "Parsing error ${e.localizedMessage}")
                null
            }

            callback(data)
        }
    }
}
