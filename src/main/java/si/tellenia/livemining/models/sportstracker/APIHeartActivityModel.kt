/*
 * Serializable heart activity record, optionally linked to a sport activity by sportActivityId;
 * userId and value are var, while all other fields are fixed.
 */
package si.tellenia.livemining.models.sportstracker

import java.io.Serializable

@Suppress("unused")
data class APIHeartActivityModel (
    val heartActivityId: Int? = null,
    val heartActivityTypeId: Int? = null,
    var userId: String? = null,
    var value: Double? = null,
    val timestamp: Long? = null,
    val notes: String? = null,
    val sportActivityId: Int? = null
): Serializable
