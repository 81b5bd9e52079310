/*
 * Robolectric tests that drive the sports tracker hub and the screens it opens against the test
 * backend, then check the result in the local database, preferences, toasts and recorded intents.
 * Most tests start from hub(), which logs in, sets the GDPR preference, starts the hub and waits
 * until three sport types are stored. Database reads go through onWorker, which runs the read on a
 * new thread and blocks for its result, while idle moves the paused main looper on by fake time.
 * Robolectric only records service starts, so after each tracker button click the test must take
 * the recorded command with nextCommand and deliver it to the service itself, in the same order.
 */
package si.tellenia.livemining.sportstracker

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import android.view.View
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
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
import si.tellenia.livemining.database.DatabaseClient
import si.tellenia.livemining.database.sportstracker.SportsTrackerModel
import si.tellenia.livemining.services.sportstracker.GPSSportsTrackerService
import si.tellenia.livemining.services.sportstracker.StopWatchSingleton
import si.tellenia.livemining.utils.LocationUtils
import si.tellenia.livemining.sportstracker.activityrecognition.activitytype.SelectActivityTypeActivity
import si.tellenia.livemining.viewmodel.MainViewModel
import si.tellenia.livemining.widgets.AdsComposeView
import si.tellenia.livemining.utils.preferences.PreferenceManager
import java.time.Duration
import java.util.concurrent.FutureTask

@RunWith(RobolectricTestRunner::class)
class TrackingJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each use asks DatabaseClient for its instance again.
     */
    private val db get() = DatabaseClient.getInstance(app).appDatabase
    private val prefs get() = PreferenceManager(app)

    @Test
    fun hubFillsTheCataloguesAndWalletAndOpensItsTabs() {
        val hub = hub()
        val tabs = hub.findViewById<TabLayout>(R.id.tab_layout_main)
        // The hub is expected to have exactly four tabs, and the loop below selects each in turn.
        assertEquals(4, tabs.tabCount)
        for (i in 0 until 4) {
            tabs.getTabAt(i)!!.select()
            // Selecting a tab only posts the page change; idling the looper lets the ViewPager
            // follow before its index is read.
            idle()
            assertEquals(i, hub.findViewById<ViewPager>(R.id.view_pager_main).currentItem)
        }
        val wallet = ViewModelProvider(hub as FragmentActivity)[MainViewModel::class.java].userWallet
        // The wallet value is filled asynchronously, so the test polls until it is set.
        waitFor { wallet.value != null }
        // The list must match exactly and in this order, so any extra or reordered event activity
        // type fails the test.
        assertEquals(listOf("Push-ups", "Water"), onWorker { db.eventActivityTypeDao().getAll().map { it.displayName } })
        assertEquals(2, onWorker { db.sensationsTypeDao().getAll().size })
    }

    @Test
    fun chosenSportTypeIsKeptForTheNextActivity() {
        hub()
        val select = AppStart.start(android.content.Intent(app, SelectActivityTypeActivity::class.java))
        val list = select.findViewById<RecyclerView>(R.id.rv_activity_type)
        // The adapter fills asynchronously; three rows are expected before one is picked.
        waitFor { list.adapter?.itemCount == 3 }
        // RecyclerView creates view holders only after measure and layout, so without this the
        // lookup below returns null.
        layOut(list)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        waitFor { select.isFinishing }
        // The second row (position 1) is expected to carry type id 2, which the screen stores
        // before it finishes.
        assertEquals(2, prefs.getIntPrefs("sports_tracker_activity_type_id"))
    }

    @Test
    fun dashboardSyncsThePostedActivityIntoTheHistory() {
        TestBackend.logIn()
        // The returned id is the one the synced history row must carry.
        val id = postActivity(1250.0)
        hubAfterLogin()
        var item: si.tellenia.livemining.database.sportshistory.SportsHistoryItemModel? = null
        // Polls for up to 20 s, reading on a worker each time and using runBlocking to call the
        // DAO from that plain thread.
        waitFor(20000) { item = onWorker { runBlocking { db.sportsHistoryItemDao().getAll() } }.find { it.id == id }; item != null }
        item!!
        // A tolerance of 0.0 means the distance must come through unchanged.
        assertEquals(1250.0, item!!.distance, 0.0)
        assertEquals("Running", item!!.sportActivityName)
    }

    @Test
    fun rewardsShowTheBadgesEarnedByPostedActivities() {
        TestBackend.logIn()
        postActivity(250.0)
        val hub = hubAfterLogin()
        hub.findViewById<TabLayout>(R.id.tab_layout_main).getTabAt(2)!!.select()
        val list = hub.findViewById<RecyclerView>(R.id.recycler_view_rewards)
        // Tab 2 holds the rewards list; two badges are expected for a single 250 m activity.
        waitFor { list.adapter?.itemCount == 2 }
        layOut(list)
        val texts = AppStart.texts(hub)
        // On failure the message lists every text found on the hub.
        assertTrue(texts.toString(), texts.contains("10 km") && texts.contains("10 activities"))
    }

    @Test
    fun trackedActivityIsStoredPausedUploadedAndComesBackInTheHistory() {
        val app = RuntimeEnvironment.getApplication()
        val prefs = PreferenceManager(app)
        // The tracker needs location permissions before it can use the GPS provider.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // The shadow lets the test enable the GPS provider and push fixes.
        val gps = shadowOf(app.getSystemService(LocationManager::class.java))
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        hub().findViewById<View>(R.id.btn_start_activity).performClick()
        // Robolectric records the tracker screen's intent rather than launching it, so it is
        // started here.
        val tracker = AppStart.start(AppStart.nextStarted()!!)
        // The same stopwatch instance the service drives, read throughout the test to check paused
        // and running time.
        val stopwatch = StopWatchSingleton.getInstance()

        tracker.findViewById<View>(R.id.btn_action).performClick()
        // startCommand(0, n) passes flags 0 and a start id that grows by one with each command
        // delivered to this service.
        val service = Robolectric.buildService(GPSSportsTrackerService::class.java, nextCommand("START")).create().startCommand(0, 1)
        waitFor { stopwatch.status == StopWatchSingleton.Status.Running }
        // A positive id in this preference means the service has created the activity row that
        // tracked points belong to.
        waitFor(20000) { prefs.getIntPrefs("sports_activity_id_running") > 0 }
        val id = prefs.getIntPrefs("sports_activity_id_running")
        // The first fix must give one stored point; 2.5 s of fake time later the second fix gives
        // two.
        fix(gps, 46.0500, 1)
        idle(2500)
        fix(gps, 46.0510, 2)

        tracker.findViewById<View>(R.id.btn_action).performClick()
        service.withIntent(nextCommand("PAUSE")).startCommand(0, 2)
        val held = stopwatch.time
        // At least the 2.5 s idled between the two fixes must have been counted before the pause.
        assertTrue(held >= 2500)
        idle(10000)
        // A fix that arrives while paused must not be stored, checked by the unchanged count
        // below.
        gps.simulateLocation(location(46.0520))
        idle(1000)
        // Ten seconds of paused fake time must leave the stopwatch where it stopped.
        assertEquals(held, stopwatch.time)
        assertEquals(2, onWorker { db.sportsTrackerDao().getAll() }.size)
        tracker.findViewById<View>(R.id.btn_action).performClick()
        service.withIntent(nextCommand("RESUME")).startCommand(0, 3)
        idle(2500)
        val counted = stopwatch.time
        // The first fix after resuming makes the third stored point.
        val points = fix(gps, 46.0530, 3)

        val second = points[1]
        // The second point's distance is measured from the first point: latitude 46.0510 to
        // 46.0500 at longitude 14.5.
        assertEquals(LocationUtils.calculateDistance(46.0510, 14.5, 46.05, 14.5), second.distance!!, 1e-6)
        // Speed is metres per second from the point's time in milliseconds; for example 111 m over
        // 2500 ms gives 44.4 m/s.
        assertEquals(second.distance!! / (second.time!! / 1000.0), second.speed!!, 1e-9)
        val last = points.last()
        // Only the second and third points' distances add up, so the first point adds nothing to
        // the running total.
        assertEquals(second.distance!! + last.distance!!, last.cumulativeDistance!!, 1e-6)
        // The track's time is what the stopwatch counted when the point came, the 11 s paused left out.
        assertTrue("${last.cumulativeTime} $counted", last.cumulativeTime!! in counted..stopwatch.time)
        val tiles = tracker.findViewById<RecyclerView>(R.id.recyclerview)
        // Each poll lays the tiles out again, since new values appear only after layout.
        waitFor { layOut(tiles); AppStart.texts(tracker).contains(last.getReadableDistance()) }

        tracker.findViewById<View>(R.id.btn_action).performClick()
        // The test pauses first and then stops, and checks that the stopwatch reads Stopped right
        // after the STOP command.
        service.withIntent(nextCommand("PAUSE")).startCommand(0, 4)
        tracker.findViewById<View>(R.id.btn_stop).performClick()
        service.withIntent(nextCommand("STOP")).startCommand(0, 5)
        assertEquals(StopWatchSingleton.Status.Stopped, stopwatch.status)
        var item: si.tellenia.livemining.database.sportshistory.SportsHistoryItemModel? = null
        waitFor(20000) { item = onWorker { runBlocking { db.sportsHistoryItemDao().getAll() } }.find { it.id == id }; item != null }
        // The history row must carry the last point's totals, so the paused time stays out of its
        // duration.
        assertEquals(last.cumulativeDistance!!, item!!.distance, 1e-6)
        assertEquals(last.cumulativeTime!!.toDouble(), item!!.duration, 0.0)
    }

    @Test
    fun hubShowsAnAdThatOpensItsPage() {
        val hub = hub()
        // The ad strip is expected as a sibling of the ViewPager in the same parent; single fails
        // if there is none or more than one.
        val page = hub.findViewById<View>(R.id.view_pager_main).parent as android.view.ViewGroup
        val strip = (0 until page.childCount).map { page.getChildAt(it) }.single { it is AdsComposeView }
        // The advertisements are read from the test resource catalogues.json, so the test can tell
        // which of them is on screen.
        val catalogue = JSONObject(javaClass.getResource("/si/tellenia/livemining/backend/catalogues.json")!!.readText())
        val ads = catalogue.getJSONArray("advertisements").let { a -> (0 until a.length()).map { a.getJSONObject(it) } }
        var shown: JSONObject? = null
        waitFor {
            // Drawing makes Compose lay out recomposed content, so its texts can be read on this
            // poll.
            draw(strip)
            shown = ads.firstOrNull { AppStart.texts(hub).containsAll(listOf(it.getString("title"), it.getString("text"))) }
            shown != null
        }
        // Drops earlier recorded launches so that nextStarted returns the one the ad click opens.
        shadowOf(app).clearNextStartedActivities()
        click(strip, shown!!.getString("title"))
        val opened = AppStart.nextStarted()!!
        // The ad must open a plain VIEW intent whose data is the ad's url.
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(shown!!.getString("url"), opened.dataString)
    }

    @Test
    fun storeOrderIsSentAsAReport() {
        val hub = hub()
        hub.findViewById<TabLayout>(R.id.tab_layout_main).getTabAt(1)!!.select()
        val store = hub.findViewById<View>(R.id.rv_products)
        // Tab 1 holds the store; while waiting, the supplier gives the hub's texts for the failure
        // message.
        AppStart.waitFor(8000, { AppStart.texts(hub) }) { draw(store); AppStart.texts(hub).contains("Running cap") }
        click(store, app.getString(R.string.shop_order_now))
        // Ordering with nothing selected must show only this toast.
        assertEquals(app.getString(R.string.shop_no_items_selected), ShadowToast.getTextOfLatestToast())

        click(store, "Running cap")
        click(store, app.getString(R.string.shop_order_now))
        // After "Running cap" is selected, the order goes out and the toast carries the backend's
        // reply.
        waitFor { ShadowToast.getTextOfLatestToast()?.contains("Report received.") == true }
    }

    /** The command the tracker screen sent to the service (Robolectric records it; the test hands it on). */
    private fun nextCommand(action: String): Intent {
        var intent = shadowOf(app).nextStartedService
        // Skips recorded starts of other services until one for the tracker service turns up.
        while (intent.component?.className != GPSSportsTrackerService::class.java.name) intent = shadowOf(app).nextStartedService
        assertEquals(action, intent.action)
        return intent
    }

    private fun location(latitude: Double) = Location(LocationManager.GPS_PROVIDER).apply {
        this.latitude = latitude
        // Longitude, altitude and accuracy stay fixed, so only latitude moves; each 0.001 degree
        // step is about 111 m.
        longitude = 14.5
        altitude = 300.0
        accuracy = 5f
        // Both clocks are set to now, so the fix counts as current.
        time = System.currentTimeMillis()
        elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
    }

    /** The host reports a fix; returns the stored track once it holds the expected number of points. */
    private fun fix(gps: org.robolectric.shadows.ShadowLocationManager, latitude: Double, stored: Int): List<SportsTrackerModel> {
        gps.simulateLocation(location(latitude))
        var points = emptyList<SportsTrackerModel>()
        // The wait ends only when the stored count equals the expected one, so a fix that is not
        // stored makes the test time out.
        waitFor { points = onWorker { db.sportsTrackerDao().getAll() }; points.size == stored }
        return points
    }

    /** Clicks the Compose element of the view that holds the text. */
    private fun click(view: View, text: String) {
        // Gathers the Text values of a node and all its descendants.
        fun texts(n: SemanticsNode): List<String> = n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + n.children.flatMap { texts(it) }
        // Searches children first, so the deepest clickable node whose subtree shows the text wins
        // over its clickable parents.
        fun find(n: SemanticsNode): SemanticsNode? = n.children.firstNotNullOfOrNull { find(it) }
            ?: n.takeIf { SemanticsActions.OnClick in n.config && text in texts(n) }
        // Collects every Compose root in the view tree, including the view itself.
        fun roots(v: View): List<RootForTest> = listOfNotNull(v as? RootForTest) +
            ((v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } } ?: emptyList())
        // Uses the first root that has a match; firstNotNullOf throws if no root has one.
        val node = roots(view).firstNotNullOf { find(it.semanticsOwner.unmergedRootSemanticsNode) }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        // Drawing after the click lets Compose show what the click recomposed.
        draw(view)
    }

    private fun hub(): Activity {
        TestBackend.logIn()
        return hubAfterLogin()
    }

    private fun hubAfterLogin(): Activity {
        // Set before the hub starts.
        prefs.setBoolPrefs("live_mining_gdpr", true)
        val hub = AppStart.start(android.content.Intent(app, si.tellenia.livemining.sportstracker.activityrecognition.MainSportTrackerActivity::class.java))
        // Three stored sport types is taken as the sign that the hub has finished its startup
        // sync.
        waitFor { onWorker { db.sportsTypeDao().getAll().size } == 3 }
        return hub
    }

    /** An activity done now: the sync asks only for what is newer than the history stored so far. */
    private fun postActivity(distance: Double): Int {
        val now = System.currentTimeMillis()
        // Start and end are both now, with one point at 14.5, 46.05 and altitude 300, the same
        // place location() builds.
        return TestBackend.postActivity(distance, listOf(listOf(14.5, 46.05, 300.0)), now, now)
    }

    private fun layOut(view: View) {
        // Exact 1080 x 1920 specs give the view a fixed screen-sized area.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
        idle()
    }

    /** Compose measures and places what it recomposed when the view draws. */
    private fun draw(view: View) {
        layOut(view)
        // Draws into an offscreen ARGB_8888 bitmap of that size.
        view.draw(Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)))
        idle()
    }

    /**
     * Advances the paused main looper's clock by millis (100 by default) and runs the tasks that
     * come due.
     */
    private fun idle(millis: Long = 100) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /**
     * get blocks until the new thread finishes and rethrows its failure wrapped in an
     * ExecutionException.
     */
    private fun <T> onWorker(block: () -> T): T = FutureTask(block).also { Thread(it).start() }.get()

    /**
     * The default limit is 8 s.
     */
    private fun waitFor(millis: Long = 8000, condition: () -> Boolean) = AppStart.waitFor(millis) { condition() }
}
