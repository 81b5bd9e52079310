/*
 * One changelog entry whose version, type, date and text strings Gson reads from keys of the same
 * names.
 */
package si.tellenia.livemining.models

import com.google.gson.annotations.SerializedName

data class ChangelogVersionModel (

    @SerializedName("version")
    val version: String,

    @SerializedName("type")
    val type: String,

    @SerializedName("date")
    val date: String,

    @SerializedName("text")
    val text: String
)
