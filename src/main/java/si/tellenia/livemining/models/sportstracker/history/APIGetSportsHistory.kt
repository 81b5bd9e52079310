/*
 * Holds the parsed sports-history response and turns its items into database models. Gson fills
 * the two lists by their JSON names, and Parcelize lets the whole response be passed as a
 * Parcelable. Each extension function copies one API item, field by field, into its database
 * model.
 */
package si.tellenia.livemining.models.sportstracker.history

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

import si.tellenia.livemining.database.eventhistory.EventHistoryItemModel
import si.tellenia.livemining.database.sportshistory.SportsHistoryItemModel

/**
 * Either list stays null when the JSON omits its key, so callers must tell null apart from empty.
 */
@Parcelize
data class APIGetSportsHistory(
    @SerializedName("sportActivities") val sportActivities: List<SportActivitiesItem>? = null,
    @SerializedName("eventActivities") val eventActivities: List<EventActivitiesItem>? = null
) : Parcelable

/**
 * A missing event id becomes 0. Every other field is passed through unchanged, nulls included.
 */
fun EventActivitiesItem.toEventHistoryItemModel(): EventHistoryItemModel {
    return EventHistoryItemModel(
        id = this.eventActivityId ?: 0,
        eventActivityUnitId = this.eventActivityUnitId,
        eventActivityTypeName = this.eventActivityTypeName,
        latitude = this.latitude,
        eventActivityTypeId = this.eventActivityTypeId,
        userId = this.userId,
        eventActivityTypeDescription = this.eventActivityTypeDescription,
        timeCreated = this.timeCreated,
        share = this.share,
        eventActivityTypeIcon = this.eventActivityTypeIcon,
        eventActivityUnitDescription = this.eventActivityUnitDescription,
        value = this.value,
        eventActivityUnitName = this.eventActivityUnitName,
        timestamp = this.timestamp,
        longitude = this.longitude
    )
}


/**
 * A missing number becomes 0.0, and a missing id, type id or user id becomes 0 or an empty string,
 * so unknown values look like real zeros. Ascent and descent become elevation gain and loss, and
 * the weather values are read from the nested weather object. Cadence is always 0.0, and
 * timeCreated does not come from the API.
 */
fun SportActivitiesItem.toSportsHistoryItemModel(): SportsHistoryItemModel {
    return SportsHistoryItemModel(
        id = this.sportActivityId ?: 0,
        sportActivityTypeId = this.sportActivityTypeId ?: 0,
        sportActivityName = this.sportActivityName,
        sportActivityIcon = this.sportActivityIcon,
        userId = this.userId ?: "",
        latitude = this.latitude ?: 0.0,
        longitude = this.longitude ?: 0.0,
        latitudeEnd = this.latitudeEnd ?: 0.0,
        longitudeEnd = this.longitudeEnd ?: 0.0,
        startTime = this.startTime?.toDouble() ?: 0.0,
        endTime = this.endTime?.toDouble() ?: 0.0,
        duration = this.duration ?: 0.0,
        distance = this.distance ?: 0.0,
        averageSpeed = this.averageSpeed ?: 0.0,
        elevationGain = this.ascentOnTrack ?: 0.0,
        elevationLoss = this.descentOnTrack ?: 0.0,
        avgCadence = 0.0,
        weather = this.aPIWeather?.temperature ?: 0.0,
        feelsLike = this.aPIWeather?.apparentTemperature ?: 0.0,
        airPressure = this.aPIWeather?.pressure ?: 0.0,
        humidity = this.aPIWeather?.humidity ?: 0.0,
        timeCreated = System.currentTimeMillis().toDouble(),  // time of conversion
        windSpeed = this.windSpeed ?: 0.0,
        windDirection = this.windDirection ?: 0.0
    )
}
