/*
 * Describes a club, its memberships and its owner as plain data. Every top-level property is
 * nullable and defaults to null, so an instance can be built from any subset of values. Nested
 * ClubMembership and Owner hold each member's status and title and the owner's identity.
 */
package si.tellenia.livemining.models.club

data class APIClubDetailModel(
    val acceptPublicMembers: Boolean? = null,
    val liveMiningCategoryDescription: String? = null,
    val liveMiningCategoryIcon: String? = null,
    val liveMiningCategoryId: String? = null,
    val clubId: Int? = null,
    val clubMemberships: List<ClubMembership>? = null,
    val clubTypeDescription: String? = null,
    val clubTypeIcon: String? = null,
    val clubTypeId: String? = null,
    val icon: String? = null,
    val isPublic: Boolean? = null,
    val name: String? = null,
    val owner: Owner? = null,
    val pointsAvailable: Double? = null,
    val pointsCollected: Double? = null,
    val pointsDistributed: Double? = null,
    val statusDescription: String? = null,
    val statusIcon: String? = null,
    val statusId: String? = null,
    val walletAddress: String? = null
) {
    /**
     * Unlike the outer class, these parameters have no defaults, so every argument must be passed,
     * even when it is null.
     */
    data class ClubMembership(
        val clubId: Int?,
        val email: String?,
        val memberId: String?,
        val name: String?,
        val statusDescription: String?,
        val statusIcon: String?,
        val statusId: String?,
        val statusName: String?,
        val surname: String?,
        val titleDescription: String?,
        val titleIcon: String?,
        val titleId: String?,
        val titleName: String?,
        val validationRequestId: String?
    )

    data class Owner(
        val email: String?,
        val firstName: String?,
        val id: String?,
        val lastName: String?
    ) {
        // Uses the default object representation instead of the data class one
        override fun toString(): String = super.toString()

        /**
         * Null parts become empty before trimming, so firstName "Ana" with a null lastName gives
         * "Ana", and two nulls give an empty string.
         */
        val fullName: String get() = "${firstName ?: ""} ${lastName ?: ""}".trim()
    }
}
