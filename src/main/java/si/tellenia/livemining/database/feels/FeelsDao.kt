/*
 * Room DAO for the feels table: single-row inserts, reads per activity or of every row, and
 * deletes of all rows or of one activity's rows.
 */
package si.tellenia.livemining.database.feels

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface FeelsDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(feels: FeelsModel)

    @Query("DELETE from feels")
    fun deleteAll()

    /**
     * Called without an argument it removes only rows whose activity is -1.
     */
    @Query("DELETE from feels WHERE activity = :activityId")
    fun deleteTempDataForActivity(activityId: Int = -1)

    @Query("SELECT * FROM feels WHERE activity = :activityId")
    fun getAllForActivity(activityId: Int): List<FeelsModel>

    @Query("SELECT * FROM feels")
    fun getAll(): List<FeelsModel>

}
