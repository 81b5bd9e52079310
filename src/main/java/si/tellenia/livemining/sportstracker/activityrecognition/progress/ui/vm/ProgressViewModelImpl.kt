/*
 * Loads progress entries from the repository in a coroutine on viewModelScope and publishes the
 * list through progressItems, so observers receive each loaded list.
 */
package si.tellenia.livemining.sportstracker.activityrecognition.progress.ui.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import si.tellenia.livemining.sportstracker.activityrecognition.progress.data.repository.ProgressRepository
import si.tellenia.livemining.sportstracker.activityrecognition.progress.ui.model.ProgressItem

class ProgressViewModelImpl(private val repository: ProgressRepository) : ProgressViewModel() {

    override val progressItems: MutableLiveData<List<ProgressItem>> = MutableLiveData()

    override fun fetchData() {
        viewModelScope.launch {
            // postValue hands the list to the main thread whichever thread the coroutine resumes
            // on; each fetchData call starts its own load, and all are cancelled when the view
            // model is cleared.
            progressItems.postValue(repository.getProgress())
        }
    }
}
