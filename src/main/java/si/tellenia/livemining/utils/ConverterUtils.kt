/*
 * Turns raw values into display strings: image files into Base64 text, epoch milliseconds into
 * dates and times, and distances, speeds, elapsed times and temperatures into text with a unit
 * suffix. Every function sits on the companion object and keeps no state, so they can be called in
 * any order. Date functions hand a fixed pattern to a new DateUtilities on each call. Distance and
 * speed divide the raw value by the chosen enum unit's conversion factor, and a null input counts
 * as zero.
 */
package si.tellenia.livemining.utils

import android.util.Base64
import android.util.Base64OutputStream
import java.io.ByteArrayOutputStream
import java.io.File
import kotlin.math.roundToInt

class ConverterUtils {
    companion object {

        /**
         * Streams the file through a Base64 filter into memory. The nested use blocks close the
         * Base64 stream before the buffer is read, so its final padded block is flushed.
         * Base64.DEFAULT wraps long output, so the result can contain line breaks.
         */
        fun convertImageFileToBase64(imageFile: File): String {
            return ByteArrayOutputStream().use { outputStream ->
                Base64OutputStream(outputStream, Base64.DEFAULT)
                    .use { base64FilterStream ->
                        imageFile.inputStream().use { inputStream ->
                            inputStream.copyTo(base64FilterStream)
                        }
                    }
                return@use outputStream.toString()
            }
        }

        fun getReadableTime(millis: Long): String {
            return DateUtilities().getFormattedDate("HH:mm:ss", millis)
        }

        fun getReadableDate(millis: Long): String {
            return DateUtilities().getFormattedDate("dd.MM.yyyy", millis)
        }

        fun getReadableDateMonthYear(millis: Long): String {
            return DateUtilities().getFormattedDate("MMMM yyyy", millis)
        }

        fun getReadableDateLong(millis: Long): String {
            return DateUtilities().getFormattedDate("EEE dd MMM yyyy", millis)
        }

        fun getReadableDateWithTime(millis: Long): String {
            return DateUtilities().getFormattedDate("dd-MM-yyyy  HH:mm:ss", millis)
        }

        fun getReadableDayMonthDate(millis: Long): String {
            return DateUtilities().getFormattedDate("dd.MMM", millis)
        }

        fun getReadableDayShortMonthDate(millis: Long): String {
            return DateUtilities().getFormattedDate("dd.MM.", millis)
        }

        /**
         * When decimals end up zero, the value is rounded to a whole number and shown with a space
         * before the unit. Otherwise it is formatted with that many places and no space. Any
         * exception returns " - ".
         */
        fun getReadableDistance(
            distance: Double?,
            unit: DISTANCE_UNITS = DISTANCE_UNITS.METERS,
            decimals: Int = 0,
            decimalsLarge: Int = 1,
            ignoreLarge: Boolean = false
        ): String {
            return try {
                // Every conversion factor is in meters per unit, so the input is taken as meters.
                var convertedDistance = (distance?.toDouble() ?: 0.0) / unit.conversion
                var r_unit = unit
                var r_decimals = decimals
                // Values above 1000 switch to the larger unit, if one exists
                if (convertedDistance > 1_000 &&unit.largeUnit != null && !ignoreLarge) {
                    // Divides the raw input again because the large unit's factor is also in
                    // meters. Example: 2500.0 with METERS gives 2500, which is above 1000, so it
                    // becomes 2500 / 1000 = 2.5 and prints as "2.5km" with decimalsLarge 1.
                    convertedDistance = (distance?.toDouble() ?: 0.0) / unit.largeUnit!!.conversion
                    r_unit = unit.largeUnit!!
                    r_decimals = decimalsLarge
                }
                if (r_decimals == 0)
                    "${convertedDistance.roundToInt()} ${r_unit.unit}"
                else
                    "%.${r_decimals}f%s".format(convertedDistance, r_unit.unit)
            } catch (e: Exception) {
                " - "
            }
        }

        fun getReadableSpeed(
            speed: Double?,
            unit: SPEED_UNITS = SPEED_UNITS.KM_H,
            decimals: Int = 2
        ): String {
            val converted = (speed?.toDouble() ?: 0.0) / unit.conversion
            return if (decimals == 0)
                "${converted.roundToInt()}${unit.unit}"
            else
                "%.${decimals}f%s".format(converted, unit.unit)
        }

        /**
         * Cuts the input down to whole seconds and leaves out zero minute or second parts.
         * Example: 3725000 ms is 3725 s, which gives "1h 2min 5s", while 120000 ms gives "2min".
         */
        fun getReadableElapsedTime(millis: Long?): String {
            val secondsValue = (millis ?: 0L) / 1_000

            return if (secondsValue < 60) {
                "$secondsValue" + "s"
            } else if (secondsValue / 60 < 60) {
                if (secondsValue % 60 == 0L)
                    "${(secondsValue / 60)}min"
                else
                    "${(secondsValue / 60)}min ${(secondsValue % 60)}s"
            } else {
                if (secondsValue / 60 % 60 == 0L && secondsValue % 60 == 0L)
                    "${(secondsValue / 60 / 60)}h"
                else if (secondsValue / 60 % 60 == 0L)
                    "${(secondsValue / 60 / 60)}h ${secondsValue % 60}s"
                else if (secondsValue % 60 == 0L)
                    "${(secondsValue / 60 / 60)}h ${(secondsValue / 60 % 60)}min"
                else
                    "${(secondsValue / 60 / 60)}h ${(secondsValue / 60 % 60)}min ${secondsValue % 60}s"
            }
        }

        /**
         * The value is inserted as it is, with no rounding, so null prints as "null°C".
         */
        fun getReadableTemperature(temperatureInC: Double?): String {
            return "${(temperatureInC)}°C"
        }
    }
}
