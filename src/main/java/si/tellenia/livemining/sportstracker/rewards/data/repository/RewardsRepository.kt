/*
 * Delivers the reward list through a callback instead of returning it.
 */
package si.tellenia.livemining.sportstracker.rewards.data.repository

interface RewardsRepository {
    fun getData(callback: (list: List<RewardModel>) -> Unit)
}
