package si.tellenia.livemining.activities.settings.stepcounter.pedometer.util

import java.util.Calendar

object Util {

    /**
     * Midnight at the start of today in the device time zone, in milliseconds. It is the key of
     * today's row in the pedometer Database.
     */
    @JvmStatic
    fun getToday(): Long {
        val c = Calendar.getInstance()
        c.set(Calendar.HOUR_OF_DAY, 0)
        c.set(Calendar.MINUTE, 0)
        c.set(Calendar.SECOND, 0)
        c.set(Calendar.MILLISECOND, 0)
        return c.timeInMillis
    }
}
