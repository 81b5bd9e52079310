package si.tellenia.livemining.database.eventtype

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * Room and Gson both use this class; the key is local only and not part of the backend JSON.
 */
@Entity(tableName = "EventActivityType")
class EventActivityTypeModel : Serializable {
    @PrimaryKey(autoGenerate = true)
    var key: Long? = null
    var eventActivityTypeId: Int? = null
    var displayName: String? = null
    var icon: String? = null
    var unitDescription: String? = null
}
