/*
 * Koin bindings for rewards: one shared RewardsRepositoryImpl serves as RewardsRepository, and
 * each request builds a new RewardsViewModel injected with it.
 */
package si.tellenia.livemining.sportstracker.rewards

import org.koin.dsl.module
import si.tellenia.livemining.sportstracker.rewards.data.repository.RewardsRepository
import si.tellenia.livemining.sportstracker.rewards.data.repository.RewardsRepositoryImpl
import si.tellenia.livemining.sportstracker.rewards.ui.RewardsViewModel

val rewardsModule = module {
    single<RewardsRepository> { RewardsRepositoryImpl() }
    factory { RewardsViewModel(get()) }
}
