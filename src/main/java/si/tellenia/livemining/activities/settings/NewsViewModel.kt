/*
 * Holds news for NewsActivity: loadNews asks NewsRepo for items and publishes the result to the
 * news LiveData, which the activity observes to fill or hide its list.
 */
package si.tellenia.livemining.activities.settings

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import si.tellenia.livemining.enums.Status
import si.tellenia.livemining.models.APINewsModel
import si.tellenia.livemining.repository.NewsRepo

class NewsViewModel(application: Application) : AndroidViewModel(application) {

    val repo = NewsRepo()

    val status = MutableLiveData<Status>()
    val news = MutableLiveData<List<APINewsModel.APINewsModelItem>>()

    fun loadNews() = repo.news { news.value = it }

}
