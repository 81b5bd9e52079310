/*
 * Supplies statistics data for the window from midnight one year back up to the moment of
 * construction. On creation it asks the repository for session and event history over that window,
 * posting each callback result to its own LiveData. Activity and event type lists come as LiveData
 * straight from the database DAOs.
 */
package si.tellenia.livemining.sportstracker.activityrecognition

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import org.joda.time.DateTime
import si.tellenia.livemining.database.DatabaseClient
import si.tellenia.livemining.database.eventtype.EventActivityTypeModel
import si.tellenia.livemining.database.sportstype.SportsTypeModel
import si.tellenia.livemining.models.sportstracker.APIEventModel
import si.tellenia.livemining.models.sportstracker.APISportsSessionModel
import si.tellenia.livemining.repository.SportsTrackerRepository

class SportsStatsViewModel(application: Application) : AndroidViewModel(application) {

    private var sportsTrackerRepository: SportsTrackerRepository = SportsTrackerRepository()
    val items = MutableLiveData<List<APISportsSessionModel>>()
    val eventItems = MutableLiveData<List<APIEventModel>>()


    val activityTypes: LiveData<List<SportsTypeModel>> = DatabaseClient.getInstance(application).appDatabase.sportsTypeDao().getAllLiveData()
    val eventTypes: LiveData<List<EventActivityTypeModel>> = DatabaseClient.getInstance(application).appDatabase.eventActivityTypeDao().getAllLiveData()

    /**
     * Both bounds are fixed once per ViewModel. For a ViewModel created in the afternoon, the
     * start is midnight on the same calendar date a year earlier, and the end is that afternoon
     * instant.
     */
    val statsFromTime = DateTime.now().withTimeAtStartOfDay().minusYears(1).millis
    val statsToTime = DateTime.now().millis

    init {
        // Setting value is allowed only on the main thread, so these callbacks must run there.
        sportsTrackerRepository.getHistory(statsFromTime, statsToTime){
            items.value = it
        }

        sportsTrackerRepository.getEventHistory(statsFromTime, statsToTime){
            eventItems.value = it
        }
    }
}
