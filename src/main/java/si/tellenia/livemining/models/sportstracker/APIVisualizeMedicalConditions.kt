/*
 * Pairs a count with a category name, read by Gson from the JSON keys "count" and "category";
 * either may be null.
 */
package si.tellenia.livemining.models.sportstracker

import com.google.gson.annotations.SerializedName

data class APIVisualizeMedicalConditions(
    @SerializedName("count")
    val count: Int? = null,

    @SerializedName("category")
    val category: String? = null
)
