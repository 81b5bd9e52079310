package si.tellenia.livemining.activities.settings

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import si.tellenia.livemining.enums.OperationState
import si.tellenia.livemining.enums.OperationState.Finished
import si.tellenia.livemining.enums.OperationState.Loading
import si.tellenia.livemining.models.validation.APIValidatorResponse
import si.tellenia.livemining.repository.ValidateRepository

class ValidateActivityViewModel(application: Application) : AndroidViewModel(application) {

    private val validateRepo = ValidateRepository()
    val status: MutableLiveData<OperationState> = MutableLiveData()
    val response: MutableLiveData<APIValidatorResponse> = MutableLiveData()


    fun loadUserData() {
        status.value = Loading
        validateRepo.getUserData {
            status.value = Finished
        }
    }

    fun scanValidationRequest(text: String) {
        status.value = Loading
        validateRepo.scanValidationRequest(text) {
            // Overwrites the returned id with the scanned text, so a later answer always refers to
            // what was scanned.
            it.validatorRequestId = text
            response.value = it
            status.value = Finished
        }
    }

    fun answerValidationRequest(
        accepted: Boolean = false,
        validatorRequestId: String,
        response: (APIValidatorResponse) -> Unit
    ) {

        // Status stays Loading until the repository callback runs. Setting it through value
        // requires the main thread, both here and in the callback.
        status.value = Loading
        validateRepo.validatorAnswerRequest(accepted, validatorRequestId) {
            status.value = Finished
            response(it)
        }
    }


}
