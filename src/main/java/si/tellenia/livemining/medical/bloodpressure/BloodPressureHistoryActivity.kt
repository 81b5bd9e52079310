/*
 * Shows the saved blood pressure history in a vertical list with dividers. Data binding inflates
 * the layout and hands it the view model. A loading overlay is shown first and is hidden only in
 * the items observer, so it stays up until the first list arrives. The fetch is started by
 * viewModel.load after the observer is registered.
 */
package si.tellenia.livemining.medical.bloodpressure

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import kotlin.jvm.JvmStatic
import si.tellenia.livemining.R
import si.tellenia.livemining.activities.BaseActivity
import si.tellenia.livemining.databinding.ActivityBloodPressureHistoryBinding

class BloodPressureHistoryActivity : BaseActivity() {

    private lateinit var binding: ActivityBloodPressureHistoryBinding
    private lateinit var viewModel: BloodPressureHistoryViewModel
    private lateinit var adapter: BloodPressureAdapter

    override fun getLayoutResource(): Int = R.layout.activity_blood_pressure_history

    override fun getAnalyticsTag(): String? = "BloodPressureHistory"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = ViewModelProvider(this).get(BloodPressureHistoryViewModel::class.java)

        binding = DataBindingUtil.setContentView(this, getLayoutResource())
        // This exposes the view model to the binding expressions in the layout.
        binding.viewModel = viewModel

        adapter = BloodPressureAdapter()
        binding.rvBloodHistory.adapter = adapter
        val layoutManager = LinearLayoutManager(this)
        binding.rvBloodHistory.layoutManager = layoutManager
        // The divider takes its orientation from the layout manager, which is vertical by default
        // here.
        binding.rvBloodHistory.addItemDecoration(
            DividerItemDecoration(this, layoutManager.orientation)
        )

        showLoadingOverlay()

        viewModel.items.observe(this) {
            runOnUiThread {
                // Each emission replaces the entire adapter list.
                adapter.setItems(it)
                hideLoadingOverlay()
            }
        }

        viewModel.load()
    }

    companion object {
        @JvmStatic
        fun newIntent(context: Context): Intent {
            return Intent(context, BloodPressureHistoryActivity::class.java)
        }
    }
}
