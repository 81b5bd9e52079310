/*
 * Records a blood pressure reading: the user types the upper and lower values into two text
 * fields, may tick the share box, and taps save, which passes both strings, the last known
 * location and the share flag to BloodPressureViewModel.saveData. The activity then reacts only
 * through the view model's operationState, showing a loading overlay, an error toast, or opening
 * the history screen when the save finishes. Sensations picked on another screen come back through
 * onActivityResult and replace the icon row. The toolbar menu also opens the history screen.
 */
package si.tellenia.livemining.medical.bloodpressure

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.JvmStatic
import org.jetbrains.anko.sdk27.coroutines.onClick
import si.tellenia.livemining.R
import si.tellenia.livemining.database.senstionstype.SensationsType
import si.tellenia.livemining.enums.OperationState
import si.tellenia.livemining.medical.BaseStepActivity
import si.tellenia.livemining.sportstracker.activityrecognition.SportTrackerAdapter
import si.tellenia.livemining.utils.SessionManager
import si.tellenia.livemining.utils.analytics.AnalyticsUtils

class BloodPressureActivity : BaseStepActivity() {

    private lateinit var viewModel: BloodPressureViewModel

    override fun getLayoutResource() = R.layout.activity_blood_pressure

    override fun getAnalyticsTag(): String? = "BloodPressure"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // ViewModelProvider(this) scopes the view model to this activity, so it and its
        // operationState outlive configuration changes such as rotation.
        viewModel = ViewModelProvider(this).get(BloodPressureViewModel::class.java)

        // The sensation icon row starts empty and is only filled when request 103 returns a list
        // in onActivityResult.
        findViewById<RecyclerView>(R.id.rv_feels).layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.rv_feels).adapter =
            SportTrackerAdapter.SportTrackerIconAdapter(ArrayList())

        findViewById<Button>(R.id.button_save).onClick {
            save()
        }

        findViewById<Button>(R.id.button_save).onClick {
            save()
        }

        // Only three states are acted on, and any other value is ignored. Finished opens the
        // history and then calls finish, so pressing back from the history does not return to a
        // form that has already been saved.
        viewModel.operationState.observe(this) {
            if (it == OperationState.Loading) showLoadingOverlay()
            if (it == OperationState.Error) {
                hideLoadingOverlay()
                Toast.makeText(this, R.string.error_missing_data, Toast.LENGTH_SHORT).show()
            }
            if (it == OperationState.Finished) {
                hideLoadingOverlay()
                startOnlineActivity(BloodPressureHistoryActivity.newIntent(this))
                finish()
            }
        }

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.title = null
        // The save button is made visible here whatever visibility the layout gives it.
        findViewById<Button>(R.id.button_save).visibility = View.VISIBLE

        val checkBox = findViewById<CheckBox>(R.id.cb_share)
        // A clickable checkbox would handle taps on itself. Turning that off lets the tap go to
        // the row listener below, so the box toggles exactly once per tap anywhere on the row.
        checkBox.isClickable = false
        // The whole terms row toggles the share checkbox
        findViewById<LinearLayout>(R.id.tos).setOnClickListener { checkBox.isChecked = !checkBox.isChecked }
    }

    private fun save() {
        val top = findViewById<EditText>(R.id.et_top).text.toString()
        val bottom = findViewById<EditText>(R.id.et_bottom).text.toString()

        // apply runs the tracking on every tap that reaches saveData without an exception, before
        // any Finished or Error state has been observed, so the event does not depend on the
        // outcome.
        viewModel.saveData(top, bottom, getLastLocation(), findViewById<CheckBox>(R.id.cb_share).isChecked).apply {
            AnalyticsUtils.trackKeyEvent(
                SessionManager.sessionId,
                "analyticsTag",
                "BloodPressureSave",
                this@BloodPressureActivity
            )
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Cancelled results and results without data skip both branches, but super is still called
        // below.
        if (resultCode == Activity.RESULT_OK && data != null) {
            when (requestCode) {
                // Request 103 returns a serialized list of SensationsType under KEY_FEELS.
                103 -> {
                    val sensations: ArrayList<SensationsType> =
                        data.getSerializableExtra("KEY_FEELS") as ArrayList<SensationsType>

                    // Sensations with a null icon are dropped before the adapter is replaced, so
                    // three sensations with one missing icon show two icons, and the previous row
                    // contents are discarded.
                    findViewById<RecyclerView>(R.id.rv_feels).adapter =
                        SportTrackerAdapter.SportTrackerIconAdapter(sensations.filter { it.icon != null }
                            .map {
                                it.icon!!
                            })

                }

                102 -> {
                    data.getIntExtra("KEY_BPM", 0)
                }
            }
        }
        // super runs for every request code and result, so the base class can handle its own
        // requests.
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_bloodpressure, menu)
        // Returning true is what makes the inflated menu visible.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.history) {
            startOnlineActivity(BloodPressureHistoryActivity.newIntent(this))
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        @JvmStatic
        fun newIntent(context: Context, inStep: Boolean = false): Intent {
            return Intent(context, BloodPressureActivity::class.java).apply {
                putExtra("base_step", inStep)
            }
        }
    }
}
