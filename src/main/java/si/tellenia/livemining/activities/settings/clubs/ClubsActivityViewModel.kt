/*
 * Holds the club list screen's Compose state and fills it from ClubsRepository callbacks.
 * fetchClubs chooses between the user's own clubs and a search, based on showOnlyMyClubs. Its
 * result replaces the contents of clubs, and showLoader is cleared when the callback fires. The
 * two type lists load on their own through separate calls. Joining a club reloads the list before
 * the caller's callback runs.
 */
package si.tellenia.livemining.activities.settings.clubs

import android.app.Application
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.AndroidViewModel
import si.tellenia.livemining.models.club.APIClubCreateModel
import si.tellenia.livemining.models.club.APIClubModel
import si.tellenia.livemining.models.club.APIClubTypeModel
import si.tellenia.livemining.repository.ClubsRepository

class ClubsActivityViewModel(application: Application): AndroidViewModel(application) {

    val clubsRepo: ClubsRepository = ClubsRepository()

    var showOnlyMyClubs by mutableStateOf(false)
    var showLoader by mutableStateOf(false)

    var clubs: SnapshotStateList<APIClubModel> = mutableStateListOf()
    var clubTypes: SnapshotStateList<APIClubTypeModel> = mutableStateListOf()
    var clubCategoryTypes: SnapshotStateList<APIClubTypeModel> = mutableStateListOf()


    /**
     * searchQuery is ignored whenever showOnlyMyClubs is true.
     */
    fun fetchClubs(searchQuery: String = "") {
        showLoader = true
        if (showOnlyMyClubs) {
            clubsRepo.getMyClubs { clubs ->
                clubs?.let { this.clubs.apply {
                    clear()
                    addAll(clubs)
                } }
                showLoader = false
            }
        } else {
            clubsRepo.searchClubs(searchQuery) { clubs ->
                clubs?.let { this.clubs.apply {
                    clear()
                    addAll(clubs)
                } }
                showLoader = false
            }
        }
    }

    /**
     * This fills clubCategoryTypes, not clubTypes, and a null result leaves the previous entries
     * untouched.
     */
    fun fetchLiveMiningCategory() {
        clubsRepo.getLiveMiningTypes { clubTypes ->
            clubTypes?.let { clubCategoryTypes.let {
                it.clear()
                it.addAll(clubTypes)
            } }
        }
    }

    fun fetchClubTypes() {
        // The lambda parameter shadows the property, which is why the property is reached through
        // this.clubTypes.
        clubsRepo.getClubTypes { clubTypes ->
            clubTypes?.let { this.clubTypes.let {
                it.clear()
                it.addAll(clubTypes)
            } }
        }
    }

    fun createClub(apiClubCreateModel: APIClubCreateModel, callback: (clubId: String) -> Unit) {
        clubsRepo.postClub(apiClubCreateModel) { clubId ->
            callback(clubId)
        }
    }

    fun requestJoinClub(club: APIClubModel, callback: (membership: APIClubModel.Membership) -> Unit) {
        // A club without a clubId sends no request, and the callback is never invoked.
        club.clubId?.let { clubsRepo.requestJoinClub(it) { membership ->
            // refresh list of clubs
            fetchClubs()
            // The list is refreshed without the caller's search query, so any active search filter
            // is dropped.
            callback(membership)
        } }
    }
}
