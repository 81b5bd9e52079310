/*
 * Room DAO for medicalconditiontypes: single rows or whole lists are inserted with replacement on
 * key conflict, and the table is read by id, as a blocking list, or as LiveData that re-emits when
 * the table changes.
 */
package si.tellenia.livemining.database.medicalconditions

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface MedicalConditionTypeDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(medicalConditionType: MedicalConditionType)

    /**
     * Each list element that clashes with an existing primary key replaces that row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(medicalConditionTypeList: List<MedicalConditionType>)

    @Query("DELETE FROM medicalconditiontypes")
    fun deleteAll()

    @Query("SELECT * FROM medicalconditiontypes WHERE medicalConditionTypeId = :medicalConditionTypeId")
    fun getItem(medicalConditionTypeId: Int): MedicalConditionType;

    @Query("SELECT * FROM medicalconditiontypes")
    fun getAll(): List<MedicalConditionType>

    @Query("SELECT * FROM medicalconditiontypes")
    fun getMedicalConditionTypes(): LiveData<List<MedicalConditionType>>
}
