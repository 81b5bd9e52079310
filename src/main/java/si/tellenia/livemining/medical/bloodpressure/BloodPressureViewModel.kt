package si.tellenia.livemining.medical.bloodpressure

import android.app.Application
import android.location.Location
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import si.tellenia.livemining.enums.OperationState
import si.tellenia.livemining.repository.HeartActivitiesRepo

class BloodPressureViewModel(application: Application) : AndroidViewModel(application){
    private var repo=HeartActivitiesRepo()
    val operationState= MutableLiveData<OperationState>()

    fun saveData(topText:String,bottomText:String,location: Location?=null,checked:Boolean){
        // If either reading is empty nothing is sent and the state goes to Error.
        if(topText.isEmpty() || bottomText.isEmpty()){
            operationState.value=OperationState.Error
            return
        }
        operationState.value=OperationState.Loading
        // Both readings travel as one string joined by '@', e.g. "120" and "80" become "120@80".
        repo.pushBloodPressureData("$topText@$bottomText",location,checked){
            operationState.value=OperationState.Finished
        }
    }
}
