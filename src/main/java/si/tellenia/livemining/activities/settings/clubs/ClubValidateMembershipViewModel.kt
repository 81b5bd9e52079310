/*
 * Tracks a club membership check for a screen: each of the two requests sets status to Loading,
 * asks ClubsRepository, then stores the returned membership in response, sets status to Finished
 * and passes the membership to the caller's callback. Both requests share status and response, so
 * whichever reply arrives last overwrites the other.
 */
package si.tellenia.livemining.activities.settings.clubs

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import si.tellenia.livemining.enums.OperationState
import si.tellenia.livemining.models.club.APIClubModel
import si.tellenia.livemining.repository.ClubsRepository

class ClubValidateMembershipViewModel(application: Application) :
    AndroidViewModel(application) {
    private val clubsRepository = ClubsRepository()
    val status = MutableLiveData<OperationState>()
    val response = MutableLiveData<APIClubModel.Membership>()

    /**
     * valid and id go straight to the repository without any checks here.
     */
    fun validateMembership(valid: Boolean, id: String, callback: (APIClubModel.Membership) -> Unit) {
        status.value = OperationState.Loading
        clubsRepository.validateMembership(valid, id) {
            response.value = it
            status.value = OperationState.Finished
            callback(it)
        }
    }

    fun scanMembershipId(text: String, callback: (APIClubModel.Membership) -> Unit) {
        status.value = OperationState.Loading
        clubsRepository.scanMembershipId(text) {
            response.value = it
            status.value = OperationState.Finished
            callback(it)
        }
    }
}
