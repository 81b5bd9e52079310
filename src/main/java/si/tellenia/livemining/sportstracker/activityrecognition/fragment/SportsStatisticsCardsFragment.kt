/*
 * Builds statistics cards from sports sessions and events and shows them in a ViewPager2. setItems
 * stores four lists and starts processItems, which works on a background thread: it merges
 * sessions and events, buckets them by the start of a day, week, month or year according to the
 * time section read from the arguments in onCreate, and groups each bucket by type id. It then
 * sums distance, duration, value and points for each type. The result is, for each period from
 * newest to oldest, one header followed by one item per type, and it reaches the adapter on the UI
 * thread. Because timeSection and adapter are lateinit, setItems should come after onCreate, and
 * the adapter must exist by the time the UI step runs.
 */
package si.tellenia.livemining.sportstracker.activityrecognition.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import org.jetbrains.anko.doAsync
import org.joda.time.DateTime
import si.tellenia.livemining.R
import si.tellenia.livemining.database.eventtype.EventActivityTypeModel
import si.tellenia.livemining.database.sportstype.SportsTypeModel
import si.tellenia.livemining.enums.HistoryTimeSection
import si.tellenia.livemining.models.sportstracker.APIEventModel
import si.tellenia.livemining.models.sportstracker.APISportsSessionModel
import si.tellenia.livemining.sportstracker.activityrecognition.adapter.SportsStatisticsCardsAdapter
import si.tellenia.livemining.sportstracker.activityrecognition.adapter.SportsStatsHeader
import si.tellenia.livemining.sportstracker.activityrecognition.adapter.SportsStatsItem
import si.tellenia.livemining.utils.ConverterUtils

class SportsStatisticsCardsFragment : Fragment() {
    private lateinit var viewPager: ViewPager2
    private lateinit var adapter: SportsStatisticsCardsAdapter
    private lateinit var timeSection: HistoryTimeSection

    var items: MutableList<APISportsSessionModel> = mutableListOf()
    var eventItems: MutableList<APIEventModel> = mutableListOf()
    var types: MutableList<SportsTypeModel> = mutableListOf()
    var eventTypes: MutableList<EventActivityTypeModel> = mutableListOf()
    /**
     * Incremented by every processItems call, so the highest value marks the newest run. Each
     * background run compares its own number with this value before publishing.
     */
    private var processing = 0

    fun setItems(items: MutableList<APISportsSessionModel>,
                 eventItems: MutableList<APIEventModel>,
                 types: MutableList<SportsTypeModel>,
                 eventTypes: MutableList<EventActivityTypeModel>) {
        this.items = items
        this.types = types
        this.eventItems = eventItems
        this.eventTypes = eventTypes
        processItems()
    }

    // Event type ids are shifted by 100 so they don't collide with sport type ids
    private fun getEventTypeDisplayName(types: MutableList<EventActivityTypeModel>, type: Int?): Pair<String?, String?> {
        // Returns the display name and icon of the first event type whose id equals type minus
        // 100; for example, key 103 matches eventActivityTypeId 3. A null type, or no entry with a
        // non-null id and name, gives (null, null).
        type?.let { t ->
            types.forEach { sType ->
                if (sType.eventActivityTypeId != null &&
                    sType.displayName != null &&
                    sType.eventActivityTypeId == t - 100) {
                    return Pair<String?, String?>(sType.displayName, sType.icon)
                }
            }
        }
        return Pair<String?, String?>(null, null)
    }

    private fun getSportTypeDisplayName(types: MutableList<SportsTypeModel>, type: Int?): Pair<String?, String?> {
        // Returns the description and icon of the first sport type whose activityTypeId equals
        // type and whose description is non-null; otherwise it returns (null, null).
        type?.let { t ->
            types.forEach { sType ->
                if (sType.activityTypeId != null &&
                    sType.description != null &&
                    sType.activityTypeId == t) {
                    return Pair<String?, String?>(sType.description, sType.icon)
                }
            }
        }
        return Pair<String?, String?>(null, null)
    }

    private fun processItems() {
        // Captured before the background work starts, so this run can later tell whether a newer
        // setItems has replaced it.
        val run = ++processing
        doAsync {
            // Sessions without startTime and events without timeCreated are dropped. Each kept
            // record becomes a pair with exactly one non-null side, which the !! calls in the
            // grouping below rely on.
            val activityItems = items.filter { it.startTime != null }
                .map { model -> Pair<APISportsSessionModel?, APIEventModel?>(model, null) }
            val activityEventItems = eventItems.filter { it.timeCreated != null }
                .map { model -> Pair<APISportsSessionModel?, APIEventModel?>(null, model) }
            val fullItems = activityItems + activityEventItems

            val byTimePeriods =
                fullItems.groupBy { model ->
                    var zonedTime =
                        if (model.first != null) {
                            // Joda's DateTime constructor without a zone uses the default time
                            // zone, so day boundaries follow the device's zone.
                            DateTime(model.first!!.startTime!!).withTimeAtStartOfDay()
                        } else {
                            DateTime(model.second!!.timeCreated!!).withTimeAtStartOfDay()
                        }
                    // Moves the day start back to the first day of the year, month or ISO week
                    // (Monday); for example, a Thursday under WEEK moves back three days. Any
                    // other section keeps the start of the day itself.
                    when (timeSection) {
                        HistoryTimeSection.YEAR -> {
                            zonedTime = zonedTime.withDayOfYear(1)
                        }
                        HistoryTimeSection.MONTH -> {
                            zonedTime = zonedTime.withDayOfMonth(1)
                        }
                        HistoryTimeSection.WEEK -> {
                            zonedTime = zonedTime.withDayOfWeek(1)
                        }
                        else -> {}
                    }
                    zonedTime
                }
            // Newest periods first
            val sortedPeriods = byTimePeriods.keys.sortedByDescending { it.millis }
            // Only looked up by period below, so the HashMap's key order does not matter; list
            // order comes from sortedPeriods.
            val bySportType = hashMapOf<DateTime,
                    Map<Int,
                            List<Pair<APISportsSessionModel?, APIEventModel?>>>>()
            sortedPeriods.forEach { period ->
                val monthActivity =
                    byTimePeriods[period]!!.groupBy { model ->
                        model.first?.sportActivityTypeId ?: (model.second?.eventActivityTypeId?.plus(
                            100
                        ) ?: 0)
                    }
                bySportType[period] = monthActivity
            }
            var list = ArrayList<si.tellenia.livemining.sportstracker.activityrecognition.adapter.BaseSportsStatsItem>()

            sortedPeriods.forEach { period ->
                var headerText =
                    String.format(
                        "%s",
                        ConverterUtils.getReadableDateMonthYear(period.millis)
                    )

                // The header text is built only from the period's millis by
                // ConverterUtils.getReadableDateMonthYear, whatever the chosen section.
                list.add(SportsStatsHeader(headerText, 0L))
                bySportType[period]!!.iterator().forEachRemaining { sportTypeSessions ->
                    val (sportName, sportIcon) =
                        if (sportTypeSessions.key < 100) {
                            getSportTypeDisplayName(types, sportTypeSessions.key)
                        } else {
                            getEventTypeDisplayName(eventTypes, sportTypeSessions.key)
                        }

                    // Counts every record in the group, including those that lack distance,
                    // duration or value.
                    var numberOfLogs = sportTypeSessions.value.size
                    var distanceSum = 0.0
                    var distanceCount = 0
                    var distanceAvg = 0.0
                    var durationSum = 0L
                    var durationCount = 0
                    var durationAvg = 0L
                    var totalValue = 0.0
                    var totalValueCount = 0
                    var totalAvgValue = 0.0
                    var totalPoints = 0.0

                    // Each sum counts only the records that have that field, so each average
                    // divides by its own count, not by numberOfLogs. For example, distances 2.0,
                    // 4.0 and null give a sum of 6.0 and an average of 3.0. Points are added from
                    // both sessions and events.
                    sportTypeSessions.value.iterator().forEachRemaining { sportSession ->
                        sportSession.first?.distance?.let { distance ->
                            distanceSum += distance
                            distanceCount++
                        }
                        sportSession.first?.duration?.let { duration ->
                            durationSum += duration
                            durationCount++
                        }
                        sportSession.second?.value?.let { value ->
                            totalValue += value
                            totalValueCount++
                        }
                        sportSession.first?.valuePoints?.let {
                            totalPoints += it
                        }
                        sportSession.second?.valuePoints?.let {
                            totalPoints += it
                        }

                    }
                    // The guards keep an average at 0 when no record had the field, which avoids
                    // dividing by zero.
                    if (distanceCount > 0) {
                        distanceAvg = distanceSum / distanceCount
                    }
                    if (durationCount > 0) {
                        // This is Long division and truncates; for example, durations 3 and 4
                        // average to 3.
                        durationAvg = durationSum / durationCount
                    }
                    if (totalValueCount > 0) {
                        totalAvgValue = totalValue / totalValueCount
                    }

                    list.add(
                        SportsStatsItem(
                            sportTypeSessions.key,
                            Pair(sportName, sportIcon),
                            numberOfLogs,
                            distanceSum,
                            distanceAvg,
                            durationSum,
                            durationAvg,
                            totalValue,
                            totalAvgValue,
                            totalPoints
                        )
                    )
                }
            }
            // The adapter is changed only on the main thread. requireActivity throws if the
            // fragment is no longer attached when the background work ends.
            requireActivity().runOnUiThread {
                // An earlier run that ends late must not replace the cards of a later one.
                if (run == processing) adapter.setItemsAndNotify(list)
            }
        }
    }

    companion object {
        /**
         * Uses MONTH as the time section when none is given.
         */
        fun newInstance(): SportsStatisticsCardsFragment {
            val fragment = SportsStatisticsCardsFragment()
            val args = Bundle()
            args.putSerializable("KEY_SECTION", HistoryTimeSection.MONTH)

            fragment.arguments = args
            return fragment
        }

        fun newInstance(timeSection: HistoryTimeSection): SportsStatisticsCardsFragment {
            val fragment = SportsStatisticsCardsFragment()
            val args = Bundle()
            args.putSerializable("KEY_SECTION", timeSection)

            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // processItems reads timeSection on the background thread, so this line must run before
        // setItems is called.
        timeSection = requireArguments().getSerializable("KEY_SECTION") as HistoryTimeSection
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_viewpager2, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The adapter exists only from this point on, and the UI-thread step of processItems
        // depends on it.
        adapter = SportsStatisticsCardsAdapter(this)
        viewPager = view.findViewById(R.id.viewpager)
        viewPager.adapter = adapter
    }
}
