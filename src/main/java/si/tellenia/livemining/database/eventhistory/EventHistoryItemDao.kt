/*
 * Room DAO for the event history table. insertAll replaces rows that share an id, so storing the
 * same events again updates them. getAll lists rows newest timeCreated first. deleteAll is not
 * suspending, so Room's main-thread check requires calling it off the main thread.
 */
package si.tellenia.livemining.database.eventhistory

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface EventHistoryItemDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(models: List<EventHistoryItemModel>)

    @Query("SELECT * FROM eventhistoryitem ORDER BY timeCreated DESC")
    suspend fun getAll(): List<EventHistoryItemModel>

    /**
     * The newest creation time, or null when the table is empty.
     */
    @Query("SELECT MAX(timeCreated) FROM eventhistoryitem")
    suspend fun getLatestEventTimeCreated(): Long?

    @Query("DELETE FROM eventhistoryitem")
    fun deleteAll()
}
