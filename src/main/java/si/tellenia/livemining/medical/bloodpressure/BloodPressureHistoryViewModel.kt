/*
 * Holds the blood pressure history for the history screen. load asks HeartActivitiesRepo for the
 * records and publishes the callback result to items, which the activity observes.
 */
package si.tellenia.livemining.medical.bloodpressure

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import si.tellenia.livemining.models.sportstracker.APIHeartRate
import si.tellenia.livemining.repository.HeartActivitiesRepo

class BloodPressureHistoryViewModel(application: Application) : AndroidViewModel(application) {

    private var repo = HeartActivitiesRepo()

    /**
     * items stays empty until the first repository callback, and each later callback replaces the
     * whole list.
     */
    val items = MutableLiveData<List<APIHeartRate>>()

    fun load() {
        repo.getBloodPressureData {
            items.value = it
        }
    }
}
