/*
 * Room entity for the feels table; it is also Serializable so an instance can be passed whole, and
 * every column is nullable.
 */
package si.tellenia.livemining.database.feels

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

@Entity(tableName = "feels")
class FeelsModel : Serializable {
    /**
     * Left null, Room assigns a new uid on insert; a set value makes the REPLACE insert overwrite
     * that row.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "uid")
    var key: Long? = null

    @ColumnInfo(name = "activity")
    var activityId : Int? = null

    @ColumnInfo(name = "feelsid")
    var feelsIds : String? = null

    @ColumnInfo(name = "feelsdata")
    var feelsdata : String? = null

    @ColumnInfo(name = "timestamp")
    var timestamp : Long? = null
}
