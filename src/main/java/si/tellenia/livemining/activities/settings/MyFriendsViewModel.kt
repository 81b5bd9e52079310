/*
 * Runs friend-list operations through MyFriendsRepository and publishes the latest friends model
 * and a Loading or Success status as LiveData. Each change sets Loading first. The repository's
 * completion lambda then marks Success and calls loadFriends to refresh the list. Callers that
 * pass a callback also receive the repository's message string.
 */
package si.tellenia.livemining.activities.settings

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import si.tellenia.livemining.enums.StatusState
import si.tellenia.livemining.models.APIFriendModel
import si.tellenia.livemining.repository.MyFriendsRepository

class MyFriendsViewModel(application: Application, ) : AndroidViewModel(application) {
    val repo = MyFriendsRepository()

    val friends = MutableLiveData<APIFriendModel>()
    val status = MutableLiveData<StatusState>()

    fun loadFriends() {
        // Assigning value requires the main thread, so the repository callbacks must also arrive
        // there.
        status.value = StatusState.Loading
        repo.getFriends(
            function = {
                friends.value = it
                status.value = StatusState.Success
            }
        )
    }

    fun acceptFriend(userId: String) {
        status.value = StatusState.Loading
        // Success is followed at once by loadFriends setting Loading again, so observers see
        // Success only briefly before the refresh.
        repo.acceptFriend(
            userId = userId,
            function = {
                status.value = StatusState.Success
                loadFriends()
            }
        )
    }

    fun addMultipleFriends(userIds: ArrayList<String>, callback: (message: String) -> Unit) {
        status.value = StatusState.Loading
        repo.addFriends(
            userIds = userIds,
            function = {
                status.value = StatusState.Success
                loadFriends()
                callback(it)
            }
        )
    }

    /**
     * Either userId or email may be given; both default to null and are forwarded to the
     * repository unchanged.
     */
    fun addFriend(userId: String? = null, email: String? = null, callback: (message: String) -> Unit) {
        status.value = StatusState.Loading
        repo.addFriend(
            userId = userId,
            email = email,
            function = {
                status.value = StatusState.Success
                loadFriends()
                callback(it)
            }
        )
    }

    fun removeFriend(value: String) {
        status.value = StatusState.Loading
        repo.removeFriend(
            userId = value,
            function = {
                status.value = StatusState.Success
                loadFriends()
            }
        )
    }
}
