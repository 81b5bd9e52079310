package si.tellenia.livemining.database.senstionstype

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * Room and Gson both use this class; the key is local only and not part of the backend JSON.
 */
@Entity(tableName = "SensationsType")
class SensationsType : Serializable {
    @PrimaryKey(autoGenerate = true)
    var key: Long? = null
    var sensationTypeId: Int? = null
    var displayName: String? = null
    var description: String? = null
    var icon: String? = null

    /**
     * Selection state of the feels screen; not stored.
     */
    @Ignore
    var isSelected: Boolean = false
}
