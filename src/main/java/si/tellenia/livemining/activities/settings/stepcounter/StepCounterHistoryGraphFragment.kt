/*
 * Shows the history graph as a tabbed pager inside the step counter history screen. It inflates a
 * pager layout and connects its tabs to a SportsStatisticsGraphPagerAdapter. Every new graphData
 * value from the activity-scoped view model is then passed to the adapter under the DAY section.
 */
package si.tellenia.livemining.activities.settings.stepcounter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import si.tellenia.livemining.R
import si.tellenia.livemining.enums.HistoryTimeSection
import si.tellenia.livemining.sportstracker.activityrecognition.adapter.SportsStatisticsGraphPagerAdapter

class StepCounterHistoryGraphFragment: Fragment() {
    private lateinit var viewModel: StepCounterViewModel
    private lateinit var graphPagerAdapter: SportsStatisticsGraphPagerAdapter
    private lateinit var viewPager: ViewPager

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(
            R.layout.fragment_sports_stats_graph_pager,
            container, false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // It uses the activity's provider rather than this fragment's, so this is the instance
        // whose loadHistory the activity started.
        viewModel =
            ViewModelProvider(requireActivity()).get(StepCounterViewModel::class.java)
        graphPagerAdapter = SportsStatisticsGraphPagerAdapter(
            childFragmentManager,
            requireContext()
        )

        viewPager = view.findViewById(R.id.sports_stats_graph_view_pager)
        viewPager.adapter = graphPagerAdapter

        val tabLayout = view.findViewById<TabLayout>(R.id.sports_stats_graph_tab_layout)
        // The tab labels and count come from the pager adapter attached above.
        tabLayout.setupWithViewPager(viewPager)

        // The view lifecycle owner drops this observer when the view is destroyed, and a recreated
        // view immediately receives the latest graph data again.
        viewModel.graphData.observe(viewLifecycleOwner, Observer {
            graphPagerAdapter.setData(HistoryTimeSection.DAY, it)
        })
    }
}
