/*
 * Holds one medical question read by Gson from JSON, with each property bound through
 * @SerializedName to the key of the same spelling.
 */
package si.tellenia.livemining.models.sportstracker

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so Kotlin gives the class a no-argument
 * constructor and any key missing from the JSON leaves its property null.
 */
data class APIMedicalQuestionModel(
    @SerializedName("minValue")
    val minValue: Int? = null,
    @SerializedName("data")
    val data: String? = null,
    @SerializedName("maxValue")
    val maxValue: Int? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("icon")
    val icon: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("valuePoints")
    val valuePoints: Int? = null,
    @SerializedName("isBinary")
    val isBinary: Boolean? = null,
    @SerializedName("information")
    val information: String? = null,
    @SerializedName("disabled")
    val disabled: Boolean? = null,
    @SerializedName("id")
    val id: Int? = null
)
