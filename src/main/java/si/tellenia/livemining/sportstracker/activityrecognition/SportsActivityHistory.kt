/*
 * Shows a tabbed sports history screen. A view model exposes the history data and a loading state
 * as observable streams, and each data update is passed to every fragment held by the pager
 * adapter. The pager, tabs, toolbar and both observers are set up before load is called. The
 * loading overlay follows the state stream, and it is also hidden whenever data arrives.
 */
package si.tellenia.livemining.sportstracker.activityrecognition

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import si.tellenia.livemining.R
import si.tellenia.livemining.activities.BaseActivity
import si.tellenia.livemining.enums.OperationState
import si.tellenia.livemining.models.sportstracker.history.SportsHistoryModel
import si.tellenia.livemining.widgets.ToolbarBackTitle

class SportsActivityHistory : BaseActivity() {
    private lateinit var viewModel: SportsHistoryViewModel
    private lateinit var pagerAdapter: SportsHistoryPagerAdapter

    override fun getLayoutResource() = R.layout.activity_sport_history

    override fun getAnalyticsTag() = "SportsActivityHistory"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = ViewModelProvider(this).get(SportsHistoryViewModel::class.java)

        pagerAdapter = SportsHistoryPagerAdapter(supportFragmentManager, this)

        val vp = findViewById<ViewPager>(R.id.sport_history_view_pager)
        // Keeps up to three pages on each side of the current one alive, so their fragments are
        // not destroyed while the user swipes between tabs.
        vp.offscreenPageLimit = 3
        vp.adapter = pagerAdapter

        // The TabLayout is looked up inside the pager's own view tree, not the activity root, so
        // it must sit inside the ViewPager in the layout.
        val tabs = vp.findViewById<TabLayout>(R.id.sport_history_tab_layout)
        tabs.setupWithViewPager(vp)

        findViewById<ToolbarBackTitle>(R.id.tb_base_view).apply {
            setTitle(R.string.tracker_history)
            setBackButtonAction(this@SportsActivityHistory)
        }

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        // Clearing the action bar title leaves ToolbarBackTitle as the only title this screen
        // sets.
        supportActionBar?.title = null

        viewModel.items.observe(this) { processData(it) }
        viewModel.state.observe(this) { state ->
            if (state == OperationState.Loading) {
                showLoadingOverlay()
            } else {
                hideLoadingOverlay()
            }
        }

        viewModel.load()
    }

    private fun processData(input: SportsHistoryModel) {
        // Every fragment the adapter holds gets the same model instance.
        pagerAdapter.fragments.forEach { it.setItemsFragment(input) }

        // The overlay is hidden here even if the state stream has not yet left Loading.
        hideLoadingOverlay()
    }
}
