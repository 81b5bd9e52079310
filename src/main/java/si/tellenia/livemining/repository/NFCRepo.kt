/*
 * Sends a scanned NFC tag payload to the server and reads back the user's wallet, and fetches the
 * history of tag activities. Both methods decode the reply with Gson and call back only when
 * parsing yields a value, so failures show up only as a debug log.
 */
package si.tellenia.livemining.repository

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONObject
import si.tellenia.livemining.models.auth.APIUserWallet
import si.tellenia.livemining.models.nfc.APINfcTagActivityItem
import si.tellenia.livemining.networking.Network
import si.tellenia.livemining.utils.Logger

public class NFCRepo {
    public fun nfcRead(
        payload: String,
        function: (APIUserWallet) -> Unit,
    ) {
        // The payload becomes the last path segment, and the POST body is an empty JSON object.
        var url = String.format("https://api.example/api/NfcTags/Read/%s", payload)

        Network.postRequest(url, JSONObject()) { response ->
            val gson = Gson()
            var walletModel: APIUserWallet? = null

            try {
                walletModel = gson.fromJson(
                    response, object : TypeToken<APIUserWallet>() {}.type
                )
            } catch (e: Exception) {
                Logger.debug("ConvertToJSON", "Parsing error ${e.localizedMessage}")
            }

            walletModel?.let { function(it) }
        }
    }

    public fun nfcHistory(
        callback: (List<APINfcTagActivityItem>) -> Unit,
    ) {
        var url = "https://api.example/api/NfcTags/GetNfcTagActivities"

        Network.getRequest(url) { response ->
            val gson = Gson()
            var history: List<APINfcTagActivityItem>? = null

            try {
                // The TypeToken keeps the element type at runtime, so Gson builds
                // APINfcTagActivityItem objects rather than generic maps.
                history = gson.fromJson(
                    response, object : TypeToken<List<APINfcTagActivityItem>>() {}.type
                )
            } catch (e: Exception) {
                Logger.debug("ConvertToJSON", "Parsing error ${e.localizedMessage}")
            }

            history?.let { callback(it) }
        }
    }
}
