/*
 * Room DAO that reads every queued analytics row and clears the whole table.
 */
package si.tellenia.livemining.database.analytics

import androidx.room.Dao
import androidx.room.Query

@Dao
interface AnalyticsDao {

    @Query("SELECT * FROM analytics")
    fun getAll(): List<AnalyticsModel>

    @Query("DELETE FROM analytics")
    fun deleteAll()
}
