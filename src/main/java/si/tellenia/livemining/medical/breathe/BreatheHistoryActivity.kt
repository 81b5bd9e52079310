/*
 * Shows saved breathe readings as a list. onCreate creates the adapter and wires the RecyclerView
 * with dividers. It shows the loading overlay until BloodPressureHistoryViewModel publishes its
 * items. Each APIHeartRate is then wrapped in a HeartRateHistoryItem and handed to the adapter.
 * The layout is the heart-rate history layout.
 */
package si.tellenia.livemining.medical.breathe

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import si.tellenia.livemining.R
import si.tellenia.livemining.activities.BaseActivity

class BreatheHistoryActivity : BaseActivity() {
    private lateinit var adapter: BreatheHistoryAdapter
    private lateinit var viewModel: BloodPressureHistoryViewModel

    companion object{
        @JvmStatic
        fun newIntent(context: Context): Intent {
            return Intent(context, BreatheHistoryActivity::class.java)
        }
    }

    override fun getLayoutResource() = R.layout.activity_heart_rate_history

    override fun getAnalyticsTag() = "BreatheHistory"


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter  = BreatheHistoryAdapter()
        viewModel = ViewModelProvider(this).get(BloodPressureHistoryViewModel::class.java)

        findViewById<RecyclerView>(R.id.rv_hr_history).apply {
            // The divider takes the layout manager's orientation (vertical by default), so the
            // lines run between rows.
            layoutManager = LinearLayoutManager(context).also {
                addItemDecoration(DividerItemDecoration(context, it.orientation))
            }
            // Inside apply, a bare adapter would name the RecyclerView's own property, so the
            // qualified name is needed to assign the activity's field.
            adapter = this@BreatheHistoryActivity.adapter
        }

        // LiveData hands its latest value to a new observer, so if the view model already holds
        // items, the overlay is hidden right away.
        showLoadingOverlay()

        viewModel.items.observe(this, Observer {
            adapter.setItems(it.map { item ->
                HeartRateHistoryItem(item)
            })
            hideLoadingOverlay()
        })
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.title = null
    }
}
