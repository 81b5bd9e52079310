/*
 * Shows a list of waste sites that a WastePointViewModel loads, and lets the user open a site's
 * details or start a new report. onCreate wires the data-bound layout, the RecyclerView adapter
 * and two LiveData observers before asking the view model to fetch. Fetched sites flow from the
 * view model's wasteSites into the adapter. The operationState stream drives the loading overlay
 * and can close the screen. A fetch also runs on every resume, so the list is reloaded after
 * returning from the detail or report screens.
 */
package si.tellenia.livemining.activities.wastepoints

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import si.tellenia.livemining.R
import si.tellenia.livemining.activities.BaseActivity
import si.tellenia.livemining.databinding.ActivityWastePointsListBinding
import si.tellenia.livemining.enums.OperationState

class WastePointListActivity : BaseActivity() {

    override fun getLayoutResource() = R.layout.activity_waste_points_list
    override fun getAnalyticsTag() = "WastePointListActivity"

    private lateinit var binding: ActivityWastePointsListBinding
    private lateinit var adapter: WastePointAdapter
    private lateinit var viewModel: WastePointViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = ViewModelProvider(this).get(WastePointViewModel::class.java)
        binding = DataBindingUtil.setContentView(this, layoutResource)
        binding.viewModel = viewModel

        // The adapter reports only a row index, so the site is looked up in the view model's
        // current list at click time; nothing opens when that list is null or the site has no
        // wasteSiteId.
        adapter = WastePointAdapter { index ->
            val selectedWastePoint = viewModel.wasteSites.value?.get(index)
            selectedWastePoint?.wasteSiteId?.let { id ->
                startActivity(WastePointDetailActivity.newIntent(this, id))
            }
        }

        binding.listHistory.adapter = adapter

        val linearLayoutManager = LinearLayoutManager(this)
        binding.listHistory.layoutManager = linearLayoutManager

        val divider = DividerItemDecoration(binding.listHistory.context, linearLayoutManager.orientation)
        binding.listHistory.addItemDecoration(divider)

        // Each new list from the view model replaces the adapter's data.
        viewModel.wasteSites.observe(this, Observer {
            adapter.setWasteSites(it)
        })

        viewModel.operationState.observe(this, Observer {
            // Only Loading shows the overlay; Finished, Error and any other state hide it, and
            // CloseActiviy ends the activity.
            when(it) {
                OperationState.Loading -> {
                    showLoadingOverlay()
                }
                OperationState.Finished -> {
                    hideLoadingOverlay()
                }
                OperationState.Error -> {
                    hideLoadingOverlay()
                }
                OperationState.CloseActiviy -> {
                    finish()
                }
                else -> {
                    hideLoadingOverlay()
                }
            }
        })

        viewModel.fetchWastePoints()

        setSupportActionBar(binding.toolbarListWastePoints)
        // Clearing the title leaves only the toolbar itself and its menu showing.
        supportActionBar?.title = null
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_waste_site, menu)
        return true;
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the add item is handled here; any other item falls through to the base class.
        when(item.itemId) {
            R.id.waste_site_add -> {
                startActivity(WastePointReportActivity.newIntent(this))
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()

        viewModel.fetchWastePoints()
    }

}
