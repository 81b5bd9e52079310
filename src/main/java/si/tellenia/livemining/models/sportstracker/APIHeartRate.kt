/*
 * Heart-rate record with the same fields as APIHeartActivityModel, but all of them read-only and
 * not Serializable.
 */
package si.tellenia.livemining.models.sportstracker

data class APIHeartRate(
        val heartActivityId: Int? = null,
        val heartActivityTypeId: Int? = null,
        val userId: String? = null,
        val value: Double? = null,
        val notes: String? = null,
        val timestamp: Long? = null,
        val sportActivityId: Int? = null
)
