/*
 * Supplies canned reward data through the same callback contract as the network repository, with
 * no I/O. Two fixed sample rewards are held in memory, and each getData call draws ten of them at
 * random and passes the result straight to the callback. The callback runs synchronously on the
 * calling thread before getData returns, so callers get the data at once rather than later.
 */
package si.tellenia.livemining.sportstracker.rewards.data.repository

class DummyRewardsRepository : RewardsRepository {

    /**
     * The two samples differ only in progress, current level, name, icon and label strings; both
     * use id 1 and the same four badge thresholds, 25000 to 100000 in steps of 25000.
     */
    private val rewards: List<RewardModel> = listOf(
        RewardModel(
            id = 1,
            userId = "123",
            progress = 30.0,
            currentLevel = 2,
            completed = false,
            achievementTypeId = 2,
            activityType = "SportActivity",
            TypeDetails(
                name = "walker",
                description = "Opis",
                icon = "badge_walking.png",
                levelLabel = "stopnja",
                currentBadgeLabel = "trenutna stopnja",
                nextLevelLabel = "naslednja stopnja",
                progressLabel = "napredek",
                badgeLevels = listOf(
                    BadgeLevel(
                        level = 1,
                        value = 25000,
                        description = "Level 1"
                    ),
                    BadgeLevel(
                        level = 2,
                        value = 50000,
                        description = "Level 2"
                    ),
                    BadgeLevel(
                        level = 3,
                        value = 75000,
                        description = "Level 3"
                    ),
                    BadgeLevel(
                        level = 4,
                        value = 100000,
                        description = "Level 4"
                    )
                )
            ),
            updatedAt = "2022-06-10T20:52:07.9047894+00:00",
            createdAt = "2022-06-10T20:52:07.9047907+00:00"
        ), RewardModel(
            id = 1,
            userId = "123",
            progress = 66.0,
            currentLevel = 3,
            completed = false,
            achievementTypeId = 2,
            activityType = "SportActivity",
            TypeDetails(
                name = "walker2",
                description = "Opis",
                icon = "badge_cycling.png",
                levelLabel = "stopnja2",
                currentBadgeLabel = "trenutna stopnja2",
                nextLevelLabel = "naslednja stopnja2",
                progressLabel = "napredek2",
                badgeLevels = listOf(
                    BadgeLevel(
                        level = 1,
                        value = 25000,
                        description = "Level 1"
                    ),
                    BadgeLevel(
                        level = 2,
                        value = 50000,
                        description = "Level 2"
                    ),
                    BadgeLevel(
                        level = 3,
                        value = 75000,
                        description = "Level 3"
                    ),
                    BadgeLevel(
                        level = 4,
                        value = 100000,
                        description = "Level 4"
                    )
                )
            ),
            updatedAt = "2022-06-10T20:52:07.9047894+00:00",
            createdAt = "2022-06-10T20:52:07.9047907+00:00"
        )
    )

    /**
     * Returns exactly ten items drawn with replacement, so entries repeat and the mix changes
     * between calls; for example, one call might yield seven copies of the first sample and three
     * of the second.
     */
    override fun getData(callback: (list: List<RewardModel>) -> Unit) {
        val updatedItems: MutableList<RewardModel> = mutableListOf()
        for (index in 1..10) {
            // random() throws on an empty list, which cannot happen here because the list always
            // holds two entries.
            updatedItems.add(rewards.random())
        }
        // toList hands the callback a read-only copy, so it cannot add to the builder list.
        callback(updatedItems.toList())
    }
}
