/*
 * Room entity and Parcelable for one event history entry; every column except id may be null.
 * @Parcelize generates the parcel code, and the companion exposes that generated creator so Java
 * callers can read an instance from a Parcel.
 */
package si.tellenia.livemining.database.eventhistory

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.parcelableCreator

/**
 * One downloaded event; id is the backend's eventActivityId.
 */
@Parcelize
@Entity(tableName = "eventhistoryitem")
data class EventHistoryItemModel(
    @PrimaryKey val id: Int,
    val eventActivityUnitId: Int?,
    val eventActivityTypeName: String?,
    val latitude: Double?,
    val eventActivityTypeId: Int?,
    val userId: String?,
    val eventActivityTypeDescription: String?,
    val timeCreated: Long?,
    val share: Boolean?,
    val eventActivityTypeIcon: String?,
    val eventActivityUnitDescription: String?,
    val value: Double?,
    val eventActivityUnitName: String?,
    val timestamp: Long?,
    val longitude: Double?
) : Parcelable {
    /**
     * Delegates to the Parcelize-generated creator. It reads fields in declaration order, so the
     * parcel must have been written by this class.
     */
    companion object {
        fun createFromParcel(parcel: Parcel): EventHistoryItemModel =
            parcelableCreator<EventHistoryItemModel>().createFromParcel(parcel)
    }
}
