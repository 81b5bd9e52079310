package si.tellenia.livemining.activities.settings

import android.app.Application
import android.provider.ContactsContract
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import si.tellenia.livemining.models.APIInviteFriendsResponse
import si.tellenia.livemining.repository.MyFriendsRepository

/**
 * The phone's contacts that have an e-mail address, the ones the user ticked, and the invitation
 * sent to them.
 */
class InviteFriendsViaEmailViewModel(application: Application) : AndroidViewModel(application) {
    private val repo = MyFriendsRepository()

    private val contacts = MutableStateFlow<List<Contact>>(listOf())
    private val checked = MutableStateFlow<List<Contact>>(listOf())
    private val loader = MutableStateFlow(false)

    val allContacts: StateFlow<List<Contact>> = contacts
    val checkedContacts: StateFlow<List<Contact>> = checked
    val showLoader: StateFlow<Boolean> = loader

    /**
     * Set when READ_CONTACTS was refused; a successful fetch clears it.
     */
    val showPermissionsAlert: MutableState<Boolean> = mutableStateOf(false)

    fun changeContactSelection(contact: Contact, isChecked: Boolean) {
        checked.value = if (isChecked) checked.value + contact else checked.value - contact
    }

    /**
     * Reads every e-mail address of the contacts (one Contact per address), sorted by name. Needs
     * READ_CONTACTS.
     */
    fun fetchContacts() {
        loader.value = true
        viewModelScope.launch {
            contacts.value = withContext(Dispatchers.IO) { readContacts() }
            showPermissionsAlert.value = false
            loader.value = false
        }
    }

    private fun readContacts(): List<Contact> {
        val projection = arrayOf(
            ContactsContract.CommonDataKinds.Email.DISPLAY_NAME_PRIMARY,
            ContactsContract.CommonDataKinds.Email.ADDRESS
        )
        val result = mutableListOf<Contact>()
        getApplication<Application>().contentResolver.query(
            ContactsContract.CommonDataKinds.Email.CONTENT_URI, projection, null, null, null
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                val email = cursor.getString(1) ?: continue
                result.add(Contact(cursor.getString(0) ?: email, email))
            }
        }
        return result.distinct().sortedBy { it.name.lowercase() }
    }

    /**
     * Posts the ticked addresses; the callback gets the server's answer, or null when it could not
     * be read.
     */
    fun sendInvitationsToSelectedContacts(callback: (APIInviteFriendsResponse?) -> Unit) {
        loader.value = true
        repo.inviteFriends(checked.value.map { it.email }) {
            loader.value = false
            callback(it)
        }
    }
}

val inviteFriendsModule = module {
    viewModel { InviteFriendsViaEmailViewModel(androidApplication()) }
}
