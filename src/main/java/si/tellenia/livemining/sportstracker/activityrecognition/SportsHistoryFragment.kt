/*
 * Groups sport activities and timed events into day, week, month or year buckets and turns them
 * into a history list and a per-bucket bar graph for a RecyclerView. The bucket size comes from
 * the argument set by newInstance and read in onCreate. Items arrive through setItemsFragment
 * before or after the view exists, and processItems does the work on a background thread. It emits
 * a graph entry, then each bucket newest first with a header and its entries newest first, plus
 * graph points from the oldest bucket to the newest. The adapter gets the result on the UI thread
 * only if those items are still the latest set.
 */
package si.tellenia.livemining.sportstracker.activityrecognition

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.text.SimpleDateFormat
import org.jetbrains.anko.doAsync
import org.joda.time.DateTime
import org.joda.time.DateTimeConstants
import si.tellenia.livemining.R
import si.tellenia.livemining.database.eventhistory.EventHistoryItemModel
import si.tellenia.livemining.database.sportshistory.SportsHistoryItemModel
import si.tellenia.livemining.enums.HistoryTimeSection
import si.tellenia.livemining.models.sportstracker.history.SportsHistoryModel
import si.tellenia.livemining.sportstracker.activityrecognition.SportsGraphAdapter.SportsGraphAdapterItem

class SportsHistoryFragment : Fragment() {

    private lateinit var sportsHistoryAdapter: SportsHistoryAdapter
    private lateinit var timeSection: HistoryTimeSection

    var recyclerView: RecyclerView? = null
    private var items: SportsHistoryModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Needs the arguments Bundle that newInstance builds; requireArguments throws when there
        // is none.
        timeSection = requireArguments().getSerializable("KEY_SECTION") as HistoryTimeSection
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val rootView = inflater.inflate(R.layout.fragment_sports_tracker_history, container, false)

        sportsHistoryAdapter = SportsHistoryAdapter()

        recyclerView = rootView.findViewById(R.id.rv_sport_history)
        recyclerView?.apply {
            adapter = sportsHistoryAdapter

            layoutManager = LinearLayoutManager(this@SportsHistoryFragment.context)
            addItemDecoration(
                DividerItemDecoration(
                    context, DividerItemDecoration.VERTICAL
                )
            )
            visibility = View.VISIBLE
        }

        // Shows the items given before the view existed; without any, only the graph entry until
        // setItemsFragment supplies them.
        processItems(items)

        return rootView
    }

    fun setItemsFragment(items: SportsHistoryModel) {
        this.items = items
        // A page whose view is not created yet processes them in onCreateView.
        if (view != null) processItems(items)
    }

    private fun processItems(items: SportsHistoryModel?) {
        doAsync {
            val sessionList = mutableListOf<BaseSportsHistoryItem>()
            val sportsGraphList = mutableListOf<SportsGraphAdapterItem>()

            // Null items give empty lists, so the list then holds only the graph entry.
            val sportActivities = items?.sportActivities ?: listOf()
            val eventActivities = items?.eventActivities ?: listOf()

            val sportPairs = sportActivities.map { it to null }
            // Events without timeCreated are dropped here, so later code can read timeCreated with
            // !!; each pair fills exactly one side.
            val eventPairs = eventActivities.filter { it.timeCreated != null }.map { null to it }

            val activities = sportPairs + eventPairs

            val sortedSessionMap: MutableMap<DateTime, MutableList<Pair<SportsHistoryItemModel?, EventHistoryItemModel?>>> =
                mutableMapOf()

            for (activity in activities) {
                // The sport's start time is used when present, otherwise the event's creation
                // time; both are cut to midnight, then moved to the bucket start, e.g. in WEEK a
                // Thursday afternoon becomes that week's Monday at midnight.
                val sessionStartDate = (activity.first?.startTime?.toLong()?.let {
                    DateTime(it).withTimeAtStartOfDay()
                } ?: activity.second?.timeCreated?.let { DateTime(it).withTimeAtStartOfDay() })!!
                    .run {
                        when (timeSection) {
                            HistoryTimeSection.DAY -> {
                                this // Do nothing, the day is ok
                            }
                            HistoryTimeSection.WEEK -> {
                                withDayOfWeek(DateTimeConstants.MONDAY)
                            }
                            HistoryTimeSection.MONTH -> {
                                withDayOfMonth(1)
                            }
                            HistoryTimeSection.YEAR -> {
                                withDayOfYear(1)
                            }
                        }
                    }

                val innerList = sortedSessionMap.getOrPut(
                    sessionStartDate
                ) { mutableListOf() }

                innerList.add(activity)
            }

            // The graph entry is always first, even when there are no activities.
            sessionList.add(SportsGraphItem(items))

            // Newest bucket first, so the list reads from recent to old.
            val sortedSessionKeys = sortedSessionMap.keys.sortedByDescending { it.millis }

            for (key in sortedSessionKeys) {
                val dateActivities = sortedSessionMap[key] ?: continue

                val sectionTitle = generateSectionTitle(key.toDateTime())
                var totalDuration = 0.0
                // Only sports add to the header duration; events count as 0.
                dateActivities.forEach { totalDuration += it.first?.duration ?: 0.0 }

                sessionList.add(
                    SportsHistoryHeader(sectionTitle, totalDuration)
                )

                // Sports are compared by start time and events by creation time as a Double, so
                // both kinds interleave in one newest-first order.
                dateActivities.sortedByDescending { item ->
                    item.first?.startTime ?: item.second!!.timeCreated!!.toDouble()
                }.forEach { item ->
                    sessionList.add(SportsHistoryItem(item.first, item.second))
                }
            }

            // Largest per-bucket sport duration, which scales the bars; 0 when no sport has a
            // duration.
            val maxDayDuration = sortedSessionMap.map { day ->
                day.value.sumOf {
                    it.first?.duration?.toLong() ?: 0L
                }
            }.maxOrNull() ?: 0L

            // Walks from the oldest key (last in the descending list) up to the newest, one bucket
            // step at a time, so buckets with no activity still get a zero bar, e.g. MONTH keys
            // for January and March also yield an empty February.
            if (sortedSessionKeys.isNotEmpty()) {
                var day = sortedSessionKeys.last()
                val lastMillis = sortedSessionKeys.first().millis
                while (day.millis <= lastMillis) {
                    val dayActivities = sortedSessionMap[day]
                    // With a maximum of 0, every bar is zero even where events exist.
                    val dayDuration = if (maxDayDuration > 0L && dayActivities != null) {
                        dayActivities.sumOf { it.first?.duration?.toLong() ?: 0L }
                    } else 0L

                    val dayCount = if (maxDayDuration > 0L && dayActivities != null) {
                        dayActivities.sumOf { it.first?.distance ?: 0.0 }
                    } else 0.0

                    // E.g. 1800 of a 3600 maximum gives 0.5.
                    val progress = if (maxDayDuration > 0L && dayActivities != null) {
                        dayDuration * 1f / maxDayDuration
                    } else 0f

                    // Counts events as well as sports in the bucket.
                    val count = if (maxDayDuration <= 0L || dayActivities == null) {
                        0
                    } else {
                        dayActivities.size
                    }

                    sportsGraphList.add(
                        SportsGraphAdapterItem(
                            timeSection,
                            day,
                            progress,
                            dayDuration,
                            dayCount,
                            count
                        )
                    )

                    day = when (timeSection) {
                        HistoryTimeSection.YEAR -> {
                            day.plusYears(1)
                        }
                        HistoryTimeSection.WEEK -> {
                            day.plusWeeks(1)
                        }
                        HistoryTimeSection.MONTH -> {
                            day.plusMonths(1)
                        }
                        HistoryTimeSection.DAY -> {
                            day.plusDays(1)
                        }
                    }
                }
            }

            requireActivity().runOnUiThread {
                // A run for older items that ends late must not replace the newer ones.
                if (items === this@SportsHistoryFragment.items) sportsHistoryAdapter.setSessions(sessionList, sportsGraphList)
            }
        }
    }

    /**
     * Titles use the device's default locale; WEEK shows the Monday key and the day six days later
     * as a range.
     */
    private fun generateSectionTitle(dateTime: DateTime): String {
        return when (timeSection) {
            HistoryTimeSection.DAY -> {
                SimpleDateFormat("EEE dd MMM yyyy").run {

                    format(dateTime.toDate())
                }
            }
            HistoryTimeSection.WEEK -> {
                SimpleDateFormat("dd.MM.yyyy").run {

                    String.format(
                        "%s - %s",
                        format(dateTime.toDate()),
                        format(dateTime.plusWeeks(1).minusDays(1).toDate())
                    )
                }
            }
            HistoryTimeSection.MONTH -> {
                SimpleDateFormat("MMMM yyyy").run {

                    format(dateTime.toDate())
                }
            }
            HistoryTimeSection.YEAR -> {
                SimpleDateFormat("yyyy").run {

                    format(dateTime.toDate())
                }
            }
        }
    }

    companion object {

        /**
         * Sets the section key that onCreate requires.
         */
        fun newInstance(timeSection: HistoryTimeSection) =
            SportsHistoryFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("KEY_SECTION", timeSection)
                }
            }

    }
}
