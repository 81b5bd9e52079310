/*
 * Requests the Android changelog and passes it to the caller as a model decoded with Gson. The
 * plain GET helper is used, so no language is sent with this request.
 */
package si.tellenia.livemining.repository

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import si.tellenia.livemining.models.ChangelogModel
import si.tellenia.livemining.networking.Network
import si.tellenia.livemining.utils.Logger

public class ChangelogRepo {
    public fun changelog(
        callback: (ChangelogModel?) -> Unit,
    ) {
        var url = "https://api.example/api/Changelogs/android"

        Network.getRequest(url) { response ->
            val gson = Gson()
            var changelogModel: ChangelogModel? = null

            try {
                // Parsing errors are only logged, and the callback then receives null, so callers
                // must handle a missing changelog.
                changelogModel = gson.fromJson(
                    response, object : TypeToken<ChangelogModel>() {}.type
                )
            } catch (e: Exception) {
                Logger.debug("ConvertToJSON", "Parsing error ${e.localizedMessage}")
            }

            callback(changelogModel)
        }
    }
}
