/*
 * Carries one sensation activity record; with no @SerializedName, Gson matches JSON keys to the
 * property names exactly.
 */
package si.tellenia.livemining.models.sportstracker

data class APISensationActivityModel(
    val sensationActivityId: Int? = null,
    val sensationTypeId: Int? = null,
    val userId: String? = null,
    val value: Double? = null,
    val notes: String? = null,
    val timestamp: Long? = null,
    val timeCreated: Long? = null
)
