/*
 * Turns a list of sports stats entries into pager fragments. Headers become month cards that carry
 * their title. Items become activity-type cards whose arguments hold the event count, the duration
 * split into hours and minutes, the points, and the display name and icon. setItemsAndNotify
 * replaces the list and bumps a generation counter that getItemId and containsItem fold into every
 * id, so each replacement marks all old pages as stale.
 */
package si.tellenia.livemining.sportstracker.activityrecognition.adapter

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter

import org.joda.time.Period

import si.tellenia.livemining.sportstracker.activityrecognition.fragment.SportsStatisticsCardsActivityTypeFragment
import si.tellenia.livemining.sportstracker.activityrecognition.fragment.SportsStatisticsCardsMonthFragment

class SportsStatisticsCardsAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {


    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)


    companion object {
        const val TAG = "SportsStatsAdapter"

        const val TYPE_DEFAULT = 0
        const val HEADER_TITLE = "header_title"
        const val ACTIVITY_COUNT = "activity_count"
        const val ACTIVITY_DURATION_HOURS = "activity_hours"
        const val ACTIVITY_DURATION_MINUTES = "activity_mins"
        const val ACTIVITY_VAL = "activity_val"

        const val ACTIVITY_DISPLAY_NAME = "activity_display_name"
        const val ACTIVITY_DISPLAY_ICON = "activity_display_icon"
    }


    var items: ArrayList<BaseSportsStatsItem> = ArrayList()

    private var generation = 0L

    fun setItemsAndNotify(items: ArrayList<BaseSportsStatsItem>) {
        this.items.clear()
        this.items.addAll(items)
        // Bumping the generation changes every id, so the pager builds fresh fragments for the new
        // list instead of reusing old ones at the same positions.
        generation++
        notifyDataSetChanged()
    }

    /**
     * The generation goes in the high 32 bits and the position in the low 32 bits; for example,
     * generation 2 and position 3 give 2 * 2^32 + 3.
     */
    override fun getItemId(position: Int): Long = (generation shl 32) + position

    /**
     * An id counts as present only if it carries the current generation and its low 32 bits are a
     * valid position in the current list.
     */
    override fun containsItem(itemId: Long): Boolean =
        (itemId ushr 32) == generation && (itemId and 0xFFFFFFFFL) < items.size

    override fun getItemCount(): Int {
        return items.size
    }

    override fun createFragment(position: Int): Fragment {
        val item = items[position]

        when (item) {
            is SportsStatsHeader -> {
                return SportsStatisticsCardsMonthFragment().apply {
                    arguments = Bundle().apply {
                        putString(HEADER_TITLE, item.title)
                    }
                }
            }
            is SportsStatsItem -> {

                return SportsStatisticsCardsActivityTypeFragment().apply {
                    // duration is in minutes
                    val duration : Long = item.duration ?: 0
                    // Converts minutes to milliseconds; day fields are not filled, so 135 minutes
                    // gives 2 hours 15 minutes and 1500 minutes gives 25 hours 0 minutes.
                    val dur = Period(duration * 60 * 1000)
                    arguments = Bundle().apply {
                        putInt(ACTIVITY_COUNT, item.eventCount ?: 0)
                        putInt(ACTIVITY_DURATION_HOURS, dur.hours)
                        putInt(ACTIVITY_DURATION_MINUTES, dur.minutes)
                        putDouble(ACTIVITY_VAL, item.valuePoints ?: .0)
                        putString(ACTIVITY_DISPLAY_NAME, item.activityDisplayName.first)
                        putString(ACTIVITY_DISPLAY_ICON, item.activityDisplayName.second)
                    }
                }
            }
        }
        // Reached only for entries that are neither a header nor an item; such entries get a month
        // card with no arguments.
        return SportsStatisticsCardsMonthFragment()
    }
}
