/*
 * Lets the user record an integer value for an event activity type and posts it to the server. The
 * chosen type lives in eventType. The floating button replaces it by launching
 * SelectEventTypeActivity, and onActivityResult reads the result. At startup the first type from
 * the repository is used only if no type has been picked yet. updateEventType copies the type's
 * description, icon and name into the header views. Saving checks the type and the value, builds a
 * JSON body and, once the POST calls back, opens the activity history and closes this screen.
 */
package si.tellenia.livemining.sportstracker.activityrecognition.event

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.google.android.material.floatingactionbutton.FloatingActionButton

import org.jetbrains.anko.sdk27.coroutines.onClick
import org.json.JSONObject

import si.tellenia.livemining.R
import si.tellenia.livemining.activities.BaseActivity
import si.tellenia.livemining.database.eventtype.EventActivityTypeModel
import si.tellenia.livemining.networking.Network
import si.tellenia.livemining.repository.SportsTrackerRepository
import si.tellenia.livemining.sportstracker.activityrecognition.SportsActivityHistory
import si.tellenia.livemining.utils.SessionManager
import si.tellenia.livemining.utils.Utilities
import si.tellenia.livemining.utils.analytics.AnalyticsUtils

class AddEventActivity : BaseActivity() {

    companion object{
        const val REQUEST_SELECT_EVENT = 1
    }

    /**
     * Stays null until the repository callback or a picker result sets it, and onSaveClicked
     * refuses to save while it is null.
     */
    var eventType: EventActivityTypeModel? = null
    private val sportsTrackerRepository = SportsTrackerRepository()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        findViewById<FloatingActionButton>(R.id.fab_event).apply {
            setImageResource(R.drawable.ic_edit)
            imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.color_orange_new))
            backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.white))
            onClick {
                startActivityForResult(Intent(this@AddEventActivity, SelectEventTypeActivity::class.java), REQUEST_SELECT_EVENT)
                AnalyticsUtils.trackKeyEvent(SessionManager.sessionId, "analyticsTag", "EventTypeChange", this@AddEventActivity)
            }
        }

        findViewById<View>(R.id.button_start).onClick { onSaveClicked() }

        // Default to the first event type unless one was already chosen
        sportsTrackerRepository.getEventTypeModels {
            if(eventType != null) return@getEventTypeModels
            // An empty list leaves eventType null, so updateEventType changes no views.
            eventType = it.firstOrNull()
            updateEventType()
        }
    }

    private fun updateEventType() {
        eventType?.let {
            findViewById<TextView>(R.id.tv_title_add_event).text = it.unitDescription
            // R.drawable.run_icon is passed as the default drawable for the lookup by icon name.
            findViewById<ImageView>(R.id.iv_icon).setImageResource(Utilities.getDrawableId(this, it.icon, packageName, R.drawable.run_icon))
            findViewById<TextView>(R.id.tv_line_3).text = it.displayName
        }
    }

    private fun onSaveClicked() {

        val editText = findViewById<EditText>(R.id.et_value)
        AnalyticsUtils.trackKeyEvent(SessionManager.sessionId, "analyticsTag", "EventSave", this)

        // The null and empty tests come before the parse. toIntOrNull then rejects text such as
        // "12.5", "abc" or "3000000000", which is beyond the Int range, so the toInt call below
        // cannot throw.
        if(eventType == null || editText.text == null || editText.text.isEmpty() || editText.text.toString().toIntOrNull() == null) {
            Toast.makeText(this, R.string.missing_data_text, Toast.LENGTH_SHORT).show()
            return
        }
        val jsonObject = JSONObject().apply {
            put("eventActivityTypeId", eventType!!.eventActivityTypeId)
            put("value", editText.text.toString().toInt())
            // The two fields read the clock separately, so they can differ by a millisecond.
            put("timestamp", System.currentTimeMillis())
            put("timeCreated", System.currentTimeMillis())
        }

        Network.postRequest("https://api.example/api/EventActivities", jsonObject) {
            startOnlineActivity(Intent(this@AddEventActivity, SportsActivityHistory::class.java))
            finish()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Anything other than an OK result with data from the type picker goes to default
        // handling, so cancelling the picker keeps the current eventType.
        if(resultCode != Activity.RESULT_OK || requestCode != REQUEST_SELECT_EVENT || data == null) {
            super.onActivityResult(requestCode, resultCode, data)
            return
        }

        val eventTypeModel = data.getSerializableExtra(SelectEventTypeActivity.KEY_EVENT_TYPE)
        // The cast is to a nullable type, so a missing extra sets eventType to null and
        // updateEventType leaves the views as they were.
        eventType = eventTypeModel as EventActivityTypeModel?
        updateEventType()
    }

    override fun getAnalyticsTag(): String {
        return "AddEventActivity"
    }

    override fun getLayoutResource(): Int {
        return R.layout.activity_add_event
    }

}
