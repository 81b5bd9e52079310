package si.tellenia.livemining.models.sportstracker.history

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One sports activity of the history download; any field may be null.
 */
@Parcelize
data class SportActivitiesItem(
        val sportActivityId: Int? = null,
        val sportActivityTypeId: Int? = null,
        val sportActivityName: String? = null,
        val sportActivityIcon: String? = null,
        val userId: String? = null,
        val latitude: Double? = null,
        val longitude: Double? = null,
        val latitudeEnd: Double? = null,
        val longitudeEnd: Double? = null,
        val startTime: Long? = null,
        val endTime: Long? = null,
        val duration: Double? = null,
        val distance: Double? = null,
        val averageSpeed: Double? = null,
        val ascentOnTrack: Double? = null,
        val descentOnTrack: Double? = null,
        @SerializedName("APIWeather") val aPIWeather: APIWeather? = null,
        val windSpeed: Double? = null,
        val windDirection: Double? = null
) : Parcelable
