/*
 * Wraps the list of version entries found under the JSON key android.
 */
package si.tellenia.livemining.models

import com.google.gson.annotations.SerializedName

data class ChangelogModel(
    @SerializedName("android")
    val versions: List<ChangelogVersionModel>
)
