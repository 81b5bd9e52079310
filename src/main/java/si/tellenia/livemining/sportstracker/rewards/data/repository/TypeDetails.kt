/*
 * Serializable description of a reward type: display name, icon file, label strings and its list
 * of badge thresholds.
 */
package si.tellenia.livemining.sportstracker.rewards.data.repository

import java.io.Serializable

data class TypeDetails(
    val name: String,
    val description: String,
    val icon: String,
    val levelLabel: String,
    val currentBadgeLabel: String,
    val nextLevelLabel: String,
    val progressLabel: String,
    val badgeLevels: List<BadgeLevel>
) : Serializable
