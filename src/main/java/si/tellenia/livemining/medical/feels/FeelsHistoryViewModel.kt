/*
 * Holds the two sources the feels history screen zips together: the stored sensation types and the
 * sensation activities. Both are set up once, in init, for each view model instance. Because
 * ViewModelProvider keeps the instance across configuration changes, a recreated activity reuses
 * them without a new fetch.
 */
package si.tellenia.livemining.medical.feels

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import si.tellenia.livemining.database.DatabaseClient
import si.tellenia.livemining.database.senstionstype.SensationsType
import si.tellenia.livemining.models.sportstracker.APISensationActivityModel
import si.tellenia.livemining.repository.SensationsRepository

class FeelsHistoryViewModel(application: Application) : AndroidViewModel(application) {
    private var sensationsRepository = SensationsRepository()
    val items = MutableLiveData<List<APISensationActivityModel>>()
    val sensationTypes: LiveData<List<SensationsType>>

    init {
        sensationTypes = DatabaseClient.getInstance(application).appDatabase.sensationsTypeDao().getAllLiveData()
        // Until this callback runs, items has no value.
        sensationsRepository.getSensationActivities({
            // The result is assigned with the value setter, so this callback has to run on the
            // main thread.
            this.items.value = it
        })
    }
}
