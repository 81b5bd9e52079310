/*
 * Holds the JSON reply to a start request: a success flag, createdId and message, each null when
 * its key is absent.
 */
package si.tellenia.livemining.models.sportstracker

import com.google.gson.annotations.SerializedName

data class APISportsActivityStartResponse(
    @SerializedName("success")
    val success: Boolean? = null,
    @SerializedName("createdId")
    val createdId: Int? = null,
    @SerializedName("message")
    val message: String? = null
)
