/*
 * Holds one user's profile as immutable values, every field nullable, with nested types for the
 * subscription tier and for value-plus-status pairs.
 */
package si.tellenia.livemining.models.auth

data class APIUserModel (
    val dateOfBirth: ValidationObject?,
    val email: String?,
    val firstName: ValidationObject?,
    val gdprConfirmed: Boolean?,
    val id: String?,
    val language: String?,
    val lastName: ValidationObject?,
    val profileImageUrl: String?,
    val roles: List<String>?,
    val sex: ValidationObject?,
    val subscriptionLevel: SubscriptionLevel?,
    val validated: Boolean?,
    val weight: ValidationObject?,
    val enrolledInClub: String?,
    val employedAt: String?,
    val lastValidation: String?,
    val validator: String?
) {
    /**
     * Lists what a subscription tier allows and its monthly and yearly prices.
     */
    data class SubscriptionLevel (
        val collectPoints: Boolean?,
        val companyRegistration: Boolean?,
        val merchandise: Boolean?,
        val name: String?,
        val noAdds: Boolean?,
        val numberOfFriends: Int?,
        val numberOfLmClubs: Int?,
        val pricePerMonth: Double?,
        val pricePerYear: Double?,
        val spendPoints: Boolean?,
        val useToken: Boolean?
    )

    /**
     * Pairs a string value with its validation status; used for date of birth, names, sex and
     * weight.
     */
    data class ValidationObject (
        val validationStatus: String?,
        val value: String?
    )
}
