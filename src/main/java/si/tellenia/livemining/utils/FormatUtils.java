package si.tellenia.livemining.utils;

import android.content.Context;

import java.util.Locale;

import org.joda.time.Period;
import org.joda.time.format.PeriodFormat;
import org.joda.time.format.PeriodFormatter;

/**
 * Class containing formatting utils.
 *
 */
public class FormatUtils {
    /**
     * Degree values used by normalizeAngle and inverseAngle.
     */
    public static final float CIRCLE_ZERO = 0.0f;
    public static final float CIRCLE_1Q = 90.0f;
    public static final float CIRCLE_3Q = 270.0f;
    public static final float CIRCLE_HALF = 180.0f;
    public static final float CIRCLE_FULL = 360.0f;
    
    public static final String SPEED_KPH = "km/h";

    // convert m/s to km/h
    private static final double SPEED_CONV_MPS_KPH = 3.6;
    // convert km to m
    private static final double CONV_KM_M = 1000;
    private static final double ONE_DEC = 10;

    /**
     * Only static helpers; the constructor throws, so even a subclass cannot be instantiated.
     */
    protected FormatUtils() {
        throw new UnsupportedOperationException();
    }

    /**
     * Formats the absolute value of a distance in meters or kilometers.
     * 
     * @param dist
     *            Distance in meters
     * @return Formatted string
     */
    public static String formatDist(final double dist) {
        return formatDist(dist, null);
    }

    /**
     * Formats the absolute value of a distance in meters or kilometers.
     * 
     * @param dist
     *            Distance in meters
     * @return Formatted string
     */
    public static String formatDist(final double dist, final Context context) {
        // The sign is dropped, so -250 and 250 both give "250m".
        final double d = Math.abs(dist);
        String unit;
        String key;
        Object value;

        // unit - precision is 0
        if (Math.round(d) < CONV_KM_M) {
            // The test uses the rounded value, so 999.6 m rounds to 1000 and goes on to the km
            // branches.
            value = Math.round(d);
            unit = "m";
            key = "%1$d%2$s";
        }
        // round 1 then test if number of digits > 2
        else if (Math.round(d / CONV_KM_M * ONE_DEC) / ONE_DEC < ONE_DEC) {
            value = d / CONV_KM_M;
            unit = "km";
            key = "%1$,.1f%2$s";
        } else {
            // Reached when the one-decimal value is 10.0 or more: 9,960 m gives "10km", while
            // 9,940 m gives "9.9km".
            value = Math.round(d / CONV_KM_M);
            unit = "km";
            key = "%1$,d%2$s";
        }

        // Decimal and grouping separators follow the device locale; context plays no part in any
        // branch.
        return String.format(Locale.getDefault(), key, value, unit);
    }

    public static String formatHeight(final double value) {
        return formatHeight(value, null);
    }

    public static String formatHeight(final double value, final Context context) {
        final double h = value;
        final String unit = "m";
        String key = "%1$,d%2$s";

        // Keeps the sign, unlike formatDist: -12.6 gives "-13m".
        return String.format(Locale.getDefault(), key, Math.round(h), unit);
    }

    public static String formatSpeed(final double speed) {
        return formatSpeed(speed, null);
    }

    public static String formatSpeed(final double speed, final Context context) {
        // 2.5 m/s is 9.0 km/h, shown as "9.0km/h"; 5 m/s is 18 km/h, shown as "18km/h".
        final double vv = Math.abs(speed) * SPEED_CONV_MPS_KPH;
        String key = "%1$,d%2$s";
        String unit;
        Object v;

        unit = FormatUtils.SPEED_KPH;
        if (vv < ONE_DEC) {
            v = vv;
            key = "%1$,.1f%2$s";
        } else {
            v = Math.round(vv);
        }

        return String.format(Locale.getDefault(), key, v, unit);
    }

    /**
     * Formats an angle with a degree sign.
     * 
     * @param angle
     *            Angle in degrees
     * @param decimalPlaces
     *            Number of decimal places to be displayed
     * @return Formatted string
     */
    public static String formatAngle(final double angle, final int decimalPlaces) {
        String key;
        double a;
        if (decimalPlaces >= 0) {
            // Locale.US keeps the precision digits ASCII inside the format; 2 gives "%1$.2f%2$s",
            // so 90 prints as "90.00°".
            key = "%1$." + String.format(Locale.US, "%d", decimalPlaces)
                    + "f%2$s";
            a = angle;
        } else {
            throw new IllegalArgumentException(
                    "Precision can't be a negative value");
        }

        return String.format(Locale.getDefault(), key, a, "\u00B0");
    }

    /**
     * @param angle
     * @return normalized angle
     */
    public static double normalizeAngle(final double angle) {
        double normalized = angle;

        // Adds whole turns: -30 gives 330, and -720 gives 0.
        if (normalized < CIRCLE_ZERO) {
            normalized += CIRCLE_FULL
                    * Math.ceil(Math.abs(normalized / CIRCLE_FULL));
        } else if (normalized >= CIRCLE_FULL) {
            // Removes whole turns: 725 gives 5, so finite input ends in [0, 360).
            normalized -= CIRCLE_FULL
                    * Math.floor(normalized / CIRCLE_FULL);
        }

        return normalized;
    }

    /**
     * @param angle
     * @return inverse of a normalized angle
     */
    public static double inverseAngle(final double angle) {
        // 10 gives 190, and 270 gives 90.
        return normalizeAngle(angle - CIRCLE_HALF);
    }

	public static String formatReadableTime(long time){
		// time is in seconds and Period takes milliseconds. Only hours and smaller fields are
		// filled, so 90,000 gives 25 hours, not one day.
		Period period = new Period(time * 1000);
        PeriodFormatter formatter = PeriodFormat.getDefault();
        return formatter.print(period);
	}
	
	public static String formatReadableDistance(long distance) {
		// Integer division truncates, and 1000 itself stays in metres: 1,000 gives "1000m", 1,999
		// gives "1 km".
		if(distance > 1000) return distance / 1000 + " km";
		else return distance + "m";
	}

}
