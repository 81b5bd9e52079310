/*
 * Wraps the waste-site endpoints: two reads that turn the response body into a single site or a
 * list with Gson, and a report that posts a JSON body and, when an image path is given, then
 * uploads that image for the created site. No method returns its result; each hands it to a
 * callback from inside the Network callback. The two reads call back only when parsing succeeds,
 * so a body that does not parse produces no callback. The report instead calls back with null.
 */
package si.tellenia.livemining.repository

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.File
import org.json.JSONObject
import si.tellenia.livemining.models.APIWasteSite
import si.tellenia.livemining.networking.Network
import si.tellenia.livemining.utils.Logger

class WasteRepository {

    fun fetchWastePoint(id: String, function: (APIWasteSite?) -> Unit) {
        val url = "https://sat-alone.azurewebsites.net/api/WasteSites/${id}"

        Network.getRequest(url) {
            // Any exception from parsing is logged and becomes null, so it never escapes into the
            // network callback.
            val wastePoint: APIWasteSite? = try {
                val gson = Gson()
                gson.fromJson(it, object : TypeToken<APIWasteSite>() {}.type)
            } catch (e: Exception) {
                Logger.debug("ConvertToJSON", "Parsing error ${e.localizedMessage}")
                null
            }

            // A null parse is dropped here and the caller's callback is never invoked for this
            // request.
            if (wastePoint != null) {
                function(wastePoint)
            }
        }
    }

    fun fetchWastePoints(function: (List<APIWasteSite>?) -> Unit) {
        val requestUrl = "https://sat-alone.azurewebsites.net/api/WasteSites"
        Network.getRequest(requestUrl) {

            val wastePoints: List<APIWasteSite>? = try {
                val gson = Gson()
                gson.fromJson(it, object : TypeToken<List<APIWasteSite>>() {}.type)
            } catch (e: Exception) {
                Logger.debug("ConvertToJSON", "Parsing error ${e.localizedMessage}")
                null
            }

            if (wastePoints != null) {
                function(wastePoints)
            }
        }
    }

    /**
     * Both optional arguments default to null. geoAddress is put into the body exactly as given.
     */
    fun reportWasteSide(description: String, lat: Double, lng: Double,imagePath: String? = null, geoAddress:String? = null, function: (APIWasteSite?) -> Unit) {

        val requestJsonObject = JSONObject()
        requestJsonObject.put("description", description)
        requestJsonObject.put("latitude", lat)
        requestJsonObject.put("longitude", lng)
        // The timestamp is the device clock in epoch milliseconds at the moment of sending.
        requestJsonObject.put("timestamp", System.currentTimeMillis())
        requestJsonObject.put("geoAddress",geoAddress)

        Network.postRequest("https://sat-alone.azurewebsites.net/api/WasteSites", requestJsonObject) {

            // Parse item
            val wasteSite: APIWasteSite? = try {
                Gson().fromJson(it, object : TypeToken<APIWasteSite>() {}.type)
            } catch (e: Exception) {
                Logger.debug("ConvertToJSON", "Parsing error ${e.localizedMessage}")
                null
            }

            if(wasteSite != null) {
                // Upload the image only when the site has an id and an image was given
                wasteSite.wasteSiteId?.takeIf { imagePath != null }?.let { wasteId ->
                    val file = File(imagePath)
                    Network.postWasteImage(
                        wasteId,
                        file
                    ) {
                        // The callback waits for the upload to finish and receives the parsed
                        // site. Whatever the upload callback itself receives is ignored.
                        function(wasteSite)
                    }
                } ?: function(wasteSite)
            } else {
                // A response that fails to parse still reaches the caller, as null.
                function(null)
            }
        }
    }
}
