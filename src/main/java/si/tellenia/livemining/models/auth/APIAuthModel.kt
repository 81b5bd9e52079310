/*
 * Gson-mapped authentication response carrying an access token and a refresh token, each with an
 * expiration string, plus a success flag, created id and message.
 */
package si.tellenia.livemining.models.auth

import com.google.gson.annotations.SerializedName

/**
 * errors is the only field whose Kotlin type allows it to be null or absent.
 */
data class APIAuthModel(
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("createdId")
    val createdId: String,
    @SerializedName("message")
    val message: String,
    @SerializedName("token")
    val token: String,
    @SerializedName("expiration")
    val expiration: String,
    @SerializedName("errors")
    val errors: List<String>? = null,
    @SerializedName("refreshToken")
    val refreshToken: String,
    @SerializedName("refreshTokenExpiration")
    val refreshTokenExpiration: String
)
