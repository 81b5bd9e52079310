/*
 * Exposes the stored user whose id is saved in preferences under "client_id" as LiveData, so
 * observers receive the DAO query's updates.
 */
package si.tellenia.livemining.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData

import si.tellenia.livemining.database.DatabaseClient
import si.tellenia.livemining.database.user.User
import si.tellenia.livemining.utils.preferences.PreferenceManager

class UserViewModel(application: Application) : AndroidViewModel(application) {
    var user: LiveData<User>
    init {
        val userDao = DatabaseClient.getInstance(application).appDatabase.userDao()
        // The id is read once here, so a later change of that preference does not change which
        // user is observed.
        var clientId = PreferenceManager(application).getStringPrefs("client_id")
        user = userDao.getUserLiveData(clientId)
    }
}
