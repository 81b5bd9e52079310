/*
 * Turns a login payload into a sequence of Status values for the activity: Loading is set at once,
 * then the repository callback sets either Success or an Error carrying a message.
 */
package si.tellenia.livemining.activities

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import org.json.JSONObject
import si.tellenia.livemining.enums.Status
import si.tellenia.livemining.repository.UserRepository

class LoginViewModel(application: Application) : AndroidViewModel(application) {
    val repo = UserRepository()
    val status = MutableLiveData<Status>()

    fun loginUser(payload: JSONObject) {
        status.value = Status.Loading()

        // setValue must run on the main thread, so this relies on the repository invoking the
        // callback there; a null model becomes a generic error.
        repo.loginUser(payload) { model ->

            if (model != null) {

                if (model.success) {
                    status.value = Status.Success()
                } else if (!model.errors.isNullOrEmpty()) {
                    status.value = Status.Error(model.errors.joinToString())
                } else {
                    status.value = Status.Error(model.message)
                }

            } else {
                status.value = Status.Error("error")
            }
        }
    }
}
