/*
 * Loads and saves blood sugar records through HeartActivitiesRepo and reports progress through
 * operationState. Each call sets Loading first, then the repo callback sets the final state.
 * Values go out by postValue, which is allowed from any thread, so the callbacks may run off the
 * main thread.
 */
package si.tellenia.livemining.medical.bloodsugar

import android.app.Application
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import si.tellenia.livemining.enums.OperationState
import si.tellenia.livemining.models.sportstracker.APIHeartActivityModel
import si.tellenia.livemining.networking.NetworkResponseCode
import si.tellenia.livemining.repository.HeartActivitiesRepo

class BloodSugarInputViewModel(application: Application) : AndroidViewModel(application) {


    val operationState = MutableLiveData<OperationState>()
    private val weightRepo = HeartActivitiesRepo()
    val showHistory = ObservableBoolean(false)
    val showGraph = ObservableBoolean(false)

    val listWeight = MutableLiveData<List<APIHeartActivityModel>>()

    fun getHistoryData() {
        operationState.postValue(OperationState.Loading)
        weightRepo.getBloodSugarHistory() {

            // Only records with heartActivityTypeId 13 are kept, in reversed order. For example, a
            // result of A(13), B(5), C(13) posts C, A. A null result leaves listWeight unchanged,
            // but the state still becomes Finished.
            it?.let { heart ->
                listWeight.postValue(
                    heart.filter { model ->
                        model.heartActivityTypeId == 13
                    }.reversed()
                )
            }
            operationState.postValue(OperationState.Finished)
        }
    }

    fun insertBloodSugarRecord(value: Double, comment: String) {
        operationState.postValue(OperationState.Loading)
        // SUCCESS ends in CloseActiviy. Any other response code ends in Error, and no record is
        // added to listWeight.
        weightRepo.pushBloodSugarData(
            value,
            comment
        ) { networkResponseCode: NetworkResponseCode ->
            operationState.postValue(
                if (networkResponseCode == NetworkResponseCode.SUCCESS) {
                    OperationState.CloseActiviy
                } else {
                    OperationState.Error
                }
            )
        }
    }

}
