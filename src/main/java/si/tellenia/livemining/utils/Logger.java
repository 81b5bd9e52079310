/*
 * Static logging helpers. debug and the string-only log overloads send text to Log.d, using the
 * tag LiveMining when none is given. log(Exception) hands the exception's message to error under
 * that tag.
 */
package si.tellenia.livemining.utils;

import android.text.TextUtils;
import android.util.Log;

/**
 * Logging class
 * 
 * 
 */
public class Logger {
    private static final boolean isDebug = false;

    /**
     * Writes a debug message to the log.
     */
    public static void debug(final String string1, final String string2) {
        Log.d(string1, string2);
    }

    /**
     * getMessage can return null; error tests tag and message with TextUtils.isEmpty, which treats
     * null as empty.
     */
    public static void log(final Exception e) {
        final String msg = e.getMessage();
        error("LiveMining", msg, e);
    }

    public static void log(final String input) {
        debug("LiveMining", input);
    }

    public static void log(final String tag, final String input) {
        debug(tag, input);
    }

    public static void error(final String tag, final String message,
            Exception error) {
        if (!TextUtils.isEmpty(tag)) {
            if (!TextUtils.isEmpty(message)) {
                // errors are not written anywhere
            }
        }
    }

    public static void error(final String tag, final String message) {
        if (!TextUtils.isEmpty(tag)) {
            if (!TextUtils.isEmpty(message)) {
                // errors are not written anywhere
            }
        }
    }

    public static void log(String tag, String message, Exception e) {
        if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(message)) {
        }
    }
}
