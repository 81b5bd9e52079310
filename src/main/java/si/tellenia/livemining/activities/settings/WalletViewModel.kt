/*
 * Holds the wallet screen's state and runs its three repository calls, publishing progress in
 * status and the fetched wallet in balance. Conversions and address submits each end by calling
 * fetchAccountStatus. On success, status therefore runs Loading, Success, Loading, Success.
 */
package si.tellenia.livemining.activities.settings

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import si.tellenia.livemining.enums.Status
import si.tellenia.livemining.models.auth.APIUserWallet
import si.tellenia.livemining.repository.UserRepository

class WalletViewModel(application: Application): AndroidViewModel(application) {
    val repo = UserRepository()

    val status: MutableLiveData<Status> = MutableLiveData()
    val balance: MutableLiveData<APIUserWallet> = MutableLiveData()

    fun convertPoints(points: String) {
        var validated = true
        try {
            val p = points.toInt()
            // Rejects zero, negatives and amounts above the cached points. If no balance has
            // loaded yet, only positivity is checked. Example: with 50 points, "80" fails, while
            // "30" passes and the original string "30" is sent.
            if (p <= 0 || (balance.value != null && balance.value!!.pointsCollected < p)) {
                status.value = Status.Error("Enter smaller number")
                validated = false
            }
        } catch (e: Exception) {
            status.value = Status.Error("Enter smaller number")
            validated = false
        }

        if (!validated) {
            return
        }

        status.value = Status.Loading()
        repo.convertPoints(points) {
            status.value = Status.Success()
            fetchAccountStatus()
        }
    }

    fun fetchAccountStatus() {
        status.value = Status.Loading()
        repo.getUserWalletBalance {
            // Balance is set before Success, so the activity's Success handler reads the new
            // address.
            balance.value = it
            status.value = Status.Success()
        }
    }

    /**
     * The address is sent as typed, with no local check.
     */
    fun submitEthAddress(address: String) {
        status.value = Status.Loading()
        repo.submitEthAddress(address) {
            status.value = Status.Success()
            fetchAccountStatus()
        }
    }
}
