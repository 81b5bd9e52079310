/*
 * Formats epoch timestamps as day, month, year, date and time strings, and parses date strings
 * back into epoch milliseconds, using the SimpleDateFormat patterns declared as constants. Each
 * instance method builds a new formatter into the shared sdf field before using it. Some methods
 * take seconds and multiply by 1000, while others take milliseconds. Formatting and parsing use
 * the device's default locale and time zone.
 */
package si.tellenia.livemining.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class DateUtilities {

	static final String TAG = "DateUtils";

	private SimpleDateFormat sdf;

	public static final String TIME_FORMAT = "HH:mm";
	public static final String TIME_LONG_FORMAT = "HH:mm:ss";
	public static final String DATE_FORMAT = "dd.MM.yyyy";
	public static final String DATE_FORMAT_MONTH_YEAR = "MMMM yyyy";
	public static final String DATE_FORMAT_LONG = "EEE dd MMM yyyy";

	/**
	 * The quoted 'Z' is a literal letter, so this pattern neither writes nor reads a zone offset.
	 * REMINDER_FORMAT_TIMEZONE uses an unquoted Z, which does produce one, such as +0200.
	 */
	public static final String FULL_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSSSSS'Z'";
	public static final String REVERSE_FORMAT = "dd-MM-yyyy";
	public static final String DAY_FORMAT = "dd";
	public static final String MONTH_FORMAT = "MM yyyy";
	
	public static final String YEAR_FORMAT = "yyyy";
	public static final String MONTH_FORMATT = "MM";
	public static final String FULL_FORMAT = "dd-MM-yyyy  HH:mm:ss";
	public static final String DAY_MONTH = "dd.MMM";
	public static final String DAY_MONTH_SHORT = "dd.MM.";
	public static final String REMINDER_FORMAT = "dd.MM.yyyy HH:mm";
	public static final String REMINDER_FORMAT_TIMEZONE = "dd.MM.yyyy HH:mmZ";


	/**
	 * Takes seconds, not milliseconds. In a UTC default zone, 86400 is 1970-01-02 and yields "02".
	 * Month and year work the same way.
	 */
	public String getDayFromDate(long milis) {

		sdf = new SimpleDateFormat(DAY_FORMAT);

		Date date = new Date(milis * 1000);

		String day = sdf.format(date);
		Logger.debug(TAG, "dan ::  " + day);
		return day;
	}

	public String getMonthFromDate(long milis) {

		sdf = new SimpleDateFormat(MONTH_FORMATT);
		Date date = new Date(milis * 1000);

		String month = sdf.format(date);
		Logger.debug(TAG, "mesec ::  " + month);
		return month;
	}

	public String getYearFromDate(long milis) {

		sdf = new SimpleDateFormat(YEAR_FORMAT);
		Date date = new Date(milis * 1000);

		String year = sdf.format(date);
		Logger.debug(TAG, "leto ::  " + year);
		return year;
	}

	/**
	 * Both parts take milliseconds, giving "dd.MM.yyyy HH:mm", for example "01.01.1970 00:00" for
	 * 0 in UTC.
	 */
	public String getDateAndTimeFormat(long milis) {
		String formattedDate = getFormattedDate(DATE_FORMAT, milis);
		String formattedTime = getFormattedTime(milis);

		return formattedDate + " " + formattedTime;
	}

	public String getFormattedDate(String format, long milis) {
		sdf = new SimpleDateFormat(format);
		return sdf.format(new Date(milis));
	}

	/**
	 * Takes seconds, unlike the two-argument overload above, which takes milliseconds.
	 */
	public String getFormattedDate(long milis) {
		sdf = new SimpleDateFormat(DATE_FORMAT);
		return sdf.format(new Date(milis * 1000));
	}

	public String getFormattedTime(long milis) {
		sdf = new SimpleDateFormat(TIME_FORMAT);
		return sdf.format(new Date(milis));
	}

	/**
	 * Throws ParseException when the start of the text does not match the pattern. Otherwise it
	 * returns milliseconds in the default zone, for example "01-01-1970" with "dd-MM-yyyy" gives 0
	 * in UTC.
	 */
	public long getTimeFromString(String format, String time) throws ParseException {
		sdf = new SimpleDateFormat(format);
		Date date = sdf.parse(time);
		Logger.debug(TAG, String.valueOf(date.getTime()));
		return date.getTime();
	}

	public long getTimeFromString(String time) throws ParseException {
		sdf = new SimpleDateFormat(REVERSE_FORMAT);
		Date date = sdf.parse(time);

		Logger.debug(TAG, String.valueOf(date.getTime()));
		return date.getTime();
	}


	//vrne datum v formatu dd.MM.yyyy HH:mm
	public String getFullTimeFormatted(long milis) {
		sdf = new SimpleDateFormat(REMINDER_FORMAT);
		return sdf.format(new Date(milis));
	}

	// parses "/Date(millis+hhmm)/" and shifts the timestamp by the hour offset; 0 on failure
	public Long getCleanDate(String rawDate) {
    	Long longTimeStamp;
		try {
			// Skips the six-character "/Date(" prefix and drops the last seven characters, the
			// offset plus ")/". For "/Date(1000+0200)/" the number is 1000 and the offset is
			// "+0200".
			longTimeStamp = Long.parseLong(rawDate.substring(6, rawDate.length()-7));
			String timeZone = rawDate.substring(rawDate.length()-7, rawDate.length()-2);
			// Only the two hour digits are used and the minutes are ignored. Any sign other than
			// '+' subtracts. Continuing the example, 1000 + 2 × 3600000 = 7201000.
			if(timeZone.substring(0, 1).equals("+")) {
				longTimeStamp = longTimeStamp + (60L * Integer.parseInt(timeZone.substring(1, 3)) * 60L * 1000L);   // 60sec x 60min * 1000 milisec = h
			} else {
				longTimeStamp = longTimeStamp - (60L * Integer.parseInt(timeZone.substring(1, 3)) * 60L * 1000L);   // 60sec x 60min * 1000 milisec = h
			}

		} catch (Exception e) {
			// Any exception, including a null or too-short input, gives 0.
			longTimeStamp = 0L;
		}
		return  longTimeStamp;
	}


	public static String getFullFormattedDate(Long date) {
		DateUtilities dateUtils = new DateUtilities();
		return dateUtils.getFullTimeFormatted(date);
	}

	/**
	 * Takes milliseconds. A boxed Long argument selects this static overload, while a primitive
	 * long selects the instance version that takes seconds.
	 */
	public static String getFormattedDate(Long date) {
		SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
		String time = sdf.format(new Date(date));
		return time;
	}

	public static String daysToGoFromNow(Long untillDate) {
		Long diff = untillDate - System.currentTimeMillis();
		// TimeUnit truncates toward zero, so 36 hours ahead gives "1 days to go", and any moment
		// less than a day away or in the past gives 0 or a negative count.
		Long remDays = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);

		return remDays + " days to go";
	}


}
