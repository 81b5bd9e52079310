/*
 * Exposes a user's subscription options and records purchase requests for a subscription screen
 * through LiveData. fetchSubscriptionModels publishes the repository's list into subscriptions
 * without touching status. submitBuyReport sends the chosen plan as a key-value report and signals
 * progress through status.
 */
package si.tellenia.livemining.activities.settings

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import org.json.JSONObject
import si.tellenia.livemining.enums.Status
import si.tellenia.livemining.models.auth.APIUserSubscription
import si.tellenia.livemining.repository.ReportsRepository
import si.tellenia.livemining.repository.UserRepository
import si.tellenia.livemining.utils.SessionManager

class UserSubscriptionViewModel(application: Application) : AndroidViewModel(application) {
    val userRepo = UserRepository()
    val status = MutableLiveData<Status>()

    val subscriptions = MutableLiveData<List<APIUserSubscription>>()

    fun fetchSubscriptionModels() {
        userRepo.fetchSubscriptionModels {
            subscriptions.value = it
        }
    }

    fun submitBuyReport(premium: Boolean, monthly: Boolean) {
        status.value = Status.Loading()

        val json = JSONObject()
        // For example, premium=false and monthly=true send
        // {"type":"vip","payment":"monthly","user":<session email>}.
        json.put("type", if (premium) "premium" else "vip")
        json.put("payment", if (monthly) "monthly" else "yearly")
        json.put("user", SessionManager.userEmail)

        ReportsRepository().submitKeyValue("Buy LiveMining", json.toString()) {
            // Only an explicit true counts; a false or null success leaves status at Loading.
            if (it.success == true) {
                status.value = Status.Success()
            }
        }
    }

}
