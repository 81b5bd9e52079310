package si.tellenia.livemining.utils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import java.security.MessageDigest
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Lower-case hex MD5 of the string's UTF-8 bytes.
 */
fun md5(text: String): String =
    MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

/**
 * Parses the start of the text with the pattern (the API's ISO date-time by default); null when it
 * doesn't match.
 */
fun String.toDate(format: String = "yyyy-MM-dd'T'HH:mm:ss"): Date? = try {
    SimpleDateFormat(format, Locale.US).parse(this)
} catch (e: ParseException) {
    null
}

fun Date.formatSimple(): String = SimpleDateFormat(DateUtilities.DATE_FORMAT).format(this)

/** Milliseconds as the day, dd.MM.yyyy. */
fun Long.toFormattedDate(): String = DateUtilities.getFormattedDate(this)

/** Back from toFormattedDate's day to the milliseconds of its midnight. */
fun fromFormattedDate(date: String): Long = DateUtilities().getTimeFromString(DateUtilities.DATE_FORMAT, date)

/** Milliseconds as day and time, dd.MM.yyyy HH:mm. */
fun Long.toFullDate(): String = DateUtilities.getFullFormattedDate(this)

fun Double.toPriceString(): String = String.format("%.2f €", this)

fun unicodeChar(codePoint: Int): String = String(Character.toChars(codePoint))

/**
 * Pairs the latest values of both sources; emits once both have one, and again on every change of
 * either.
 */
fun <A, B> LiveData<A>.zipLiveData(other: LiveData<B>): LiveData<Pair<A, B>> =
    MediatorLiveData<Pair<A, B>>().apply {
        fun emit() {
            val a = this@zipLiveData.value
            val b = other.value
            if (a != null && b != null) value = Pair(a, b)
        }
        addSource(this@zipLiveData) { emit() }
        addSource(other) { emit() }
    }
