/*
 * Builds bar-graph data for day, week and month views from sports sessions and events. For each
 * span, convertToTimeSeriesValuePoints merges both lists, drops points without a start time,
 * buckets the rest by the start of their span and sums their values. convertForTimeSection turns
 * each sum into a ratio of the largest sum. insertMissingTimeSections sorts the buckets and adds a
 * zero item for every empty span between the first and the last. The three lists are packed into
 * one SportsStatsModel.
 */
package si.tellenia.livemining.graph

import org.joda.time.DateTime

import si.tellenia.livemining.enums.HistoryTimeSection
import si.tellenia.livemining.models.interfaces.TimeSeriesValuePoint
import si.tellenia.livemining.models.sportstracker.APIEventModel
import si.tellenia.livemining.models.sportstracker.APISportsSessionModel
import si.tellenia.livemining.sportstracker.activityrecognition.SportsGraphAdapter.SportsGraphAdapterItem
import si.tellenia.livemining.sportstracker.activityrecognition.model.SportsStatsModel

class GraphDataConverter {
    companion object {

        fun convertForGraphPager(
            items: List<APISportsSessionModel>,
            eventItems: List<APIEventModel>
        ): SportsStatsModel {
            // Each span is rebuilt from the full input, and conversion must come before filling.
            // Filling steps from bucket starts, so the dates it reaches match the grouped keys.
            val dayItems = convertForTimeSection(items, eventItems, HistoryTimeSection.DAY)
            val dayItemsList =
                insertMissingTimeSections(dayItems, HistoryTimeSection.DAY)
            val weekItems = convertForTimeSection(items, eventItems, HistoryTimeSection.WEEK)
            val weekItemsList =
                insertMissingTimeSections(weekItems, HistoryTimeSection.WEEK)
            val monthItems = convertForTimeSection(items, eventItems, HistoryTimeSection.MONTH)
            val monthItemsList =
                insertMissingTimeSections(monthItems, HistoryTimeSection.MONTH)

            // YEAR is never computed here.
            return SportsStatsModel(dayItemsList, weekItemsList, monthItemsList)
        }

        /**
         * Iterates over all dates from the min item
         * until the max item, filling gaps with empty items
         */
        private fun insertMissingTimeSections(
            convertToDayItems: List<SportsGraphAdapterItem>,
            timeSection: HistoryTimeSection
        ): List<SportsGraphAdapterItem> {
            val listToReturn = mutableListOf<SportsGraphAdapterItem>()

            // fail fast
            if (convertToDayItems.isEmpty()) {
                // An empty list must return early, because first() and last() below throw on an
                // empty list.
                return convertToDayItems
            }

            val items = convertToDayItems.sortedBy { it.dateTime }
            val maxItemDatetime = items.last()
            var currentElementDatetime = items.first().dateTime

            // If two items share a date, only the first one is kept, at the lookup below.
            val daySectionsMap = items.groupBy { it.dateTime }

            // The loop is inclusive at both ends. For example, day buckets on the 1st and the 4th
            // yield four items: the 1st, an empty 2nd, an empty 3rd and the 4th.
            while (currentElementDatetime.isBefore(maxItemDatetime.dateTime) || currentElementDatetime.isEqual(
                    maxItemDatetime.dateTime
                )
            ) {

                val shallowCopyOfEpochTime = DateTime(currentElementDatetime)

                // The lookup uses Joda DateTime equality, so a stepped date must match the key's
                // instant and chronology exactly.
                if (daySectionsMap.containsKey(shallowCopyOfEpochTime)) {
                    listToReturn += daySectionsMap[shallowCopyOfEpochTime]!![0]
                } else {
                    // The filler item has a zero ratio and zeros in every other numeric field.
                    listToReturn += SportsGraphAdapterItem(
                        timeSection,
                        shallowCopyOfEpochTime,
                        0f,
                        0L,
                        0.0,
                        0
                    )
                }

                // plusDays, plusWeeks and plusMonths keep the local midnight, a Monday or the 1st,
                // so steps stay on bucket keys. YEAR falls to the else branch and steps daily.
                currentElementDatetime = when (timeSection) {
                    HistoryTimeSection.DAY -> currentElementDatetime.plusDays(1)
                    HistoryTimeSection.WEEK -> currentElementDatetime.plusWeeks(1)
                    HistoryTimeSection.MONTH -> currentElementDatetime.plusMonths(1)
                    else -> currentElementDatetime.plusDays(1)
                }
            }
            return listToReturn
        }

        private fun convertForTimeSection(
            items: List<APISportsSessionModel>,
            eventItems: List<APIEventModel>,
            historyTimeSection: HistoryTimeSection
        ): List<SportsGraphAdapterItem> {
            val valueSeries = convertToTimeSeriesValuePoints(items, eventItems, historyTimeSection)

            // Returning early here stops maxByOrNull from yielding null and making the !! throw.
            if (valueSeries.isEmpty()) return mutableListOf()

            // For example, sums of 2.0, 5.0 and 0.0 give ratios of 0.4, 1.0 and 0.
            val maxValue = valueSeries.maxByOrNull { it.value }!!.value
            return valueSeries.map {
                SportsGraphAdapterItem(
                    historyTimeSection,
                    it.key,
                    calcRatio(it.value, maxValue),
                    0,
                    0.0,
                    0
                )
            }
        }

        private fun convertToTimeSeriesValuePoints(
            items: List<APISportsSessionModel>,
            eventItems: List<APIEventModel>,
            historyTimeSection: HistoryTimeSection
        ): Map<DateTime, Double> {
            val allItems: MutableList<TimeSeriesValuePoint> = mutableListOf()
            allItems.addAll(items)
            allItems.addAll(eventItems)


            // Points with no start time are left out of every bucket.
            val groupedByTime = allItems
                .filter { it.startTime() != null }
                .groupBy { item ->
                    when (historyTimeSection) {
                        HistoryTimeSection.DAY -> groupByDaily(item)
                        HistoryTimeSection.WEEK -> groupByWeekly(item)
                        HistoryTimeSection.MONTH -> groupByMonthly(item)
                        else -> throw RuntimeException("Unrecognized HistoryTimeSection while grouping APISportsSessionModel")
                    }
                }

            return groupedByTime.map {
                // A null valuePoints counts as 0.0, and each bucket's value is the sum of its
                // points.
                Pair(it.key, it.value.map { it.valuePoints() ?: 0.0 }.sum())
            }.toMap()
        }

        // normalize dates to the start of the day
        private fun groupByDaily(it: TimeSeriesValuePoint) =
            DateTime(it.startTime()).withTimeAtStartOfDay()

        // Groups to have the first day of the week
        private fun groupByWeekly(it: TimeSeriesValuePoint) =
            DateTime(it.startTime()).withTimeAtStartOfDay().withDayOfWeek(1)

        // Groups to have the first day of the month
        private fun groupByMonthly(it: TimeSeriesValuePoint) =
            DateTime(it.startTime()).withTimeAtStartOfDay().withDayOfMonth(1)

        // ratio of the value to the maximum value
        private fun calcRatio(value: Double, maxValue: Double): Float =
            if (maxValue == 0.0) 0f else (value / maxValue).toFloat()
    }
}
