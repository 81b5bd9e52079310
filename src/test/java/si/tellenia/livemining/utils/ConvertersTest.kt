/*
 * Plain JUnit tests of the text conversions shown on screen: distances, elapsed times, speeds,
 * /Date(...)/ strings and request query strings, each checked against fixed expected strings.
 */
package si.tellenia.livemining.utils

import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import si.tellenia.livemining.networking.Network
import java.util.Locale

/** The conversions the screens show (plain JVM: none of them touches Android). */
class ConvertersTest {
    /**
     * The US locale fixes the decimal point to "." so strings such as "1.5km" compare the same on
     * any machine.
     */
    @Before
    fun locale() = Locale.setDefault(Locale.US)

    @Test
    fun distanceSwitchesToKilometresAboveOneThousandMetres() {
        assertEquals("999 m", ConverterUtils.getReadableDistance(999.0))
        assertEquals("1000 m", ConverterUtils.getReadableDistance(1000.0))
        // Above 1000 m the unit changes to km, written without a space, while metres keep one.
        assertEquals("1.5km", ConverterUtils.getReadableDistance(1500.0))
        assertEquals("1500 m", ConverterUtils.getReadableDistance(1500.0, ignoreLarge = true))
        assertEquals("0 m", ConverterUtils.getReadableDistance(null))
    }

    @Test
    fun elapsedTimeOmitsZeroParts() {
        // 59 999 ms shows as 59s, so parts below a whole second are cut off, not rounded.
        assertEquals("59s", ConverterUtils.getReadableElapsedTime(59_999))
        assertEquals("2min", ConverterUtils.getReadableElapsedTime(120_000))
        assertEquals("1h 5s", ConverterUtils.getReadableElapsedTime(3_605_000))
        assertEquals("2h", ConverterUtils.getReadableElapsedTime(7_200_000))
        // Hours do not roll over into days: 90 061 000 ms is 25 h, 1 min and 1 s.
        assertEquals("25h 1min 1s", ConverterUtils.getReadableElapsedTime(90_061_000))
    }

    @Test
    fun formatDistRoundsBeforeChoosingTheUnit() {
        assertEquals("250m", FormatUtils.formatDist(-250.0))
        // 999.6 m rounds to 1000 first, so it is shown as km.
        assertEquals("1.0km", FormatUtils.formatDist(999.6))
        assertEquals("9.9km", FormatUtils.formatDist(9_940.0))
        assertEquals("10km", FormatUtils.formatDist(9_960.0))
        // m/s is shown as km/h: 2.5 x 3.6 = 9.0.
        assertEquals("9.0km/h", FormatUtils.formatSpeed(2.5))
        assertEquals("18km/h", FormatUtils.formatSpeed(5.0))
    }

    @Test
    fun cleanDateShiftsByTheHourOffset() {
        // The offset +0200 adds two hours in milliseconds to 1500.
        assertEquals(1500L + 2 * 3_600_000L, DateUtilities().getCleanDate("/Date(1500+0200)/"))
        assertEquals(1500L - 3_600_000L, DateUtilities().getCleanDate("/Date(1500-0100)/"))
        // A string that does not parse gives 0.
        assertEquals(0L, DateUtilities().getCleanDate("garbage"))
    }

    @Test
    fun queryStringStartsWithQuestionMark() {
        // A null value is written as "null", and an empty map still gives "?".
        assertEquals("?page=2&q=null", Network.buildRequest(mapOf("page" to 2, "q" to null)))
        assertEquals("?", Network.buildRequest(emptyMap()))
    }
}
