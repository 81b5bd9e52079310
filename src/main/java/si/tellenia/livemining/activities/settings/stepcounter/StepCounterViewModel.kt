/*
 * Holds the step counter history state that the history activity and its graph fragment share.
 * loadHistory marks the state Loading and asks the repository for records. In the callback it
 * builds the graph items, publishes the history and then marks the state Finished.
 * processGraphData produces one item per day, from the earliest record until now. Each item
 * carries the summed amount for its formatted date, and its height is set relative to the busiest
 * day.
 */
package si.tellenia.livemining.activities.settings.stepcounter

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import org.joda.time.DateTime
import si.tellenia.livemining.database.DatabaseClient
import si.tellenia.livemining.database.steps.StepsModel
import si.tellenia.livemining.enums.HistoryTimeSection
import si.tellenia.livemining.enums.OperationState
import si.tellenia.livemining.models.trackedActivities.TrackedActivityRecord
import si.tellenia.livemining.models.trackedActivities.TrackedActivitySumData
import si.tellenia.livemining.services.stepcounter.StepCounterRepository
import si.tellenia.livemining.sportstracker.activityrecognition.SportsGraphAdapter.SportsGraphAdapterItem
import si.tellenia.livemining.utils.fromFormattedDate
import si.tellenia.livemining.utils.toFormattedDate

class StepCounterViewModel(application: Application):AndroidViewModel(application), LifecycleObserver {
    val repo = StepCounterRepository()

    val history: MutableLiveData<TrackedActivityRecord> = MutableLiveData()

    val graphData = MutableLiveData<List<SportsGraphAdapterItem>>()

    val operationState = MutableLiveData<OperationState>()


    var stepsLive: LiveData<List<StepsModel>> = DatabaseClient.getInstance(application).appDatabase.stepsDao().getExactLive(-1_000L, DateTime.now().withTimeAtStartOfDay().millis, 1)

    fun loadHistory() {
        // Setting value requires the main thread, and the callback below sets values the same way.
        operationState.value = OperationState.Loading
        repo.loadHistory { data ->
            processGraphData(data)
            // Graph data is published before history, so graph observers are updated first.
            history.value = data
            operationState.value = OperationState.Finished
        }
    }

    private fun processGraphData(sessions: TrackedActivityRecord) {
        // With no records yet there are no days to graph; minOf here and maxOf below throw on an
        // empty list.
        if (sessions.dataRecords.isEmpty()) {
            this.graphData.value = listOf()
            return
        }
        // The daily timeline starts at this record's own time of day, not at midnight.
        var smallest = sessions.dataRecords.minOf { it.timestamp }

        val now = System.currentTimeMillis()

        val dayMillis = 1000*60*60*24L

        val graphData: MutableList<SportsGraphAdapterItem> = mutableListOf()

        val smallestUnit = HistoryTimeSection.DAY
        // one zero-filled entry per day from the earliest record until now
        val timeValues: MutableList<TrackedActivitySumData> = mutableListOf()
        // For example, if the earliest record is 2.5 days old, entries are added at that moment
        // and at one and two days later, giving three days, each starting at zero.
        while (now > smallest) {
            val timestamp = smallest.toFormattedDate()
            timeValues.add(TrackedActivitySumData(timestamp,0))
            smallest += dayMillis
        }

        // Records sharing a formatted date are summed; amounts of 300 and 500 on one date give
        // 800.
        val traveledPerDay =sessions.dataRecords.groupBy {
            it.timestamp.toFormattedDate()
        }.map {
            val distance = it.value.sumOf { session -> session.amount }
            TrackedActivitySumData(it.key, distance)
        }

        // Days are matched by their date strings, and days without records keep their zero amount.
        timeValues.forEach { timeValue ->
            traveledPerDay.find { it.date == timeValue.date }?.let {
                timeValue.amount = it.amount
            }
        }

        // The busiest day becomes the 100 percent reference for every bar.
        val highestSum = traveledPerDay.maxOf { it.amount }

        timeValues.forEach {
            // With a highest sum of 800, a day with 200 steps gets 0.25.
            val percentage = it.amount.toFloat()/highestSum
            // The time is parsed back from the date string, so each item carries its day's date
            // rather than the stepped timestamp.
            val time = DateTime(fromFormattedDate(it.date))
            graphData.add(SportsGraphAdapterItem(smallestUnit, time, percentage, 0, 0.0, it.amount.toInt()))
        }

        this.graphData.value = graphData
    }
}
