package si.tellenia.livemining.database.analytics

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One queued analytics request; AnalyticsUtils sends each stored URL once online.
 */
@Entity(tableName = "analytics")
class AnalyticsModel {
    @PrimaryKey(autoGenerate = true)
    var key: Long? = null
    var request: String? = null
}
