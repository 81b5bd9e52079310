/*
 * Turns a registration request into Status updates. Loading is posted at once, then Success or
 * Error once the repository callback answers. A null answer becomes Error("error"). A failed
 * answer prefers its error list over its message.
 */
package si.tellenia.livemining.activities

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import si.tellenia.livemining.enums.Status
import si.tellenia.livemining.repository.UserRepository

class RegisterViewModel(application: Application) : AndroidViewModel(application){
    val repo = UserRepository()
    val status = MutableLiveData<Status>()
    fun registerUser(email: String, firstName: String,
                     lastName: String, lang: String, password: String,
                     confirmPassword: String,) {
        status.value =  Status.Loading()
        repo.registerUser(
                email, firstName,
                lastName, lang, password, confirmPassword
        ) {
            if (it == null) {
                status.value =  Status.Error("error")
            } else if (it.success) {
                status.value =  Status.Success(it.message)
            } else {
                // With errors ["a", "b"], the text is "a, b". With a null or empty list, it falls
                // back to the message.
                status.value =  Status.Error(it.errors?.takeIf { errors -> errors.isNotEmpty() }?.joinToString() ?: it.message)
            }
        }
    }
}
