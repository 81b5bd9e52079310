/*
 * Holds one suggested friend's profile fields as a Serializable value; every field has a default,
 * so an empty instance is valid, and only selected can change.
 */
package si.tellenia.livemining.models.sportstracker.challenge

import java.io.Serializable

data class APIFriendSuggestion(
    val email: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val memberId: String? = null,
    val sex: String? = null,
    val profileImageUrl: String? = null,
    val gdprConfirmed: Boolean = false,
    val validated: Boolean = false,
    val id: String? = null,
    var selected: Boolean = false
) : Serializable
