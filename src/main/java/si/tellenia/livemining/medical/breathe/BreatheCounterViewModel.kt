package si.tellenia.livemining.medical.breathe

import android.app.Application
import android.location.Location

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import si.tellenia.livemining.enums.OperationState
import si.tellenia.livemining.repository.HeartActivitiesRepo

class BreatheCounterViewModel (application: Application) : AndroidViewModel(application) {

    val operationState = MutableLiveData<OperationState>()

    private var repo = HeartActivitiesRepo()

    /**
     * value is already per minute. A null location is passed on: the request sends the coordinates
     * last stored in the preferences.
     */
    fun saveData(value: Int, location: Location?, share: Boolean) {
        // Loading is set before the request, so the overlay appears at once.
        operationState.value = OperationState.Loading
        repo.pushBreatheData(value, location, share) {
            // Finished is set only from the save callback.
            operationState.value = OperationState.Finished
        }
    }
}
