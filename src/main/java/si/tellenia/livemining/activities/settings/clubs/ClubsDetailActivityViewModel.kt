/*
 * Loads one club's details into Compose state and works out whether the signed-in user owns it or
 * moderates it. The user is matched by SessionManager.userEmail. Moderator actions go through the
 * repository and then reload the club, which recomputes both flags.
 */
package si.tellenia.livemining.activities.settings.clubs

import android.app.Application
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import si.tellenia.livemining.models.club.APIClubDetailModel
import si.tellenia.livemining.repository.ClubsRepository
import si.tellenia.livemining.utils.SessionManager

class ClubsDetailActivityViewModel(application: Application): AndroidViewModel(application) {

    private val clubsRepo: ClubsRepository = ClubsRepository()

    var club: MutableState<APIClubDetailModel?> = mutableStateOf(null)
    var owner: MutableState<Boolean> = mutableStateOf(false)
    var moderator: MutableState<Boolean> = mutableStateOf(false)

    fun fetchClub(clubId: Int) {
        // The id is taken as an Int but sent to the repository as a string.
        clubsRepo.getClub(clubId.toString()) {
            club.value = it
            owner.value = amIOwner(it)
            moderator.value = amIModerator(it)
        }
    }

    fun onAction(membership: APIClubDetailModel.ClubMembership?, action: ClubDetailActivity.ClubAction) {
        membership?.let { clubsRepo.clubMembershipModeratorAction(action, it) {
            // The reload uses the clubId carried by the membership; if the membership has none,
            // the refresh is skipped.
            it.clubId?.let { clubId -> fetchClub(clubId) }
        } }
    }

    /**
     * Only a membership whose titleId is exactly "Moderator" counts; a null membership list yields
     * false through the == true check.
     */
    private fun amIModerator(club: APIClubDetailModel): Boolean =
        club.clubMemberships?.any { it?.titleId == "Moderator" && it?.email == SessionManager.userEmail } == true

    private fun amIOwner(club: APIClubDetailModel): Boolean =
        club.owner?.email == SessionManager.userEmail
}
