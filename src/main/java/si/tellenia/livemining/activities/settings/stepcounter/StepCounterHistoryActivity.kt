/*
 * Shows the step counter history screen. It has a list fed by the view model's history and a graph
 * fragment that reads the same activity-scoped view model. onCreate binds the layout and attaches
 * observers for history and loading state before calling loadHistory, so the Loading and Finished
 * states show and hide the overlay. The graph fragment is added only on first creation.
 */
package si.tellenia.livemining.activities.settings.stepcounter

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import si.tellenia.livemining.R
import si.tellenia.livemining.activities.BaseActivity
import si.tellenia.livemining.databinding.ActivityStepCounterHistoryBinding
import si.tellenia.livemining.enums.OperationState

class StepCounterHistoryActivity:BaseActivity() {
    /**
     * This is scoped to this activity, so the graph fragment, which asks the provider of its
     * activity, receives this same instance and its graph data.
     */
    private val viewModel: StepCounterViewModel by lazy {
        ViewModelProvider(this).get(StepCounterViewModel::class.java)
    }

    override fun getAnalyticsTag(): String = "StepCounterHistory"
    override fun getLayoutResource(): Int = R.layout.activity_step_counter_history

    private lateinit var binding:ActivityStepCounterHistoryBinding

    private val adapter = StepCounterAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(
            this,
            layoutResource
        )

        binding.viewModel = viewModel

        binding.tbBaseView.apply {
            setTitle(R.string.tracker_history)
            setBackButtonAction(this@StepCounterHistoryActivity)
        }

        binding.stepCounterHistory.apply {
            layoutManager = LinearLayoutManager(this@StepCounterHistoryActivity)
            adapter = this@StepCounterHistoryActivity.adapter
            addItemDecoration(DividerItemDecoration(this@StepCounterHistoryActivity, DividerItemDecoration.VERTICAL))
        }

        // Each delivered history record replaces the adapter's items as a whole.
        viewModel.history.observe(this, Observer {
            adapter.setItems(it)
        })

        // Any other state leaves the overlay as it is.
        viewModel.operationState.observe(this, Observer {
            when(it) {
                OperationState.Loading->{
                    showLoadingOverlay()
                }
                OperationState.Finished->{
                    hideLoadingOverlay()
                }
                else -> {}
            }
        })

        // The view model survives recreation, so a rotated activity calls this again and reloads
        // history.
        viewModel.loadHistory()

        // After recreation the fragment manager restores the existing fragment itself, and adding
        // another would place a second graph in the container.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.step_counter_history_graph, StepCounterHistoryGraphFragment()).commit()
        }

    }


}
