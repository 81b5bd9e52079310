/*
 * Gives the language screen a UserRepository and passes language updates straight to it. The
 * caller's callback receives the repository result as a nullable APIUserModel.
 */
package si.tellenia.livemining.activities

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import si.tellenia.livemining.enums.Status
import si.tellenia.livemining.models.auth.APIUserModel
import si.tellenia.livemining.repository.UserRepository

class LanguageViewModel(application: Application) : AndroidViewModel(application) {

    val repo = UserRepository()
    val status = MutableLiveData<Status>()

    fun reportLanguageChange(lang: String, function: (APIUserModel?) -> Unit) {
        repo.updateUserLanguage(lang, function)
    }
}
