/*
 * Checks the sports tracker's history-side screens against the shared test backend: the hub
 * dashboard and its tiles, the synced history pages and the detail, the statistics cards, the
 * graph and progress totals, added events, the AED form and recognised activity transitions. Data
 * is seeded through TestBackend, and the hub is opened with hubAfterLogin, which waits until the
 * three sports types reach the local database. Room tables are read through onWorker, on a
 * separate thread. Views are laid out with layOut and advanced with idle, and waitFor polls a
 * condition for up to 8000 ms by default.
 */
package si.tellenia.livemining.sportstracker

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.google.android.gms.location.ActivityTransition
import com.google.android.gms.location.ActivityTransitionEvent
import com.google.android.gms.location.ActivityTransitionResult
import com.google.android.gms.location.DetectedActivity
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
import org.joda.time.DateTimeConstants
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import si.tellenia.livemining.AppStart
import si.tellenia.livemining.R
import si.tellenia.livemining.TestBackend
import si.tellenia.livemining.activities.nfc.NFCReadActivity
import si.tellenia.livemining.activities.settings.stepcounter.StepCounterActivity
import si.tellenia.livemining.activities.wastepoints.WastePointListActivity
import si.tellenia.livemining.database.DatabaseClient
import si.tellenia.livemining.graph.GraphDataConverter
import si.tellenia.livemining.medical.MedicalConditionsActivity
import si.tellenia.livemining.medical.bloodpressure.BloodPressureActivity
import si.tellenia.livemining.medical.bloodsugar.BloodSugarInputActivity
import si.tellenia.livemining.medical.bmi.BMIInputActivity
import si.tellenia.livemining.medical.feels.FeelsSelectionActivity
import si.tellenia.livemining.medical.heartrate.HeartRateActivity
import si.tellenia.livemining.medical.weight.WeightInputActivity
import si.tellenia.livemining.models.sportstracker.APIEventModel
import si.tellenia.livemining.models.sportstracker.APISportsSessionModel
import si.tellenia.livemining.sportstracker.activityrecognition.MainSportTrackerActivity
import si.tellenia.livemining.sportstracker.activityrecognition.SportsActivityHistory
import si.tellenia.livemining.sportstracker.activityrecognition.SportsHistoryAdapter
import si.tellenia.livemining.sportstracker.activityrecognition.SportsHistoryHeader
import si.tellenia.livemining.sportstracker.activityrecognition.SportsHistoryItem
import si.tellenia.livemining.sportstracker.activityrecognition.SportsHistoryPagerAdapter
import si.tellenia.livemining.sportstracker.activityrecognition.SportsTrackerStatisticsActivity
import si.tellenia.livemining.sportstracker.activityrecognition.TrackDisplayActivity
import si.tellenia.livemining.sportstracker.activityrecognition.adapter.SportsStatisticsCardsAdapter
import si.tellenia.livemining.sportstracker.activityrecognition.adapter.SportsStatsItem
import si.tellenia.livemining.sportstracker.activityrecognition.aed.AEDReportActivity
import si.tellenia.livemining.sportstracker.activityrecognition.event.AddEventActivity
import si.tellenia.livemining.sportstracker.activityrecognition.progress.ui.ProgressActivity
import si.tellenia.livemining.sportstracker.activityrecognition.progress.ui.ProgressItemsAdapter
import si.tellenia.livemining.sportstracker.activityrecognition.progress.ui.model.ProgressItem
import si.tellenia.livemining.sportstracker.activityrecognition.recognition.RecognitionActivity
import si.tellenia.livemining.sportstracker.activityrecognition.recognition.TransitionRecognitionReceiver
import si.tellenia.livemining.sportstracker.activityrecognition.sportstracker.SportTrackerActivity
import si.tellenia.livemining.sportstracker.challenges.ChallengesActivity
import si.tellenia.livemining.sportstracker.fragments.sports.MainSportsActivityFragment
import si.tellenia.livemining.utils.preferences.PreferenceManager
import si.tellenia.livemining.viewmodel.MainViewModel
import java.time.Duration
import java.util.concurrent.FutureTask

@RunWith(RobolectricTestRunner::class)
class HistoryJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * db is a getter, so each use asks DatabaseClient for the current database instance.
     */
    private val db get() = DatabaseClient.getInstance(app).appDatabase
    /**
     * yesterday at 10:00 keeps the seeded activities clear of midnight.
     */
    private val yesterday = DateTime.now().minusDays(1).withTime(10, 0, 0, 0).millis
    /**
     * Each route point lists longitude first, then latitude, then a third value; the dashboard
     * check reads 14.52 as the third point's longitude.
     */
    private val route = listOf(listOf(14.50, 46.05, 300.0), listOf(14.51, 46.06, 312.0), listOf(14.52, 46.06, 305.0))

    @Test
    fun dashboardShowsTheLastActivityAndEachTileOpensItsTool() {
        TestBackend.logIn()
        // Traced: an older activity over two points is posted a day before the one that matters.
        // The hub must pick the later one, whose id is held in last, and show its three route
        // points.
        TestBackend.postActivity(1000.0, route.take(2), yesterday - 86400000)
        val last = TestBackend.postActivity(2500.0, route, yesterday)
        val hub = hubAfterLogin()
        val model = ViewModelProvider(hub as FragmentActivity)[MainViewModel::class.java]
        waitFor { model.pathPoints.value?.size == 3 }
        assertEquals(last, model.lastSportsActivity.value!!.sportActivityId)
        assertEquals(14.52, model.pathPoints.value!![2]!!.longitude(), 1e-9)
        assertTrue(AppStart.texts(hub).contains("Running"))

        val dashboard = hub.supportFragmentManager.fragments.filterIsInstance<MainSportsActivityFragment>().single().requireView()
        // The loop drains every activity started so far, so nextStarted reflects only the tiles
        // clicked below.
        while (shadowOf(app).nextStartedActivity != null) Unit
        dashboard.findViewById<View>(R.id.btn_safety).performClick()
        // The safety grid must hold exactly these eight screens in this order, and each tile must
        // open its own screen.
        tiles(dashboard.findViewById(R.id.recyclerview), NFCReadActivity::class.java, WastePointListActivity::class.java,
            SportTrackerActivity::class.java, AddEventActivity::class.java, SportsActivityHistory::class.java,
            SportsTrackerStatisticsActivity::class.java, StepCounterActivity::class.java, ChallengesActivity::class.java)
        dashboard.findViewById<View>(R.id.btn_health).performClick()
        tiles(dashboard.findViewById(R.id.recyclerview_health), WeightInputActivity::class.java, FeelsSelectionActivity::class.java,
            BMIInputActivity::class.java, HeartRateActivity::class.java, BloodPressureActivity::class.java,
            BloodSugarInputActivity::class.java, AEDReportActivity::class.java, MedicalConditionsActivity::class.java)
        dashboard.findViewById<View>(R.id.btn_sport).performClick()
        // The three sport buttons must open the tracker, the history and the progress screens in
        // turn.
        for ((button, screen) in listOf(R.id.btn_start_activity to SportTrackerActivity::class.java,
                R.id.btn_history to SportsActivityHistory::class.java, R.id.btn_progress to ProgressActivity::class.java)) {
            dashboard.findViewById<View>(button).performClick()
            assertEquals(screen.name, AppStart.nextStarted()!!.component!!.className)
        }
    }

    @Test
    fun historyPagesGroupTheSyncedActivitiesAndARowOpensItsDetail() {
        TestBackend.logIn()
        // Monday of last week at 10:00 is used, so both activities and the event fall in one past
        // week.
        val monday = DateTime.now().minusWeeks(1).withDayOfWeek(DateTimeConstants.MONDAY).withTime(10, 0, 0, 0).millis
        TestBackend.postActivity(1000.0, route, monday)
        val tuesday = TestBackend.postActivity(2000.0, route, monday + 86400000)
        // An event of type 1 with value 20 is added an hour after Monday's activity.
        TestBackend.call("/api/EventActivities", JSONObject().put("eventActivityTypeId", 1).put("value", 20)
            .put("timestamp", monday + 3600000).put("timeCreated", monday + 3600000))
        // As after a logout (the tables are the device's, not the account's).
        onWorker { db.sportsHistoryItemDao().deleteAll(); db.eventHistoryItemDao().deleteAll() }
        hubAfterLogin()
        // The hub's sync must refill the sports history table with both activities within 20
        // seconds.
        waitFor(20000) { onWorker { runBlocking { db.sportsHistoryItemDao().getAll() } }.size == 2 }

        val history = AppStart.start(Intent(app, SportsActivityHistory::class.java))
        val pager = history.findViewById<ViewPager>(R.id.sport_history_view_pager)
        layOut(pager)
        // pages holds the pager's fragments, and rows returns a page's adapter items, or nothing
        // until its list and adapter exist.
        val pages = (pager.adapter as SportsHistoryPagerAdapter).fragments
        fun rows(page: Int) = (pages[page].recyclerView?.adapter as? SportsHistoryAdapter)?.items.orEmpty()
        fun headers(page: Int) = rows(page).filterIsInstance<SportsHistoryHeader>()
        // Traced: page 0 must hold two headers of 600000 ms each, and page 1 must hold one header
        // of 1200000 ms, their sum.
        waitFor { headers(0).size == 2 && headers(1).size == 1 }
        assertEquals(listOf(600000.0, 600000.0), headers(0).map { it.duration })
        assertEquals(1200000.0, headers(1).single().duration, 0.0)

        val list = pages[0].recyclerView!!
        // The list is laid out again on each pass of the wait below, because rows bound later show
        // their texts only after layout.
        layOut(list)
        // The event's row names its type.
        waitFor { layOut(list); AppStart.texts(history).contains("Push-ups") }
        // Clicking the first activity row must open TrackDisplayActivity for Tuesday's activity,
        // whose id is passed as an int extra.
        list.findViewHolderForAdapterPosition(rows(0).indexOfFirst { it is SportsHistoryItem })!!.itemView.performClick()
        val detail = AppStart.nextStarted()!!
        assertEquals(TrackDisplayActivity::class.java.name, detail.component!!.className)
        assertEquals(tuesday, detail.getIntExtra(TrackDisplayActivity.EXTRA_HISTORY_ITEM, -1))
    }

    @Test
    fun detailShowsTheActivityResultsPointsAndRoute() {
        TestBackend.logIn()
        val id = TestBackend.postActivity(2500.0, route, yesterday)
        // The detail screen is opened straight from the activity id, without going through the
        // hub.
        val detail = AppStart.start(Intent(app, TrackDisplayActivity::class.java).putExtra(TrackDisplayActivity.EXTRA_HISTORY_ITEM, id))
        waitFor { (detail as TrackDisplayActivity).routeCoordinates.size == 3 }
        layOut(detail.findViewById(R.id.rv_tracker_last_activity))
        val texts = AppStart.texts(detail)
        // Traced: the 2500 activity must show as Running with points_amount filled with 25.
        assertTrue(texts.toString(), texts.contains("Running") && texts.contains(app.getString(R.string.points_amount, 25)))
    }

    @Test
    fun statisticsCardsSumTheActivitiesAndEventsOfTheRequestedWindow() {
        TestBackend.logIn()
        TestBackend.postActivity(2500.0, route, yesterday)
        // This second activity is stamped at 1.0e12 ms, far before the window, so it must not
        // count toward the running card.
        TestBackend.postActivity(1000.0, route, 1.0e12.toLong())
        TestBackend.call("/api/EventActivities", JSONObject().put("eventActivityTypeId", 1).put("value", 20).put("timestamp", yesterday).put("timeCreated", yesterday))
        hubAfterLogin()
        // Two event activity types must reach the local database before the statistics screen
        // opens.
        waitFor { onWorker { db.eventActivityTypeDao().getAll().size } == 2 }

        AppStart.createProviders()
        // Destroyed at the end, pass or fail, so its Room observers don't outlive the test.
        val screen = Robolectric.buildActivity(SportsTrackerStatisticsActivity::class.java, Intent(app, SportsTrackerStatisticsActivity::class.java)).setup()
        val stats = screen.get()
        try {
            val cards = stats.findViewById<ViewPager2>(R.id.viewpager)
            // The test waits until there are three card items, and the stats cards are then picked
            // out by type.
            waitFor { (cards.adapter as SportsStatisticsCardsAdapter).items.size == 3 }
            val items = (cards.adapter as SportsStatisticsCardsAdapter).items.filterIsInstance<SportsStatsItem>()
            val running = items.single { it.activityDisplayName.first == "Running" }
            // Traced: Running must show one event and 25 points, which come from yesterday's 2500
            // activity alone. Push-ups must show the seeded event's value of 20.
            assertEquals(1, running.eventCount)
            assertEquals(25.0, running.valuePoints!!, 0.0)
            val pushUps = items.single { it.activityDisplayName.first == "Push-ups" }
            assertEquals(20.0, pushUps.value!!, 0.0)
            // The running card shows the ten minutes of the activity in the window.
            cards.setCurrentItem((cards.adapter as SportsStatisticsCardsAdapter).items.indexOf(running), false)
            // The decor view is laid out on each pass, so the card just selected renders its text.
            waitFor { layOut(stats.window.decorView); AppStart.texts(stats).contains("0H:10M") }
        } finally {
            screen.pause().stop().destroy()
        }
    }

    @Test
    fun graphsGroupPointsByPeriodAndProgressAddsThemUp() {
        val monday = DateTime.now().minusWeeks(1).withDayOfWeek(DateTimeConstants.MONDAY).withTime(10, 0, 0, 0)
        // Traced: sessions of 30 points on Monday and 10 on Thursday and an event of 1 point on
        // Tuesday give daily ratios of 1, 1/30, 0 and 1/3. Each ratio is a day's points over the
        // largest day's 30, and the single week has a ratio of 1.
        val graph = GraphDataConverter.convertForGraphPager(
            listOf(APISportsSessionModel(startTime = monday.millis, valuePoints = 30.0),
                APISportsSessionModel(startTime = monday.plusDays(3).millis, valuePoints = 10.0)),
            listOf(APIEventModel(timestamp = monday.plusDays(1).millis, valuePoints = 1.0)))
        assertArrayEquals(floatArrayOf(1f, 1f / 30, 0f, 1f / 3), graph.dailyData!!.map { it.ratio }.toFloatArray(), 1e-6f)
        assertArrayEquals(floatArrayOf(1f), graph.weeklyData!!.map { it.ratio }.toFloatArray(), 1e-6f)

        var totals: Map<Long, Double> = emptyMap()
        // Traced: 25 and 5 on Monday give 30, and 10 more on Tuesday make a running total of 40,
        // so the totals the adapter reports are 30 and 40.
        ProgressItemsAdapter { totals = it }.setItems(listOf(ProgressItem(monday.millis, 25.0, "", ""),
            ProgressItem(monday.plusHours(2).millis, 5.0, "", ""), ProgressItem(monday.plusDays(1).millis, 10.0, "", "")))
        assertEquals(listOf(30.0, 40.0), totals.values.toList())
    }

    @Test
    fun progressListsThePointsEarnedByDay() {
        TestBackend.logIn()
        TestBackend.postActivity(2500.0, route, yesterday - 86400000)
        TestBackend.postActivity(1000.0, route, yesterday)
        val hub = hubAfterLogin()
        // Started activities are drained so that nextStarted returns the progress screen.
        while (shadowOf(app).nextStartedActivity != null) Unit
        hub.findViewById<View>(R.id.btn_progress).performClick()
        val progress = AppStart.start(AppStart.nextStarted()!!)
        val list = progress.findViewById<RecyclerView>(R.id.recycler_view_activities)
        // With a 2500 and a 1000 activity on two days, the list must reach four rows that show
        // 25.0, 10.0 and Running.
        waitFor { list.adapter?.itemCount == 4 }
        layOut(list)
        val texts = AppStart.texts(progress)
        assertTrue(texts.toString(), texts.containsAll(listOf("25.0", "10.0", "Running")))
        // A reply that cannot be read (the server gone) still answers the screen when it comes back.
        TestBackend.unreachable {
            (progress as ProgressActivity).supportFragmentManager.fragments.single().onResume()
            waitFor { list.adapter?.itemCount == 0 }
        }
    }

    @Test
    fun addedEventIsPostedAndTheHistoryOpens() {
        // hub logs in and opens the hub before the add screen starts.
        hub()
        val add = AppStart.start(Intent(app, AddEventActivity::class.java))
        // The screen must start with Push-ups selected, and pressing start without a value must
        // show the missing data toast.
        waitFor { add.findViewById<TextView>(R.id.tv_line_3).text == "Push-ups" }
        add.findViewById<View>(R.id.button_start).performClick()
        idle()
        assertEquals(app.getString(R.string.missing_data_text), ShadowToast.getTextOfLatestToast())

        add.findViewById<View>(R.id.fab_event).performClick()
        val pick = AppStart.nextStarted()!!
        val select = AppStart.start(pick)
        val types = select.findViewById<RecyclerView>(R.id.rv_activity_type)
        waitFor { types.adapter?.itemCount == 2 }
        layOut(types)
        // Position 1 in the type picker is Water. The picker's result is then handed to the add
        // screen by hand, with the request code it uses.
        types.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        waitFor { select.isFinishing }
        shadowOf(add).callOnActivityResult(AddEventActivity.REQUEST_SELECT_EVENT, shadowOf(select).resultCode, shadowOf(select).resultIntent)
        assertEquals("Water", add.findViewById<TextView>(R.id.tv_line_3).text)

        add.findViewById<EditText>(R.id.et_value).setText("3")
        add.findViewById<View>(R.id.button_start).performClick()
        // A valid value must post the event and open the history.
        assertEquals(SportsActivityHistory::class.java.name, AppStart.nextStarted()!!.component!!.className)
        // Traced: the backend must hold exactly one event, of type 2 with value 3.
        val events = JSONArray(TestBackend.call("/api/EventActivities/GetLocalized", null))
        assertEquals(1, events.length())
        assertEquals(2, events.getJSONObject(0).getInt("eventActivityTypeId"))
        assertEquals(3, events.getJSONObject(0).getInt("value"))
    }

    @Test
    fun aedReportIsFilledAndSubmitted() {
        TestBackend.logIn()
        val aed = AppStart.start(Intent(app, AEDReportActivity::class.java))
        val form = aed.findViewById<ViewGroup>(R.id.garvero_form)
        // The form is laid out 12000 tall so that all its fields exist before collect walks them.
        layOut(form, 12000)
        val fields = mutableListOf<View>().also { collect(form, it) }
        fields.filterIsInstance<RadioButton>().first { it.text == "Deluje" }.performClick()
        fields.filterIsInstance<CheckBox>().first { it.text == "Zunaj" }.performClick()
        // Only focusable text fields are filled, each with "AED" followed by its index.
        fields.filterIsInstance<EditText>().filter { it.isFocusable }.forEachIndexed { i, field -> field.setText("AED $i") }
        fields.filterIsInstance<Button>().single { it.text == "Pošlji podatke" }.performClick()
        // Submitting must close the form and show the saved toast.
        waitFor { aed.isFinishing }
        assertEquals(app.getString(R.string.saved), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun recognisedTransitionsAreStoredAndListed() {
        shadowOf(app).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION)
        val hub = hub()
        // Two enter transitions are sent, running and in a vehicle, both stamped with the current
        // elapsed time.
        val events = listOf(ActivityTransitionEvent(DetectedActivity.RUNNING, ActivityTransition.ACTIVITY_TRANSITION_ENTER, SystemClock.elapsedRealtimeNanos()),
            ActivityTransitionEvent(DetectedActivity.IN_VEHICLE, ActivityTransition.ACTIVITY_TRANSITION_ENTER, SystemClock.elapsedRealtimeNanos()))
        app.sendBroadcast(Intent(TransitionRecognitionReceiver.ACTION).setPackage(app.packageName)
            .putExtra(ActivityTransitionResult.EXTRA_RESULT, ActivityTransitionResult(events)))
        // Only one of the two transitions must be stored.
        waitFor { onWorker { db.sportsTrackerActivityTransitionDao().getAll().size } == 1 }

        // The notification is looked up through both the application and the hub, and distinct
        // collapses the case where both return the same one.
        val notification = listOf(app, hub).flatMap { shadowOf(it.getSystemService(NotificationManager::class.java)).allNotifications }.distinct().single()
        // Its content intent must open RecognitionActivity, which lists the one stored transition
        // under that transition's own text.
        val log = AppStart.start(shadowOf(notification.contentIntent).savedIntent)
        assertTrue(log is RecognitionActivity)
        val list = log.findViewById<RecyclerView>(R.id.rv_activity_recognition)
        waitFor { list.adapter?.itemCount == 1 }
        layOut(list)
        val stored = onWorker { db.sportsTrackerActivityTransitionDao().getAll().single() }
        assertTrue(AppStart.texts(log).contains(stored.getString(app)))
    }

    /**
     * tiles checks that the grid holds exactly the given screens. It lays the grid out again
     * before each click and expects each tile to start the screen at the same index.
     */
    private fun tiles(grid: RecyclerView, vararg screens: Class<out Activity>) {
        layOut(grid)
        assertEquals(screens.size, grid.adapter!!.itemCount)
        screens.forEachIndexed { i, screen ->
            layOut(grid)
            grid.findViewHolderForAdapterPosition(i)!!.itemView.performClick()
            assertEquals(screen.name, AppStart.nextStarted()!!.component!!.className)
        }
    }

    private fun hub(): Activity {
        TestBackend.logIn()
        return hubAfterLogin()
    }

    /**
     * hubAfterLogin sets the consent flag, opens the hub and waits until three sports types are
     * stored locally.
     */
    private fun hubAfterLogin(): FragmentActivity {
        PreferenceManager(app).setBoolPrefs("live_mining_gdpr", true)
        val hub = AppStart.start(Intent(app, MainSportTrackerActivity::class.java))
        waitFor { onWorker { db.sportsTypeDao().getAll().size } == 3 }
        return hub as FragmentActivity
    }

    /**
     * collect adds the view itself and then, depth first, all of its descendants.
     */
    private fun collect(view: View, out: MutableList<View>) {
        out.add(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), out)
    }

    /**
     * layOut measures exactly 1080 wide and the given height, 1920 by default, then idles.
     */
    private fun layOut(view: View, height: Int = 1920) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, height)
        idle()
    }

    /**
     * idle runs main looper work that falls due within the given milliseconds, 100 by default.
     */
    private fun idle(millis: Long = 100) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /**
     * onWorker runs the block on a new thread and blocks until it returns. A failure is rethrown
     * by FutureTask.get wrapped in an ExecutionException.
     */
    private fun <T> onWorker(block: () -> T): T = FutureTask(block).also { Thread(it).start() }.get()

    /**
     * waitFor passes the condition to AppStart.waitFor with a limit of 8000 ms by default.
     */
    private fun waitFor(millis: Long = 8000, condition: () -> Boolean) = AppStart.waitFor(millis) { condition() }
}
