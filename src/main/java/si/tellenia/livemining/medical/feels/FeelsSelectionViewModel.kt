/*
 * Bridges the feels screens to SensationsRepository, and every repository callback lands in one of
 * three LiveData fields. The selection screen observes sensations and operationState. The feels
 * field is filled only by getDataForActivity.
 */
package si.tellenia.livemining.medical.feels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import si.tellenia.livemining.database.senstionstype.SensationsType
import si.tellenia.livemining.enums.OperationState
import si.tellenia.livemining.networking.NetworkResponseCode
import si.tellenia.livemining.repository.SensationsRepository

class FeelsSelectionViewModel(application: Application) : AndroidViewModel(application) {

    private val repository = SensationsRepository()

    val sensations = MutableLiveData<List<SensationsType>>()
    val feels = MutableLiveData<List<SensationsType>>()
    val operationState = MutableLiveData<OperationState>()

    fun getData() {
        repository.getSensationsTypes { sensations.value = it }
    }

    // Fetches feels attached to an activity
    fun getDataForActivity(activityId: Int) {
        repository.getFeelsForActivity(activityId) { feels.value = it }
    }

    // Saves feels to the local DB, then to the server, and reports the result through operationState
    fun saveToServerAndExit(selectedFeels: List<SensationsType>, share: Boolean) {
        // Loading is set before any repository call, so the UI is locked before the asynchronous
        // work starts.
        operationState.value = OperationState.Loading

        // The server save starts only in the local save's callback. SUCCESS maps to CloseActiviy,
        // and any other response code maps to Error.
        repository.saveToDB(selectedFeels) {
            repository.saveToServer(selectedFeels, share) { responseCode ->
                operationState.value = if (responseCode == NetworkResponseCode.SUCCESS) OperationState.CloseActiviy else OperationState.Error
            }
        }
    }

    fun clearTempData() {
        repository.clearFeels()
    }
}
