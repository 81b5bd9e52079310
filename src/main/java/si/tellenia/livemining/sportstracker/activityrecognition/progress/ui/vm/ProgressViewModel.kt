/*
 * Abstract view model contract: fetchData starts a load whose result callers observe through the
 * read-only progressItems LiveData.
 */
package si.tellenia.livemining.sportstracker.activityrecognition.progress.ui.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import si.tellenia.livemining.sportstracker.activityrecognition.progress.ui.model.ProgressItem

abstract class ProgressViewModel: ViewModel() {

    abstract fun fetchData()

    abstract val progressItems: LiveData<List<ProgressItem>>
}
