/*
 * Room entity for one tracking point: position, speed, per-point and cumulative distance, climb
 * and time, plus a status code. Every column is nullable, so a point can be stored before all of
 * its values are known. The two readable getters pass the cumulative distance and the average
 * speed to ConverterUtils to get display strings.
 */
package si.tellenia.livemining.database.sportstracker

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import si.tellenia.livemining.utils.ConverterUtils

@Entity(tableName = "SportsTracker")
class SportsTrackerModel {
    /**
     * Leave this null when inserting so Room assigns the next id; SportsTrackerDao.getLastPoint
     * orders by this key to find the newest row.
     */
    @PrimaryKey(autoGenerate = true)
    var key: Long? = null

    @ColumnInfo(name = "timestamp")
    var timestamp: Long? = null

    @ColumnInfo(name = "lat")
    var lat: Double? = null

    @ColumnInfo(name = "lng")
    var lng: Double? = null

    @ColumnInfo(name = "alt")
    var alt: Double? = null

    @ColumnInfo(name = "speed")
    var speed: Double? = null

    @ColumnInfo(name = "data")
    var data: String? = null

    @ColumnInfo(name = "distance")
    var distance: Double? = null

    @ColumnInfo(name = "climb")
    var climb: Double? = null

    @ColumnInfo(name = "time")
    var time: Long? = null

    @ColumnInfo(name = "cumulativeDistance")
    var cumulativeDistance: Double? = null

    @ColumnInfo(name = "cumulativeClimb")
    var cumulativeClimb: Double? = null

    @ColumnInfo(name = "cumulativeDescent")
    var cumulativeDescent: Double? = null

    @ColumnInfo(name = "cumulativeTime")
    var cumulativeTime: Long? = null

    @ColumnInfo(name = "averageSpeed")
    var averageSpeed: Double? = null

    @ColumnInfo(name = "duration")
    var duration: Long? = null

    @ColumnInfo(name = "status")
    var status: Int? = null

    /**
     * Shows only the timestamp, position and duration, which is enough to tell points apart in
     * logs.
     */
    override fun toString(): String {
        return "SportsTrackerModel(timestamp=$timestamp, lat=$lat, lng=$lng, duration=$duration)"
    }

    fun getReadableDistance():String{
        return ConverterUtils.getReadableDistance(cumulativeDistance)
    }
    fun getReadableSpeed():String{
        return ConverterUtils.getReadableSpeed(averageSpeed)
    }
}
