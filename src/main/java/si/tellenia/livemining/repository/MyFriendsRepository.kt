/*
 * Wraps the friend endpoints: listing friends, adding one or many, accepting, removing and
 * inviting by email. Each method builds a URL and, for POSTs, a JSON body, sends it through
 * Network and handles the reply in the response lambda before calling the caller's function.
 * Listing and inviting decode the reply with Gson, adding several returns only a message, and
 * accepting or removing ignores the reply body. No state is kept between calls.
 */
package si.tellenia.livemining.repository

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONArray
import org.json.JSONObject
import si.tellenia.livemining.application.MyApplication
import si.tellenia.livemining.models.APIAddFriendErrorResponse
import si.tellenia.livemining.models.APIFriendModel
import si.tellenia.livemining.models.APIInviteFriendsResponse
import si.tellenia.livemining.networking.Network
import si.tellenia.livemining.utils.Logger
import si.tellenia.livemining.utils.preferences.CultureManager

public class MyFriendsRepository {

    public fun getFriends(
        function: (APIFriendModel) -> Unit
    ) {
        val cm = CultureManager(MyApplication.context)
        val link = "https://api.example/api/Friends?language=%s"
        // String.format puts the API language into the single %s placeholder of the query string.
        val url = String.format(link, cm.getAPILanguage())

        Network.getRequest(url) { res ->
            val gson = Gson()
            var rss: APIFriendModel? = null
            try {
                rss = gson.fromJson(res, object : TypeToken<APIFriendModel>() {}.type)
            } catch (e: Exception) {
                Logger.debug("ConvertToJSON", "Parsing error ${e.localizedMessage}")
            }

            // Unlike inviteFriends, a missing or unparsable list never reaches the caller, because
            // the function is skipped when rss is null.
            rss?.let { it1 -> function(it1) }

        }
    }

    public fun addFriend(
        userId: String? = null,
        email: String? = null,
        function: (String) -> Unit
    ) {
        val url: String = "https://api.example/api/Friends/Add"

        val body = JSONObject()
        // Only the identifiers that are non-null go into the body; with both left null, the
        // request carries an empty JSON object.
        userId?.let { body.put("userId", it) }
        email?.let { body.put("email", it) }

        // The raw response text is handed on without parsing.
        Network.postRequest(url, body) { res ->
            function(res)
        }
    }

    public fun addFriends(
        userIds: ArrayList<String>,
        function: (String) -> Unit
    ) {
        val url: String = "https://api.example/api/Friends/Add"

        // The ids become a JSON array in their list order, giving a body such as
        // {"userIds":["a","b"]}.
        val tmp = JSONArray(userIds)
        val body = JSONObject()
        body.put("userIds", tmp)

        Network.postRequest(url, body) { res ->
            val gson = Gson()
            var error: APIAddFriendErrorResponse? = null
            try {
                // Parse failures are only logged, and the fallback below then still calls the
                // function.
                error = gson.fromJson(res, object : TypeToken<APIAddFriendErrorResponse>() {}.type)
            } catch (e: Exception) {
                Logger.debug("ConvertToJSON", "Parsing error ${e.localizedMessage}")
            }
            // Hands back the server's message, or an empty string when there is none
            function(error?.message ?: "")
        }
    }

    public fun acceptFriend(
        userId: String,
        function: () -> Unit
    ) {
        val url: String = "https://api.example/api/Friends/Accept"

        val body = JSONObject()
        body.put("userId", userId)

        // The reply is ignored, so the caller's function gets no data about the outcome.
        Network.postRequest(url, body) {
            function()
        }
    }

    public fun removeFriend(
        userId: String,
        function: () -> Unit
    ) {
        val url: String = "https://api.example/api/Friends/Remove"

        val body = JSONObject()
        body.put("userId", userId)

        Network.postRequest(url, body) {
            function()
        }
    }

    public fun inviteFriends(
        emails: List<String>,
        function: (APIInviteFriendsResponse?) -> Unit
    ) {
        val url: String = "https://api.example/api/Friends/Invite"

        val tmp = JSONArray(emails)
        val body = JSONObject()
        body.put("emails", tmp)

        // The decoded result reaches the caller even when it is null, so callers must handle a
        // failed parse.
        Network.postRequest(url, body) { res ->
            val gson = Gson()
            var model: APIInviteFriendsResponse? = null

            try {
                model = gson.fromJson(res, object : TypeToken<APIInviteFriendsResponse>() {}.type)
            } catch (e: Exception) {
                Logger.debug("ConvertToJSON", "Parsing error ${e.localizedMessage}")
            }

            function(model)
        }
    }

}
