/*
 * Room access to the EventActivityType table: plain inserts, unordered reads as a list or as
 * LiveData that re-emits on table changes, and removal of every row.
 */
package si.tellenia.livemining.database.sportstype

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import si.tellenia.livemining.database.eventtype.EventActivityTypeModel

@Dao
interface EventActivityTypeDao {

    @Insert
    fun insert(steps: EventActivityTypeModel)

    @Query("SELECT * FROM EventActivityType")
    fun getAll(): List<EventActivityTypeModel>

    @Query("SELECT * FROM EventActivityType")
    fun getAllLiveData(): LiveData<List<EventActivityTypeModel>>

    @Query("DELETE FROM EventActivityType")
    fun deleteAll()
}
