/*
 * Holds the reward list as LiveData and exposes it to observers as read-only. fetchRewards asks
 * the repository for data, and its callback publishes the result.
 */
package si.tellenia.livemining.sportstracker.rewards.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import si.tellenia.livemining.sportstracker.rewards.data.repository.RewardModel
import si.tellenia.livemining.sportstracker.rewards.data.repository.RewardsRepository

class RewardsViewModel(private val repo: RewardsRepository): ViewModel()  {

    private val _rewards = MutableLiveData<List<RewardModel>>()
    val rewards : LiveData<List<RewardModel>> get() = _rewards

    fun fetchRewards() {
       repo.getData {
           // postValue can be called from any thread. If several values are posted before the main
           // thread handles them, only the last one is delivered.
           _rewards.postValue(it)
       }
    }
}
