/*
 * Loads locally stored sports and event history and exposes it through two LiveData fields. load()
 * sets Loading at once, then fetches both lists in viewModelScope, publishes them together as one
 * SportsHistoryModel, and finally sets Empty or Finished.
 */
package si.tellenia.livemining.sportstracker.activityrecognition

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import si.tellenia.livemining.enums.OperationState
import si.tellenia.livemining.models.sportstracker.history.SportsHistoryModel
import si.tellenia.livemining.repository.SportsTrackerRepository

class SportsHistoryViewModel(application: Application) : AndroidViewModel(application){

    private var sportsTrackerRepository: SportsTrackerRepository = SportsTrackerRepository()

    val items = MutableLiveData<SportsHistoryModel>()
    val state = MutableLiveData<OperationState>()

    fun load(){
        state.value = OperationState.Loading
        viewModelScope.launch {
            val localSportsHistory = sportsTrackerRepository.getLocalSportsHistoryData()
            val localEventsHistory = sportsTrackerRepository.getLocalEventsHistoryData()
            // Items are set before the state, so an observer reacting to Finished already finds
            // the data.
            items.value = SportsHistoryModel(localSportsHistory, localEventsHistory)
            // Empty only when both lists are empty; for example, zero sports sessions but one
            // event gives Finished.
            state.value = if (localEventsHistory.isEmpty() && localSportsHistory.isEmpty()) OperationState.Empty else OperationState.Finished
        }

    }
}
