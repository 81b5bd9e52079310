/*
 * Serializable record of one user's reward: progress, level, completion flag, type details with
 * badge thresholds, and timestamp strings.
 */
package si.tellenia.livemining.sportstracker.rewards.data.repository

import java.io.Serializable

data class RewardModel(
    val id: Long,
    val userId: String,
    val progress: Double,
    val currentLevel: Int,
    val completed: Boolean,
    val achievementTypeId: Long,
    val activityType: String,
    val typeDetails: TypeDetails,
    val updatedAt: String,
    val createdAt: String
) : Serializable
