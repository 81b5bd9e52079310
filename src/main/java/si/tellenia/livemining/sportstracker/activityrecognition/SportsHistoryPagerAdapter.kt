/*
 * Serves four fixed history pages (day, week, month and year), each backed by a
 * SportsHistoryFragment created once when the adapter is built. A position indexes both the
 * section list and the fragment list, so the two must keep the same length and order.
 */
package si.tellenia.livemining.sportstracker.activityrecognition

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import si.tellenia.livemining.enums.HistoryTimeSection

/**
 * With this behavior, only the visible page is resumed; off-screen pages stop at started.
 */
class SportsHistoryPagerAdapter(fm: FragmentManager, val context: Context) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT){

    val sections = listOf(
            HistoryTimeSection.DAY,
            HistoryTimeSection.WEEK,
            HistoryTimeSection.MONTH,
            HistoryTimeSection.YEAR)

    val fragments = sections.map { SportsHistoryFragment.newInstance(it) }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getPageTitle(position: Int): CharSequence {
        return context.getString(sections[position].titleRes)
    }

}
