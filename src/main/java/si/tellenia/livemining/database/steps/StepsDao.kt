/*
 * Room access to step-count intervals that carry a synced flag: upserts by stepsId, reads of
 * unsynced rows, a live query over a time window, and pruning of old synced rows.
 */
package si.tellenia.livemining.database.steps

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface StepsDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(steps: StepsModel)

    @Query("SELECT * FROM Steps WHERE synced=0")
    fun getUnsyncedNew() : List<StepsModel>

    /**
     * Pass synced as 0 or 1, because Room stores the Boolean as an integer. Only intervals that
     * lie wholly inside the from–to range match.
     */
    @Query("SELECT * FROM Steps WHERE startTimestamp>=(:from) AND endTimestamp<=(:to) AND synced=(:synced)")
    fun getExactLive(from: Long, to : Long, synced : Int): LiveData<List<StepsModel>>

    @Query("DELETE FROM Steps WHERE endTimestamp<(:before) AND synced=1")
    fun deleteUnsyncedBefore(before : Long)

}
