package si.tellenia.livemining.models.sportstracker.history

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One event of the history download; any field may be null.
 */
@Parcelize
data class EventActivitiesItem(
        val eventActivityId: Int? = null,
        val eventActivityUnitId: Int? = null,
        val eventActivityTypeName: String? = null,
        val latitude: Double? = null,
        val eventActivityTypeId: Int? = null,
        val userId: String? = null,
        val eventActivityTypeDescription: String? = null,
        val timeCreated: Long? = null,
        val share: Boolean? = null,
        val eventActivityTypeIcon: String? = null,
        val eventActivityUnitDescription: String? = null,
        val value: Double? = null,
        val eventActivityUnitName: String? = null,
        val timestamp: Long? = null,
        val longitude: Double? = null
) : Parcelable
