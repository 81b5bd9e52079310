package si.tellenia.livemining.sportstracker

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import si.tellenia.livemining.AppStart
import si.tellenia.livemining.R
import si.tellenia.livemining.TestBackend
import si.tellenia.livemining.database.DatabaseClient
import si.tellenia.livemining.sportstracker.activityrecognition.activitytype.SelectActivityTypeActivity
import si.tellenia.livemining.utils.SessionManager
import si.tellenia.livemining.viewmodel.MainViewModel
import si.tellenia.livemining.utils.preferences.PreferenceManager
import java.time.Duration
import java.util.concurrent.FutureTask

@RunWith(RobolectricTestRunner::class)
class TrackingJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val db get() = DatabaseClient.getInstance(app).appDatabase
    private val prefs get() = PreferenceManager(app)

    @Test
    fun hubFillsTheCataloguesAndWalletAndOpensItsTabs() {
        val hub = hub()
        val tabs = hub.findViewById<TabLayout>(R.id.tab_layout_main)
        assertEquals(4, tabs.tabCount)
        for (i in 0 until 4) {
            tabs.getTabAt(i)!!.select()
            idle()
            assertEquals(i, hub.findViewById<ViewPager>(R.id.view_pager_main).currentItem)
        }
        val wallet = ViewModelProvider(hub as FragmentActivity)[MainViewModel::class.java].userWallet
        waitFor { wallet.value != null }
        assertEquals(listOf("Push-ups", "Water"), onWorker { db.eventActivityTypeDao().getAll().map { it.displayName } })
        assertEquals(2, onWorker { db.sensationsTypeDao().getAll().size })
    }

    @Test
    fun chosenSportTypeIsKeptForTheNextActivity() {
        hub()
        val select = AppStart.start(android.content.Intent(app, SelectActivityTypeActivity::class.java))
        val list = select.findViewById<RecyclerView>(R.id.rv_activity_type)
        waitFor { list.adapter?.itemCount == 3 }
        layOut(list)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        waitFor { select.isFinishing }
        assertEquals(2, prefs.getIntPrefs("sports_tracker_activity_type_id"))
    }

    @Test
    fun dashboardSyncsThePostedActivityIntoTheHistory() {
        TestBackend.logIn()
        val id = postActivity(1250.0)
        hubAfterLogin()
        var item: si.tellenia.livemining.database.sportshistory.SportsHistoryItemModel? = null
        waitFor(20000) { item = onWorker { runBlocking { db.sportsHistoryItemDao().getAll() } }.find { it.id == id }; item != null }
        item!!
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
        waitFor { list.adapter?.itemCount == 2 }
        layOut(list)
        val texts = AppStart.texts(hub)
        assertTrue(texts.toString(), texts.contains("10 km") && texts.contains("10 activities"))
    }

    private fun hub(): Activity {
        TestBackend.logIn()
        return hubAfterLogin()
    }

    private fun hubAfterLogin(): Activity {
        prefs.setBoolPrefs("live_mining_gdpr", true)
        val hub = AppStart.start(android.content.Intent(app, si.tellenia.livemining.sportstracker.activityrecognition.MainSportTrackerActivity::class.java))
        waitFor { onWorker { db.sportsTypeDao().getAll().size } == 3 }
        return hub
    }

    private fun postActivity(distance: Double): Int {
        val id = call("/api/SportActivities/Start", JSONObject()).getInt("createdId")
        val line = JSONObject().put("type", "LineString").put("coordinates", JSONArray().put(JSONArray(listOf(14.5, 46.05, 300.0))))
        val geo = JSONObject().put("type", "FeatureCollection")
            .put("features", JSONArray().put(JSONObject().put("type", "Feature").put("geometry", line)))
        call("/api/SportActivities/PostSportActivityV1/$id", JSONObject().put("distance", distance).put("duration", 600000.0)
            .put("startTime", 1.0e12).put("endTime", 1.0e12 + 600000).put("sportActivityTypeId", 1).put("geoJson", geo))
        return id
    }

    private fun call(path: String, body: JSONObject?): JSONObject {
        val request = Request.Builder().url(TestBackend.server.url() + path).header("Authorization", "Bearer " + SessionManager.sessionId)
        body?.let { request.post(it.toString().toRequestBody("application/json".toMediaType())) }
        return OkHttpClient().newCall(request.build()).execute().use { JSONObject(it.body!!.string()) }
    }

    private fun layOut(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
        idle()
    }

    private fun idle(millis: Long = 100) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    private fun <T> onWorker(block: () -> T): T = FutureTask(block).also { Thread(it).start() }.get()

    private fun waitFor(millis: Long = 8000, condition: () -> Boolean) = AppStart.waitFor(millis) { condition() }
}
