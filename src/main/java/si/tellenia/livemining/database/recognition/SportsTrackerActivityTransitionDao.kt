/*
 * Room DAO for the results table of recognized activity transitions: inserts, full deletion, an
 * unordered blocking read, and a LiveData list for observers.
 */
package si.tellenia.livemining.database.recognition

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface SportsTrackerActivityTransitionDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(transitionEvent: SportsTrackerActivityTransition)

    @Query("DELETE FROM results")
    fun deleteAll()

    /**
     * uid holds the wall-clock time set in create, so this lists the newest transitions first.
     */
    @Query("SELECT * FROM results ORDER BY uid DESC")
    fun getAllLiveData(): LiveData<List<SportsTrackerActivityTransition>>

    @Query("SELECT * FROM results")
    fun getAll(): List<SportsTrackerActivityTransition>

}
