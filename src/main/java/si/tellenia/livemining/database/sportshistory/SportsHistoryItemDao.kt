/*
 * Room DAO for sports history items; the suspend methods let Room run the work off the main
 * thread, while getAllLiveData is observed and deleteAll blocks its caller.
 */
package si.tellenia.livemining.database.sportshistory

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface SportsHistoryItemDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(model: SportsHistoryItemModel)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(models: List<SportsHistoryItemModel>)

    /**
     * A severity row with the same start timestamp marks the item validatedByMe '1', otherwise
     * '0'; several such rows repeat the item.
     */
    @Query("SELECT a.*, case when b.startTimestamp IS NULL THEN '0' ELSE '1' END AS validatedByMe FROM sportshistoryitem a LEFT JOIN activityhistoryitemseverity b on a.activityStartedTimestamp = b.startTimestamp order by a.activityFinishedTimestamp DESC")
    fun getAllLiveData() : LiveData<List<SportsHistoryItemModel>>

    @Query("SELECT * FROM sportshistoryitem ORDER BY activityFinishedTimestamp DESC")
    suspend fun getAll() : List<SportsHistoryItemModel>


    /**
     * Room returns the first row, which is the latest finish time, or null when the table is
     * empty.
     */
    @Query("SELECT activityFinishedTimestamp FROM sportshistoryitem ORDER BY activityFinishedTimestamp DESC")
    suspend fun getLatestActivityFinishTime(): Double?

    @Query("DELETE FROM sportshistoryitem")
    fun deleteAll()
}
