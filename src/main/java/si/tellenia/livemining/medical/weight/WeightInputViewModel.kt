/*
 * Backs the weight input screen by loading weight history and sending new weight readings through
 * HeartActivitiesRepo. Both actions post Loading first, then post a final state from the
 * repository callback. postValue lets those callbacks run on any thread. showHistory and showGraph
 * are data-binding flags that this class's own methods never change.
 */
package si.tellenia.livemining.medical.weight

import android.app.Application
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import si.tellenia.livemining.enums.OperationState
import si.tellenia.livemining.models.sportstracker.APIHeartActivityModel
import si.tellenia.livemining.networking.NetworkResponseCode
import si.tellenia.livemining.repository.HeartActivitiesRepo

class WeightInputViewModel(application: Application) : AndroidViewModel(application){
    val operationState = MutableLiveData<OperationState>()
    private val weightRepo : HeartActivitiesRepo = HeartActivitiesRepo()

    val showHistory = ObservableBoolean(false)
    val showGraph  = ObservableBoolean(false)

    val listWeight = MutableLiveData<List<APIHeartActivityModel>>()

    fun getHistoryData(){
        operationState.postValue(OperationState.Loading)
        weightRepo.getWeightHistory { result ->
            operationState.postValue(OperationState.Finished)
            // Keeps only records whose heartActivityTypeId is 3 and puts them in reverse order. A
            // null result posts null to listWeight, while Finished is still posted.
            listWeight.postValue(result?.filter { it.heartActivityTypeId == 3 }?.reversed())
        }
    }

    fun insertWeightRecord(value : Double, comment : String){
        operationState.postValue(OperationState.Loading)
        weightRepo.pushWeightData(value, comment){ result ->
            when (result){
                NetworkResponseCode.SUCCESS -> {
                    operationState.postValue(OperationState.CloseActiviy)
                }
                else -> {
                    operationState.postValue(OperationState.Error)
                }
            }
        }
    }
}
