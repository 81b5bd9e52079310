/*
 * Fetches rewards over the network, parses the response as a JSON array with Gson and passes the
 * list to the callback.
 */
package si.tellenia.livemining.sportstracker.rewards.data.repository

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import si.tellenia.livemining.networking.Network
import si.tellenia.livemining.utils.Logger

class RewardsRepositoryImpl : RewardsRepository {

    override fun getData(callback: (list: List<RewardModel>) -> Unit) {
        Network.getRequest("https://rewards-api.example/api/Achievements") {
            val gson = Gson()

            var rewards: List<RewardModel>? = null

            try {
                // The TypeToken keeps the generic List<RewardModel> type that erasure would drop.
                val listPersonType = object : TypeToken<List<RewardModel>>() {}.type
                rewards = gson.fromJson(it, listPersonType)
            } catch (e: Exception) {
                Logger.debug("ConvertToJSON", "Parsing error " + e.localizedMessage)
            }

            // On a parse error rewards stays null and the callback never runs, so callers receive
            // nothing.
            rewards?.let { items ->
                callback(items)
            }
        }
    }
}
