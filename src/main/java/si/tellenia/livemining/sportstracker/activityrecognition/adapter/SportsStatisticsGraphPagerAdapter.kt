/*
 * Backs a three-page pager of graph fragments for daily, weekly and monthly sports stats. Data for
 * each section is cached in sectionData, which starts with an empty list per section, so a
 * fragment that getItem creates later starts from the cached items. setData updates that cache
 * and, once a fragment exists for the section, also pushes the new items to it. The fragments list
 * follows section order, and each getItem call replaces the entry at its position.
 */
package si.tellenia.livemining.sportstracker.activityrecognition.adapter

import android.content.Context
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import java.util.EnumMap

import si.tellenia.livemining.R
import si.tellenia.livemining.enums.HistoryTimeSection
import si.tellenia.livemining.sportstracker.activityrecognition.SportsGraphAdapter
import si.tellenia.livemining.sportstracker.activityrecognition.fragment.SportsStatisticsGraphFragment

class SportsStatisticsGraphPagerAdapter(
    fragmentManager: FragmentManager,
    val context: Context
) : FragmentStatePagerAdapter(fragmentManager) {

    companion object {
        const val DATA_TIME_SECTION = "sportStatsGraphDataTimeSection"
    }

    val sections: List<HistoryTimeSection> = listOf(HistoryTimeSection.DAY, HistoryTimeSection.WEEK, HistoryTimeSection.MONTH)

    /**
     * Holds one list for each entry of sections; setData and getItem rely on that key being
     * present.
     */
    val sectionData: MutableMap<HistoryTimeSection, MutableList<SportsGraphAdapter.SportsGraphAdapterItem>> = EnumMap(HistoryTimeSection::class.java)
    val fragments: MutableList<SportsStatisticsGraphFragment> = mutableListOf()

    init {
        sections.forEach {
            sectionData[it] = mutableListOf()
        }
    }

    fun setData(timeSection: HistoryTimeSection, graphItems: List<SportsGraphAdapter.SportsGraphAdapterItem>) {
        // The !! throws for any section not in sections, such as YEAR, because it has no cache
        // entry.
        sectionData[timeSection]!!.clear()
        sectionData[timeSection]!!.addAll(graphItems)
        val index = sections.indexOf(timeSection)
        // Items are pushed to a fragment only after getItem has created that page; before then,
        // the cache alone seeds it.
        if (index < this.fragments.size) {
            fragments[index].setItems(graphItems)
        }
    }

    override fun getPageTitle(position: Int): CharSequence? {
        val section = sections[position]
        return when (section) {
            // YEAR is never one of the pages, but it keeps the when exhaustive.
            HistoryTimeSection.YEAR -> context.getString(R.string.tracker_history_yearly)
            HistoryTimeSection.MONTH -> context.getString(R.string.tracker_history_monthly)
            HistoryTimeSection.WEEK -> context.getString(R.string.tracker_history_weekly)
            HistoryTimeSection.DAY -> context.getString(R.string.tracker_history_daily)
        }
    }

    override fun getCount(): Int {
        return sections.size
    }

    override fun getItem(position: Int): Fragment {
        val sportsStatisticsGraphFragment = SportsStatisticsGraphFragment()
        val bundle = Bundle()
        bundle.putString(DATA_TIME_SECTION, sections[position].name)
        sportsStatisticsGraphFragment.arguments = bundle
        if (position < fragments.size) {
            fragments[position] = sportsStatisticsGraphFragment
        } else {
            // Adding at this index requires every earlier position to have been created already;
            // otherwise add throws.
            fragments.add(position, sportsStatisticsGraphFragment)
        }

        val data = sectionData[sections[position]]
        if (data != null) {
            // Seeds the new fragment's graph adapter with the cached items for its section.
            sportsStatisticsGraphFragment.sportsGraphAdapter.graphItems = data
        }
        return sportsStatisticsGraphFragment
    }
}
