package si.tellenia.livemining.database.sportshistory

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Backs the table that SportsHistoryItemDao.getAllLiveData joins on startTimestamp.
 */
@Entity(tableName = "activityhistoryitemseverity")
class ActivityHistoryItemSeverity {
    @PrimaryKey(autoGenerate = true)
    var key: Long? = null
    var startTimestamp: Double? = null
}
