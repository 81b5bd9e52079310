/*
 * Holds heart rate records for the history screen. It requests them once, when the view model is
 * created, and publishes the result through items.
 */
package si.tellenia.livemining.medical.heartrate

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import si.tellenia.livemining.models.sportstracker.APIHeartRate
import si.tellenia.livemining.repository.HeartActivitiesRepo

class HeartRateViewModel(application: Application) : AndroidViewModel(application) {

    private var heartActivitiesRepo: HeartActivitiesRepo = HeartActivitiesRepo()
    val items = MutableLiveData<List<APIHeartRate>>()

    init {
        heartActivitiesRepo.getHeartRateHistory {
            // items has no value until this callback runs, so observers receive nothing before
            // then.
            items.value = it
        }
    }
}
