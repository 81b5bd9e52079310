/*
 * Stores activity-recognition transition events in the results table and renders them for display.
 * create copies an ActivityTransitionEvent into a new row stamped with the current time, the DAO
 * persists it, and getString and getIconRes later read the stored activityType and transitionType.
 */
package si.tellenia.livemining.database.recognition

import android.content.Context
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.android.gms.location.ActivityTransition
import com.google.android.gms.location.ActivityTransitionEvent
import com.google.android.gms.location.DetectedActivity
import si.tellenia.livemining.R

@Entity(tableName = "results")
class SportsTrackerActivityTransition {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "timestamp")
    var key: Long? = null
    /**
     * Copied from elapsedRealTimeNanos, so nanoseconds since boot rather than wall-clock time.
     */
    @ColumnInfo(name = "elapsed")
    var elapsedTime: Long? = null
    @ColumnInfo(name = "activitytype")
    var activityType: Int? = null
    @ColumnInfo(name = "transitiontype")
    var transitionType: Int? = null
    /**
     * Wall-clock milliseconds stored under the column uid, which the DAO sorts by for newest-first
     * lists.
     */
    @ColumnInfo(name = "uid")
    var timestamp: Long? = null



    fun getString(context: Context) : String {
        // Any transition type other than enter, including null, is shown as exit.
        val transition = if (transitionType == ActivityTransition.ACTIVITY_TRANSITION_ENTER)
            context.getString(R.string.activity_transition_enter)
        else
            context.getString(R.string.activity_transition_exit)

        var activity = ""

        // Bicycle, running, walking and vehicle get the transition prefix, so entering WALKING
        // gives the enter string, a space, then the walking string; still has no prefix, and any
        // other activity returns an empty string.
        when(activityType) {
            DetectedActivity.ON_BICYCLE-> activity = "$transition ${context.getString(R.string.bicycle)}"
            DetectedActivity.RUNNING -> activity = "$transition ${context.getString(R.string.running)}"
            DetectedActivity.WALKING ->activity = "$transition ${context.getString(R.string.walking)}"
            DetectedActivity.IN_VEHICLE -> activity = "$transition ${context.getString(R.string.vehicle)}"
            DetectedActivity.STILL -> activity = context.getString(R.string.still)
        }
        return activity
    }

    fun getIconRes() : Int {
        return when(activityType) {
            DetectedActivity.ON_BICYCLE-> R.drawable.cycling_icon
            DetectedActivity.RUNNING -> R.drawable.run_icon
            DetectedActivity.WALKING ->  R.drawable.walking_icon
            else -> R.drawable.run_icon
        }
    }

    companion object {
        fun create(activityTransitionEvent: ActivityTransitionEvent) : SportsTrackerActivityTransition {
            val activityTransition = SportsTrackerActivityTransition()
            activityTransition.activityType = activityTransitionEvent.activityType
            activityTransition.transitionType = activityTransitionEvent.transitionType
            activityTransition.elapsedTime = activityTransitionEvent.elapsedRealTimeNanos
            // The time of creation, not of the event itself.
            activityTransition.timestamp = System.currentTimeMillis()

            return activityTransition
        }
    }

}
