/*
 * Holds the state of the BMI input form and loads and saves BMI records. The text-change handlers
 * parse the input into weight and height, and each setter recomputes result once both are
 * positive. getHistoryData and insertBMIRecord post Loading to operationState, call the
 * repository, and post the outcome from its callback.
 */
package si.tellenia.livemining.medical.bmi

import android.app.Application
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import si.tellenia.livemining.enums.OperationState
import si.tellenia.livemining.models.sportstracker.APIHeartActivityModel
import si.tellenia.livemining.networking.NetworkResponseCode
import si.tellenia.livemining.repository.HeartActivitiesRepo

class BMIInputViewModel(application: Application) : AndroidViewModel(application) {

    val operationState = MutableLiveData<OperationState>()
    private val weightRepo: HeartActivitiesRepo = HeartActivitiesRepo()

    val showHistory = ObservableBoolean(false)
    val showGraph = ObservableBoolean(false)

    val listWeight = MutableLiveData<List<APIHeartActivityModel>>()

    val result = ObservableField("")
    var weight: Double = 0.0
        set(value) {
            field = value
            calcBMI()
        }

    var height: Double = 0.0
        set(value) {
            field = value
            calcBMI()
        }
        get() = field

    private fun calcBMI() {
        if(weight > 0 && height > 0) {
            // Height is read in centimetres and converted to metres, so 70 kg at 175 cm gives 70 /
            // (1.75 * 1.75) = 22.857, shown as "22.86".
            result.set(String.format("%.2f", weight / ((height / 100) * (height/100))))
        }
    }

    fun onWeightChange(s: CharSequence, start: Int, before: Int, count: Int) {
        if(s.isNotEmpty()) {
            // Replacing the comma lets "72,5" parse as 72.5. Unparseable text returns early and
            // leaves both weight and result unchanged.
            weight = s.toString().replace(',', '.').toDoubleOrNull() ?: return
        } else {
            // Only result is cleared. The old weight stays set, so a later height edit recomputes
            // with it.
            result.set("")
        }
    }

    fun onHeightChange(s: CharSequence, start: Int, before: Int, count: Int) {
        if(s.isNotEmpty()) {
            height = s.toString().replace(',', '.').toDoubleOrNull() ?: return
        } else {
            result.set("")
        }
    }

    fun getHistoryData() {
        operationState.postValue(OperationState.Loading)
        weightRepo.getBMIHistory {
            // Heart activity type 12 holds the BMI records
            it?.filter {
                it.heartActivityTypeId == 12
            }?.reversed()?.let {
                listWeight.postValue(it)
            }
            // Finished is posted even when the callback gets null and no list is posted.
            operationState.postValue(OperationState.Finished)
        }
    }

    fun insertBMIRecord(value: Double, comment: String) {
        operationState.postValue(OperationState.Loading)
        weightRepo.pushBMIData(
            data = value,
            comment = comment,
        ) {
            operationState.postValue(if (it == NetworkResponseCode.SUCCESS) OperationState.CloseActiviy else OperationState.Error)
        }
    }
}
