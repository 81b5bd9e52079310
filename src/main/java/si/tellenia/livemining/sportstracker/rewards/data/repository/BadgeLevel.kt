/*
 * Serializable threshold step of a badge: level number, value and description.
 */
package si.tellenia.livemining.sportstracker.rewards.data.repository

import java.io.Serializable

data class BadgeLevel(
    val level: Long,
    val value: Long,
    val description: String
) : Serializable
