/*
 * Loads the user's friends from ChallengeRepository and filters them by name for the friend
 * picker.
 */
package si.tellenia.livemining.sportstracker.challenges

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import si.tellenia.livemining.models.Friend
import si.tellenia.livemining.repository.challenge.ChallengeRepository

class AddChallengeFriendViewModel(application: Application) : AndroidViewModel(application) {

    val repo = ChallengeRepository()
    var listOfUsers: ArrayList<Friend> = arrayListOf()

    fun findFriends(callback: () -> Unit) {
        repo.findFriends { friends ->
            listOfUsers = ArrayList(friends)
            callback.invoke()
        }
    }

    /**
     * An empty query returns the stored list itself. Any other query returns a new list of
     * case-insensitive name matches that skips null names, so "an" matches "Ana".
     */
    fun search(newText: String) : ArrayList<Friend> {
        if (newText.isEmpty())
            return listOfUsers
        return ArrayList(listOfUsers.filter {
            it.name?.contains(newText, true) ?: false
        })
    }
}
