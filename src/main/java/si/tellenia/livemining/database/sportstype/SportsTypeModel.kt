/*
 * One sport type that serves as both a Room row and a Gson-mapped object, and is Serializable so
 * it can be put in Bundles and Intents.
 */
package si.tellenia.livemining.database.sportstype

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Entity(tableName = "SportsType")
class SportsTypeModel : Serializable {
    @PrimaryKey(autoGenerate = true)
    var key: Long? = null
    @SerializedName("name")
    @ColumnInfo(name = "name")
    var name: String? = null
    @SerializedName("description")
    @ColumnInfo(name = "description")
    var description: String? = null
    /**
     * The JSON key sportActivityTypeId and the column activity_type_id are different names, so
     * each one can be changed without touching the other.
     */
    @SerializedName("sportActivityTypeId")
    @ColumnInfo(name = "activity_type_id")
    var activityTypeId: Int? = null
    @SerializedName("icon")
    @ColumnInfo(name = "icon")
    var icon: String? = null
}
