/*
 * Holds one event activity record, with every field nullable and defaulting to null.
 */
package si.tellenia.livemining.models.stepcounter

data class APIEventActivity(
        val eventActivityId: Int? = null,
        val eventActivityTypeId: Int? = null,
        val userId: String? = null,
        val timestamp: Long? = null,
        val value: Long? = null
)
