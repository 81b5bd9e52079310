/*
 * Stores one step-count interval: its start and end times, the counter reading at each end,
 * carried-over steps, and a synced mark.
 */
package si.tellenia.livemining.database.steps

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "Steps")
class StepsModel {
    /**
     * This id is not generated; the caller sets it, and StepsDao.insert replaces any existing row
     * with the same id.
     */
    @PrimaryKey
    var stepsId : Int = 0
    var startTimestamp : Long = 0
    var endTimestamp : Long = 0
    var startSteps : Long = 0
    var endSteps : Long = 0
    var carryOverSteps : Long = 0
    /**
     * Room stores this as 0 or 1, which is what the synced= filters in StepsDao compare against.
     */
    var synced : Boolean = false

    override fun toString(): String {
        return "stepsId: $stepsId" +
                "\nstartTimestamp: $startTimestamp" +
                "\nendTimestamp: $endTimestamp" +
                "\nstartSteps: $startSteps" +
                "\nendSteps: $endSteps" +
                "\ncarryOverSteps: $carryOverSteps" +
                "\nsynced: $synced"
    }
}
