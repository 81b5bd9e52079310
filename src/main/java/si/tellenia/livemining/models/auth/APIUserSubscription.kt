/*
 * Holds a subscription plan's feature switches, friend and club limits, and prices.
 */
package si.tellenia.livemining.models.auth

/**
 * All properties are nullable vars, so any of them may be null.
 */
data class APIUserSubscription(
    var collectPoints: Boolean?,
    var companyRegistration: Boolean?,
    var merchandise: Boolean?,
    var name: String?,
    var noAdds: Boolean?,
    var numberOfFriends: Int?,
    var numberOfLmClubs: Int?,
    var pricePerMonth: Double?,
    var pricePerYear: Double?,
    var spendPoints: Boolean?,
    var useToken: Boolean?
)
