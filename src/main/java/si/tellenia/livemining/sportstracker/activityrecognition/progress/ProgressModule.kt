/*
 * Koin bindings for progress: one ProgressRepositoryImpl kept for the whole container, and a fresh
 * ProgressViewModelImpl built on every request.
 */
package si.tellenia.livemining.sportstracker.activityrecognition.progress

import org.koin.dsl.module
import si.tellenia.livemining.sportstracker.activityrecognition.progress.data.repository.ProgressRepository
import si.tellenia.livemining.sportstracker.activityrecognition.progress.data.repository.ProgressRepositoryImpl
import si.tellenia.livemining.sportstracker.activityrecognition.progress.ui.vm.ProgressViewModel
import si.tellenia.livemining.sportstracker.activityrecognition.progress.ui.vm.ProgressViewModelImpl

val progressModule = module {
    single<ProgressRepository> { ProgressRepositoryImpl() }
    // get() fills the constructor's argument by type from the container, here the
    // ProgressRepository bound above.
    factory<ProgressViewModel> { ProgressViewModelImpl(get()) }
}
