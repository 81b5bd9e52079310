/*
 * Room access to SportsTypeModel rows: insert one, read all in no set order, observe all through
 * LiveData, or clear the table.
 */
package si.tellenia.livemining.database.sportstype

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface SportsTypeDao {

    @Insert
    fun insert(steps: SportsTypeModel)

    @Query("SELECT * FROM SportsType")
    fun getAll(): List<SportsTypeModel>

    @Query("SELECT * FROM SportsType")
    fun getAllLiveData(): LiveData<List<SportsTypeModel>>

    @Query("DELETE FROM SportsType")
    fun deleteAll()
}
