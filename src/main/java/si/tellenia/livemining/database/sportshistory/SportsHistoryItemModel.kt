/*
 * Room entity and Parcelable for one sports activity. startTime and endTime are stored under the
 * columns activityStartedTimestamp and activityFinishedTimestamp, so SQL queries must use those
 * names, not the property names. Apart from the name and icon, every field is non-null.
 */
package si.tellenia.livemining.database.sportshistory

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.parcelableCreator

/**
 * One downloaded sports activity; id is the backend's sportActivityId. Times are epoch
 * milliseconds, distance in meters.
 */
@Parcelize
@Entity(tableName = "sportshistoryitem")
data class SportsHistoryItemModel(
    @PrimaryKey val id: Int,
    val sportActivityTypeId: Int,
    val sportActivityName: String?,
    val sportActivityIcon: String?,
    val userId: String,
    val latitude: Double,
    val longitude: Double,
    val latitudeEnd: Double,
    val longitudeEnd: Double,
    @ColumnInfo(name = "activityStartedTimestamp") val startTime: Double,
    @ColumnInfo(name = "activityFinishedTimestamp") val endTime: Double,
    val duration: Double,
    val distance: Double,
    val averageSpeed: Double,
    val elevationGain: Double,
    val elevationLoss: Double,
    val avgCadence: Double,
    val weather: Double,
    val feelsLike: Double,
    val airPressure: Double,
    val humidity: Double,
    val timeCreated: Double,
    val windSpeed: Double,
    val windDirection: Double
) : Parcelable {
    /**
     * Alias of the primary key under the backend's name. With only a getter it has no backing
     * field, so Room makes no column for it.
     */
    val sportActivityId: Int get() = id

    /**
     * Exposes the Parcelize-generated creator for callers that read a Parcel directly.
     */
    companion object {
        fun createFromParcel(parcel: Parcel): SportsHistoryItemModel =
            parcelableCreator<SportsHistoryItemModel>().createFromParcel(parcel)
    }
}
