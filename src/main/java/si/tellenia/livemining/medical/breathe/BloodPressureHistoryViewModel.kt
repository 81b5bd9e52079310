/*
 * Holds breathe readings for a history screen, fetched once from HeartActivitiesRepo when the view
 * model is created and published through items.
 */
package si.tellenia.livemining.medical.breathe

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import si.tellenia.livemining.models.sportstracker.APIHeartRate
import si.tellenia.livemining.repository.HeartActivitiesRepo

class BloodPressureHistoryViewModel(application: Application) : AndroidViewModel(application){

    private var repo = HeartActivitiesRepo()

    val items = MutableLiveData<List<APIHeartRate>>()

    /**
     * Because loading runs in init, a re-created screen that gets the same view model reuses the
     * loaded list instead of fetching again.
     */
    init {
        repo.getBreatheData {
            items.value = it
        }
    }

}
