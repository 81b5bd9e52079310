/*
 * Gson maps the JSON keys success, message and errors onto these three non-nullable properties.
 */
package si.tellenia.livemining.models

import com.google.gson.annotations.SerializedName

data class APIInviteFriendsResponse(
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("message")
    val message: String,
    @SerializedName("errors")
    val errors: List<String>
)
