/*
 * Holds one weather reading (position, timestamp, temperature, humidity, apparent temperature,
 * pressure, wind and a list of conditions); every field is nullable and defaults to null.
 */
package si.tellenia.livemining.models.sportstracker.history

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Unlike ConditionsItem, this is not a data class, so two instances compare by reference.
 */
@Parcelize
class APIWeather(
        val latitude: Double? = null,
        val weatherGeoPointId: Int? = null,
        val temperature: Double? = null,
        val humidity: Double? = null,
        val apparentTemperature: Double? = null,
        val pressure: Double? = null,
        val windDirection: Double? = null,
        val conditions: List<ConditionsItem?>? = null,
        val windSpeed: Double? = null,
        val longitude: Double? = null,
        val timestamp: Long? = null
) : Parcelable
