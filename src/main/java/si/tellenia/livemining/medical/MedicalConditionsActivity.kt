/*
 * Builds the medical tracker menu. onCreate assembles a list of seven MedicalConditionsItem
 * entries. Each entry pairs a title and icon resource with a callback that opens one tracker
 * screen and logs an analytics event. The list then goes to MedicalConditionsAdapter on the
 * layout's RecyclerView. The screen title and analytics tag are supplied through overrides of
 * RecyclerActivity.
 */
package si.tellenia.livemining.medical

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import kotlin.jvm.JvmStatic

import si.tellenia.livemining.R
import si.tellenia.livemining.activities.RecyclerActivity
import si.tellenia.livemining.medical.bloodpressure.BloodPressureActivity
import si.tellenia.livemining.medical.bloodsugar.BloodSugarInputActivity
import si.tellenia.livemining.medical.bmi.BMIInputActivity
import si.tellenia.livemining.medical.breathe.BreatheCounterActivity
import si.tellenia.livemining.medical.feels.FeelsSelectionActivity
import si.tellenia.livemining.medical.heartrate.HeartRateActivity
import si.tellenia.livemining.medical.weight.WeightInputActivity
import si.tellenia.livemining.utils.SessionManager
import si.tellenia.livemining.utils.analytics.AnalyticsUtils

class MedicalConditionsActivity: RecyclerActivity() {
    companion object {
        @JvmStatic
        fun newIntent(context: Context) = Intent(context, MedicalConditionsActivity::class.java)
    }

    override fun getAnalyticsTag(): String {
        return "MedicalConditionsActivity"
    }

    override fun getTitleResource(): Int {
        return R.string.feeling_symptoms
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // List order is display order, because the adapter binds items by position; the first item
        // added becomes row 0.
        val data = ArrayList<MedicalConditionsItem>()
        // Inside these lambdas, this is the activity rather than the item, because the callback
        // type has no receiver.
        data.add(MedicalConditionsItem(R.string.tracker_feel, R.drawable.ic_feel) {
            startOnlineActivity(FeelsSelectionActivity.newIntent(this ))
            // The event is logged after the screen is requested, with the literal string
            // analyticsTag as the tag and a per-tracker event name.
            AnalyticsUtils.trackKeyEvent(SessionManager.sessionId, "analyticsTag", "FeelsSelectionActivityOpen", this)
        })

        data.add(MedicalConditionsItem(R.string.tracker_heart_rate, R.drawable.ic_heartrate) {
            startOnlineActivity(HeartRateActivity.newIntent(this))
            AnalyticsUtils.trackKeyEvent(SessionManager.sessionId, "analyticsTag", "HeartRateOpen", this)
        })

        data.add(MedicalConditionsItem(R.string.breathe_title, R.drawable.icon_vector_respiratory) {
            startOnlineActivity(BreatheCounterActivity.newIntent(this))
            AnalyticsUtils.trackKeyEvent(SessionManager.sessionId, "analyticsTag", "BreatheCounterActivityOpen", this)
        })


        data.add(MedicalConditionsItem(R.string.tracker_blood_pressure, R.drawable.ic_blood_pressure) {
            startOnlineActivity(BloodPressureActivity.newIntent(this))
            AnalyticsUtils.trackKeyEvent(SessionManager.sessionId, "analyticsTag", "BloodPressureOpen", this)
        })


        data.add(MedicalConditionsItem(R.string.tracker_start_weight, R.drawable.icon_vector_weight) {
            startOnlineActivity(WeightInputActivity.newIntent(this))
            AnalyticsUtils.trackKeyEvent(SessionManager.sessionId, "analyticsTag", "WeightOpen", this)
        })

        data.add(MedicalConditionsItem(R.string.bmi_title, R.drawable.icon_vector_bmi) {
            startOnlineActivity(BMIInputActivity.newIntent(this))
            AnalyticsUtils.trackKeyEvent(SessionManager.sessionId, "analyticsTag", "BMIOpen", this)
        })

        data.add(MedicalConditionsItem(R.string.blood_sugar_title, R.drawable.icon_vector_blood_sugar) {
            startOnlineActivity(BloodSugarInputActivity.newIntent(this))
            AnalyticsUtils.trackKeyEvent(SessionManager.sessionId, "analyticsTag", "BloodSugarOpen", this)
        })

        // The adapter keeps this list as its items, and nothing is added after this point, so no
        // change notification is needed.
        val adapter = MedicalConditionsAdapter(data)
        // This relies on super.onCreate having set a content view that contains R.id.recyclerview;
        // both lookups return that same view.
        findViewById<RecyclerView>(R.id.recyclerview).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyclerview).adapter = adapter
    }
}
