/*
 * Room data access for tracking points in the SportsTracker table: single inserts and deletes,
 * full reads ordered by timestamp, a LiveData read that re-emits when the table changes, and a way
 * to fetch the newest row.
 */
package si.tellenia.livemining.database.sportstracker

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query

@Dao
interface SportsTrackerDao {

    @Insert
    fun insert(sportstracker: SportsTrackerModel)

    @Query("SELECT * FROM SportsTracker ORDER BY timestamp")
    fun getAll(): List<SportsTrackerModel>

    @Query("SELECT * FROM SportsTracker ORDER BY timestamp")
    fun getAllLiveData(): LiveData<List<SportsTrackerModel>>

    @Query("DELETE FROM SportsTracker")
    fun deleteAll()

    @Query("SELECT * FROM SportsTracker ORDER BY key DESC LIMIT 1")
    fun getLastPoint(): SportsTrackerModel

    @Delete
    fun deletePoint(point: SportsTrackerModel)
}
