/*
 * Room access to the SensationsType table, built the same way as the other type DAOs: insert one
 * row, read all rows once or as observable LiveData, and delete all rows.
 */
package si.tellenia.livemining.database.sportstype

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import si.tellenia.livemining.database.senstionstype.SensationsType

@Dao
interface SensationsTypeDao {

    @Insert
    fun insert(steps: SensationsType)

    @Query("SELECT * FROM SensationsType")
    fun getAll(): List<SensationsType>

    @Query("SELECT * FROM SensationsType")
    fun getAllLiveData(): LiveData<List<SensationsType>>

    @Query("DELETE FROM SensationsType")
    fun deleteAll()
}
