package si.tellenia.livemining.sportstracker.activityrecognition.progress.data.repository

import si.tellenia.livemining.sportstracker.activityrecognition.progress.ui.model.ProgressItem

interface ProgressRepository {

    /**
     * Suspends until the full progress list is available for display; a reply that cannot be
     * read gives an empty list.
     */
    suspend fun getProgress(): List<ProgressItem>
}
