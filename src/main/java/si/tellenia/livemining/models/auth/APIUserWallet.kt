/*
 * Holds a user's wallet addresses and collected point and token totals as read-only, non-null
 * values.
 */
package si.tellenia.livemining.models.auth

data class APIUserWallet(
    val id: String,
    val userId: String,
    val walletAddress: String,
    val pointsCollected: Double,
    val tokensCollected: Double,
    val metamaskEthAddress: String,
)
