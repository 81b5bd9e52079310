/*
 * Shows the event activity types in a three-column grid and returns the tapped one to the caller.
 * onCreate attaches an empty adapter first and fills it when the repository delivers the types.
 * The adapter reports taps through onEventTypeClicked. That method stores the type in the result
 * intent under KEY_EVENT_TYPE, sets RESULT_OK and finishes, and AddEventActivity reads the type
 * back in onActivityResult.
 */
package si.tellenia.livemining.sportstracker.activityrecognition.event

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import java.io.Serializable

import si.tellenia.livemining.R
import si.tellenia.livemining.activities.BaseActivity
import si.tellenia.livemining.database.eventtype.EventActivityTypeModel
import si.tellenia.livemining.repository.SportsTrackerRepository
import si.tellenia.livemining.utils.SessionManager
import si.tellenia.livemining.utils.analytics.AnalyticsUtils

class SelectEventTypeActivity : BaseActivity(), SelectEventTypeAdapter.EventTypeListener {
    companion object{
        /**
         * AddEventActivity reads the result extra with this same constant.
         */
        const val KEY_EVENT_TYPE = "EventType"
    }

    val sportsTrackerRepository = SportsTrackerRepository()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val adapter = SelectEventTypeAdapter(this)
        findViewById<RecyclerView>(R.id.rv_activity_type).layoutManager = GridLayoutManager(this, 3)
        findViewById<RecyclerView>(R.id.rv_activity_type).adapter = adapter
        sportsTrackerRepository.getEventTypeModels {
            adapter.setEventTypes(it)
        }
    }

    override fun onEventTypeClicked(eventType: EventActivityTypeModel) {
        val intent = Intent()
        // The cast picks putExtra's Serializable overload, and it throws ClassCastException if the
        // model does not implement Serializable.
        intent.putExtra(KEY_EVENT_TYPE, eventType as Serializable)
        setResult(Activity.RESULT_OK, intent)
        finish()
        // This still runs after finish, because finish only schedules the activity to close.
        AnalyticsUtils.trackKeyEvent(SessionManager.sessionId, "analyticsTag", "EventTypeSelected", this)
    }

    override fun getAnalyticsTag(): String {
        return "SelectEventTypeActivity"
    }

    override fun getLayoutResource(): Int {
        return R.layout.activity_select_activity_type
    }

}
