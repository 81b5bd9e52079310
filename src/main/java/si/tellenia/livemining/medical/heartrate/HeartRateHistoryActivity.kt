/*
 * Shows heart rate history as a vertical list with dividers between rows. On create it finds the
 * list view, gets the view model, attaches a new adapter and shows a loading overlay. It then
 * observes the view model's items. Each update wraps every record in a HeartRateHistoryItem,
 * replaces the adapter's rows and hides the overlay.
 */
package si.tellenia.livemining.medical.heartrate

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import si.tellenia.livemining.R
import si.tellenia.livemining.activities.BaseActivity

class HeartRateHistoryActivity : BaseActivity() {

    private lateinit var viewModel: HeartRateViewModel
    private lateinit var adapter: HeartRateHistoryAdapter
    private lateinit var rv_hr_history: RecyclerView

    override fun getLayoutResource(): Int {
        return R.layout.activity_heart_rate_history
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        rv_hr_history = findViewById(R.id.rv_hr_history)

        // ViewModelProvider scoped to this activity keeps the same HeartRateViewModel across
        // configuration changes, so the fetch in its init is not repeated on rotation.
        viewModel = ViewModelProvider(this).get(HeartRateViewModel::class.java)
        rv_hr_history.layoutManager = LinearLayoutManager(this)
        adapter = HeartRateHistoryAdapter()
        rv_hr_history.adapter = adapter
        rv_hr_history.addItemDecoration(
            DividerItemDecoration(
                this,
                DividerItemDecoration.VERTICAL
            )
        )

        // The overlay is hidden only inside the observer below, so it stays up until the first
        // list arrives.
        showLoadingOverlay()

        // LiveData delivers its latest value to a new observer, so after a rotation the list is
        // rebuilt at once from the retained view model.
        viewModel.items.observe(this, Observer { items ->
            val historyItems = mutableListOf<BaseHeartRateHistoryItem>()
            items.forEach{ item->
                historyItems.add(HeartRateHistoryItem(item))
            }

            // setItems replaces the rows rather than appending, so each emission redraws the whole
            // list.
            adapter.setItems(historyItems)
            hideLoadingOverlay()
        })
    }

    override fun getAnalyticsTag(): String {
        return "HeartRateHistory"
    }
}
