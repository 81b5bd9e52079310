package si.tellenia.livemining.activities.settings

import android.app.Application
import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.AndroidViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import si.tellenia.livemining.models.sportstracker.challenge.APIFriendSuggestion
import si.tellenia.livemining.repository.challenge.ChallengeRepository

class FriendSuggestionViewModel(application: Application) : AndroidViewModel(application) {
    private val repo = ChallengeRepository()
    private var allUsers: List<APIFriendSuggestion> = listOf()

    private val users = MutableStateFlow<List<APIFriendSuggestion>>(listOf())

    /**
     * The users matching the last search.
     */
    val listOfUsers: StateFlow<List<APIFriendSuggestion>> = users

    /**
     * A snapshot list, so check boxes reading it recompose when an id is added or removed.
     */
    val selectedUsersIds: MutableList<String> = mutableStateListOf()

    /**
     * Keeps the users whose first or last name contains the text, ignoring case; an empty text
     * keeps them all.
     */
    fun search(text: String) {
        val query = text.trim()
        users.value = allUsers.filter {
            query.isEmpty() || "${it.firstName ?: ""} ${it.lastName ?: ""}".contains(query, ignoreCase = true)
        }
    }

    /**
     * Loads every user; the callback runs only when the list arrives.
     */
    fun loadAll(callback: () -> Unit) {
        repo.findAllUsers { list ->
            allUsers = list ?: listOf()
            callback()
        }
    }
}
