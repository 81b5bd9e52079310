/*
 * Shows a grid of feels loaded through FeelsSelectionViewModel and lets the user save a selection
 * in one of two ways. When the screen was started for a result, the selected items go back to the
 * caller under KEY_FEELS and the screen closes. Otherwise the view model stores them locally and
 * then on the server, together with the share checkbox state. The operationState observer drives
 * the save button and loading overlay: Loading locks the button, any other state unlocks it, and
 * CloseActiviy also closes the screen.
 */
package si.tellenia.livemining.medical.feels

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import org.jetbrains.anko.sdk27.coroutines.onClick
import si.tellenia.livemining.R
import si.tellenia.livemining.databinding.ActivityFeelsSelectionBinding
import si.tellenia.livemining.enums.OperationState
import si.tellenia.livemining.medical.BaseStepActivity
import si.tellenia.livemining.utils.SessionManager
import si.tellenia.livemining.utils.analytics.AnalyticsUtils
import kotlin.math.roundToInt

class FeelsSelectionActivity : BaseStepActivity() {

    private lateinit var binding: ActivityFeelsSelectionBinding
    private lateinit var viewModel: FeelsSelectionViewModel
    private lateinit var adapter: FeelsSelectionAdapter

    /**
     * True only when the activity was launched with startActivityForResult, since callingActivity
     * is null otherwise.
     */
    private val calledForResult get() = callingActivity != null

    override fun getLayoutResource() = R.layout.activity_feels_selection
    override fun getAnalyticsTag() = "SelectFeels"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(FeelsSelectionViewModel::class.java)
        binding = DataBindingUtil.setContentView(this, layoutResource)
        binding.viewModel = viewModel

        // Column width of 88dp converted to pixels using the display density
        val scale = resources.displayMetrics.density
        // For example, a density of 2.0 gives 176 px and a density of 2.625 gives 231 px.
        val dpWidthInPx = (88 * scale).roundToInt()
        binding.feelsList.columnWidth = dpWidthInPx

        adapter = FeelsSelectionAdapter()
        binding.feelsList.adapter = adapter

        viewModel.sensations.observe(this, Observer {
            adapter.setFeels(it)
        })

        viewModel.operationState.observe(this, Observer {
            // Making the button unclickable while saving stops a second tap from starting another
            // save.
            if (it == OperationState.Loading) {
                binding.buttonSave.isClickable = false
                showLoadingOverlay()
            } else {
                // These checks are separate, not one chain: every non-Loading state falls through
                // to re-enable the button and hide the overlay. CloseActiviy shows the toast and
                // closes the screen, while Finished only shows the toast.
                if (it == OperationState.CloseActiviy) {
                    Toast.makeText(this, getString(R.string.saved), Toast.LENGTH_SHORT).show()
                    finish()
                }
                if (it == OperationState.Finished) {
                    Toast.makeText(this, getString(R.string.saved), Toast.LENGTH_SHORT).show()
                }
                if (it == OperationState.Error) {
                    // Keep the screen and the selection so the user can try saving again.
                    Toast.makeText(this, "Saving failed, please try again", Toast.LENGTH_SHORT).show()
                }
                binding.buttonSave.isClickable = true
                hideLoadingOverlay()
            }
        })

        binding.buttonSave.onClick { save() }

        // The loaded list reaches the adapter through the sensations observer above.
        viewModel.getData()

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setTitle(null)

        binding.buttonSave.visibility = View.VISIBLE

        // The checkbox cannot be tapped directly; it toggles only through the tos view, and its
        // checked value is read when saving.
        binding.cbShare.isClickable = false
        binding.tos.setOnClickListener {
            binding.cbShare.isChecked = !binding.cbShare.isChecked
        }
    }

    private fun save() {
        AnalyticsUtils.trackKeyEvent(
            SessionManager.sessionId,
            "analyticsTag",
            "FeelsSave",
            this
        )

        if (calledForResult) {
            // Return result instead of calling server
            val feels = adapter.getSelectedFeels()
            val returnIntent = Intent()
            // The List returned by filter is not accepted by putExtra, but copying it into an
            // ArrayList passes it as a Serializable value.
            returnIntent.putExtra(KEY_FEELS, ArrayList(feels))
            setResult(Activity.RESULT_OK, returnIntent)
            finish()
        } else {
            // Nothing happens here right away; the outcome comes back through the operationState
            // observer.
            viewModel.saveToServerAndExit(adapter.getSelectedFeels(), binding.cbShare.isChecked)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_feels, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The history item opens FeelsHistoryActivity and logs an event; every other item is left
        // to the base class.
        if (item.itemId == R.id.history) {
            startOnlineActivity(Intent(this, FeelsHistoryActivity::class.java))
            AnalyticsUtils.trackKeyEvent(
                SessionManager.sessionId,
                "analyticsTag",
                "FeelsHistoryOpen",
                this
            )
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {

        const val REQUEST_FEELS_ACTIVITY = 103
        const val KEY_FEELS = "KEY_FEELS"

        @JvmStatic
        fun newIntent(context: Context, inStep: Boolean = false): Intent {
            val intent = Intent(context, FeelsSelectionActivity::class.java)
            intent.putExtra("base_step", inStep)
            return intent
        }
    }
}
