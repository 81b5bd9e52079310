/*
 * Room entity whose single column, the type id, is also its primary key.
 */
package si.tellenia.livemining.database.medicalconditions

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "medicalconditiontypes")
class MedicalConditionType {
    @PrimaryKey
    var medicalConditionTypeId: Int = 0
}
