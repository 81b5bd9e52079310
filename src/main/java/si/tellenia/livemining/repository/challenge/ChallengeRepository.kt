/*
 * Builds and sends the challenge, friend and user-search requests through Network, deserializing
 * each GET response with Gson inside the network callback. The two challenge reads use the same
 * time window, from zero to 45 days past the current time. That window is passed through
 * Network.buildRequest and the result is appended to the endpoint path. The methods differ on a
 * failed parse: getContendingChallenges forwards null, while the other reads skip their callback
 * entirely. postContendingChallenge flattens an APIGenerateChallenge into a JSON body and signals
 * completion through a callback with no arguments.
 */
package si.tellenia.livemining.repository.challenge

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONArray
import org.json.JSONObject
import si.tellenia.livemining.models.Friend
import si.tellenia.livemining.models.APIFriendModel
import si.tellenia.livemining.models.sportstracker.challenge.APIChallenge
import si.tellenia.livemining.models.sportstracker.challenge.APIFriendSuggestion
import si.tellenia.livemining.models.sportstracker.challenge.APIGenerateChallenge
import si.tellenia.livemining.networking.Network
import si.tellenia.livemining.utils.Logger
import si.tellenia.livemining.utils.preferences.CultureManager

class ChallengeRepository {

    fun getContendingChallenges(function:(APIChallenge?) -> Unit) {
        // 45 days ahead
        val fortyFiveDays = 3888000000

        val toTime = System.currentTimeMillis() + fortyFiveDays
        val fromTime = "0" // since 1970
        // fromTime is a String and toTime is a Long, so the map carries mixed value types into
        // buildRequest.
        val parameters = mapOf("fromTime" to fromTime, "toTime" to toTime)
        val params = Network.buildRequest(parameters)

        val url = "https://sat-alone.azurewebsites.net/api/Challenges/GetContendingChallenges${params}"

        Network.getRequest(url) {
            val challenges: APIChallenge? =  try {
                Gson().fromJson(it, object : TypeToken<APIChallenge>(){}.type)
            } catch (e: Exception) {
                Logger.debug("ConvertToJSON", "Parsing error ${e.localizedMessage}")
                null
            }

            // This callback runs even when parsing failed, so callers of this method receive null
            // in that case.
            function(challenges)
        }
    }

    fun getDelegatedChallenges(function: (APIChallenge?) -> Unit) {

        // 45 days ahead
        val fortyFiveDays = 3888000000

        val toTime = System.currentTimeMillis() + fortyFiveDays
        val fromTime = "0" // since 1970

        val parameters = mapOf("fromTime" to fromTime, "toTime" to toTime)
        val params = Network.buildRequest(parameters)

        val url = "https://sat-alone.azurewebsites.net/api/Challenges/GetDelegatedChallenges${params}"

        Network.getRequest(url) {
            val challenges: APIChallenge? =  try {
                Gson().fromJson(it, object : TypeToken<APIChallenge>(){}.type)
            } catch (e: Exception) {
                Logger.debug("ConvertToJSON", "Parsing error ${e.localizedMessage}")
                null
            }

            // Unlike getContendingChallenges, a null parse is dropped here without calling back.
            if(challenges != null) {
                function(challenges)
            }
        }
    }

    fun findFriends(callback: (List<Friend>?) -> Unit) {
        // The language query parameter comes from a new CultureManager on every call.
        val url = "https://sat-alone.azurewebsites.net/api/Friends?language=${CultureManager().getAPILanguage()}"

        Network.getRequest(url) {
            val friendsModel: APIFriendModel? = try {
                Gson().fromJson(it, object : TypeToken<APIFriendModel>(){}.type)
            } catch (e: Exception) {
                Logger.debug("ConvertToJSON", "Parsing error ${e.localizedMessage}")
                null
            }

            if(friendsModel != null) {
                // Only the active friendships are passed on. If myFriendships or its active list
                // is null, the labelled return leaves the lambda and no callback happens.
                val friends = friendsModel.myFriendships?.active ?: return@getRequest
                callback(friends)
            }
        }
    }

    fun findAllUsers(callback: (List<APIFriendSuggestion>?) -> Unit) {
        val url = "https://sat-alone.azurewebsites.net/api/Users/Search"

        Network.getRequest(url) {

            val users: List<APIFriendSuggestion>? = try {
                Gson().fromJson(it, object : TypeToken<List<APIFriendSuggestion>>(){}.type)
            } catch (e: Exception) {
                Logger.debug("ConvertToJSON", "Parsing error ${e.localizedMessage}")
                null
            }

            // A parse failure produces no callback here either.
            if(users != null) {
                callback(users)
            }
        }
    }

    fun postContendingChallenge(challenge: APIGenerateChallenge, function: () -> Unit) {
        val url = "https://sat-alone.azurewebsites.net/api/Challenges/SportActivityChallenge"

        // Collects each friend's memberId in list order. A null friends list leaves the array
        // empty, and it is still sent as contenderIds.
        val memberIds = JSONArray()
        challenge.friends?.forEach { friend: Friend ->
            memberIds.put(friend.memberId)
        }

        val requestParameters = JSONObject()
        requestParameters.put("type","sat.Model.CreateSportActivityChallengeVm, satalone")
        requestParameters.put("contenderIds",memberIds)
        requestParameters.put("sportActivityTypeId",challenge.sportActivityTypeId)
        // The duration is sent multiplied by 60, so a duration of 30 goes out as 1800.
        requestParameters.put("duration",challenge.duration *60)
        requestParameters.put("distance",challenge.distance)
        requestParameters.put("comment",challenge.comment)
        requestParameters.put("startTime",challenge.startTime)
        requestParameters.put("endTime",challenge.endTime)
        requestParameters.put("name",challenge.name)

        // The response body is ignored. The callback only signals that Network invoked its
        // completion handler.
        Network.postRequest(url, requestParameters) {
            function()
        }
    }
}
