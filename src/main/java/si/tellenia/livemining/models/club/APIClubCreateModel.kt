/*
 * Carries new-club fields; each must be passed explicitly, though null is allowed.
 */
package si.tellenia.livemining.models.club

data class APIClubCreateModel(
    val acceptPublicMembers: Boolean?,
    val liveMiningCategoryId: String?,
    val icon: String?,
    val isPublic: Boolean?,
    val name: String?
)
