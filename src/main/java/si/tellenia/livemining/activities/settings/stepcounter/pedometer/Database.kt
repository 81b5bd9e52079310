package si.tellenia.livemining.activities.settings.stepcounter.pedometer

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * Steps per day, one row per day keyed by the day's midnight (Util.getToday()). The row with date
 * -1 holds the steps counted since the last save.
 */
class Database private constructor(context: Context) :
    SQLiteOpenHelper(context, DB_NAME, null, DB_VERSION) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE $TABLE (date INTEGER PRIMARY KEY, steps INTEGER NOT NULL)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    /**
     * @return the steps stored for the given day, or Integer.MIN_VALUE when it has no row.
     */
    fun getSteps(date: Long): Int =
        readableDatabase.rawQuery("SELECT steps FROM $TABLE WHERE date = ?", arrayOf(date.toString()))
            .use { if (it.moveToFirst()) it.getInt(0) else Int.MIN_VALUE }

    /**
     * @return the steps counted since the last save, 0 when none were stored.
     */
    fun getCurrentSteps(): Int = getSteps(-1).takeIf { it != Int.MIN_VALUE } ?: 0

    /**
     * Stores the steps counted since the last save in the row with date -1.
     */
    fun setCurrentSteps(steps: Int) {
        val values = ContentValues()
        values.put("date", -1)
        values.put("steps", steps)
        writableDatabase.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE)
    }

    /**
     * Adds a row for the day; a day that already has a row keeps it.
     */
    fun insertNewDay(date: Long, steps: Int) {
        val values = ContentValues()
        values.put("date", date)
        values.put("steps", steps)
        writableDatabase.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_IGNORE)
    }

    /**
     * Adds steps to the newest day row.
     */
    fun addToLastEntry(steps: Int) {
        writableDatabase.execSQL(
            "UPDATE $TABLE SET steps = steps + ? WHERE date = (SELECT MAX(date) FROM $TABLE WHERE date > 0)",
            arrayOf<Any>(steps)
        )
    }

    companion object {
        private const val DB_NAME = "steps"
        private const val DB_VERSION = 1
        private const val TABLE = "steps"
        private var instance: Database? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): Database =
            instance ?: Database(context.applicationContext).also { instance = it }
    }
}
