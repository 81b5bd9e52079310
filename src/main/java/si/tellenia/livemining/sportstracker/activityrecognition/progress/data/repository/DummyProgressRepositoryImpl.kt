/*
 * Builds a made-up progress list. It can stand in for the networked repository because both
 * implement ProgressRepository.
 */
package si.tellenia.livemining.sportstracker.activityrecognition.progress.data.repository

import org.joda.time.DateTime
import si.tellenia.livemining.sportstracker.activityrecognition.progress.ui.model.ProgressItem
import kotlin.random.Random

class DummyProgressRepositoryImpl : ProgressRepository {

    override suspend fun getProgress(): List<ProgressItem> {
        // Makes twenty items. Item 5, for example, has value 5.0 and description "description5",
        // and a timestamp picked at random from 0 to 3 days before now.
        return (1..20).map { count ->
            ProgressItem(
                DateTime().minusDays(Random.nextInt(0, 4)).millis,
                count.toDouble(),
                "fast_walking.png",
                "description$count"
            )
        }
    }
}
