/*
 * Hosts a tabbed ViewPager of graph pages with one tab per history time section. onViewCreated
 * builds the pager adapter and binds the tabs to it. setHistoryItems must run only after that,
 * because it feeds every section's list into that adapter.
 */
package si.tellenia.livemining.sportstracker.activityrecognition.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import si.tellenia.livemining.R
import si.tellenia.livemining.enums.HistoryTimeSection
import si.tellenia.livemining.sportstracker.activityrecognition.adapter.SportsStatisticsGraphPagerAdapter
import si.tellenia.livemining.sportstracker.activityrecognition.model.SportsStatsModel

class SportsStatisticsGraphPagerFragment : Fragment() {

    private lateinit var graphPagerAdapter: SportsStatisticsGraphPagerAdapter
    private lateinit var viewPager: ViewPager

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_sports_stats_graph_pager, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Pages go to this fragment's child manager, so they follow this fragment's lifecycle.
        graphPagerAdapter = SportsStatisticsGraphPagerAdapter(childFragmentManager, requireContext())
        viewPager = view.findViewById(R.id.sports_stats_graph_view_pager)
        viewPager.adapter = graphPagerAdapter
        val tabLayout = view.findViewById<TabLayout>(R.id.sports_stats_graph_tab_layout)
        // setupWithViewPager builds the tabs from the adapter's pages and keeps tab selection and
        // swiping in step.
        tabLayout.setupWithViewPager(viewPager)
    }

    /**
     * The daily, weekly and monthly lists must all be non-null. The first null one throws
     * NullPointerException at its !!, and any sections before it have already been set by then.
     */
    fun setHistoryItems(graphPagerItems : SportsStatsModel){
        graphPagerAdapter.setData(
            HistoryTimeSection.DAY,
            graphPagerItems.dailyData!!
        )
        graphPagerAdapter.setData(
            HistoryTimeSection.WEEK,
            graphPagerItems.weeklyData!!
        )
        graphPagerAdapter.setData(
            HistoryTimeSection.MONTH,
            graphPagerItems.monthlyData!!
        )
    }

}
