/*
 * Drives the app's device-bound features end to end under Robolectric: the step counter and its
 * history, NFC tag check-ins, waste site listing and reporting, both cameras, push alerts, the
 * alarm sound, offline maps and the offline emergency numbers. Most tests reach their screen
 * through openFromHub, which logs in through hub and clicks the safety tile with the wanted title.
 * Tests seed the shared test backend with call and read it back with get, and both go through send
 * with the session's bearer token. Screens are started with AppStart, laid out with layOut and
 * advanced with idle, which runs the main looper for 100 ms of queued work.
 */
package si.tellenia.livemining.services

import android.Manifest
import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.hardware.Sensor
import android.hardware.SensorManager
import android.location.Location
import android.location.LocationManager
import android.nfc.NdefMessage
import android.nfc.NdefRecord
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.os.Bundle
import android.os.Looper
import android.os.Parcelable
import android.util.Base64
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.messaging.RemoteMessage
import com.mapbox.mapboxsdk.offline.OfflineManager
import com.mapbox.mapboxsdk.offline.OfflineRegion
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.joda.time.DateTime
import org.joda.time.DateTimeUtils
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowNfcAdapter
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import si.tellenia.livemining.AppStart
import si.tellenia.livemining.R
import si.tellenia.livemining.TestBackend
import si.tellenia.livemining.activities.NoConnectionActivity
import si.tellenia.livemining.activities.nfc.NFCReadActivity
import si.tellenia.livemining.activities.settings.stepcounter.StepCounterActivity
import si.tellenia.livemining.activities.settings.stepcounter.StepCounterHistoryActivity
import si.tellenia.livemining.activities.settings.stepcounter.StepCounterViewModel
import si.tellenia.livemining.activities.settings.stepcounter.pedometer.Database
import si.tellenia.livemining.activities.settings.stepcounter.pedometer.SensorListenerService
import si.tellenia.livemining.activities.settings.stepcounter.pedometer.ShutdownRecevier
import si.tellenia.livemining.activities.settings.stepcounter.pedometer.util.Util
import si.tellenia.livemining.activities.wastepoints.WastePointReportActivity
import si.tellenia.livemining.models.AlertNotificationModel
import si.tellenia.livemining.sportstracker.activityrecognition.MainSportTrackerActivity
import si.tellenia.livemining.sportstracker.activityrecognition.MainSportTrackerAdapter
import si.tellenia.livemining.utils.OfflineUtils
import si.tellenia.livemining.utils.SessionManager
import si.tellenia.livemining.utils.camera.CameraActivity
import si.tellenia.livemining.utils.camera.SquareCameraActivity
import si.tellenia.livemining.utils.preferences.PreferenceManager
import java.time.Duration

/**
 * Each test uses the Robolectric application in app, and reads system services, granted
 * permissions and started intents back through its shadows.
 */
@RunWith(RobolectricTestRunner::class)
class DeviceJobsTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun stepCounterSyncsTheSensorsStepsAndShowsTodays() {
        // The counter runs only with activity recognition granted and a step counter sensor
        // registered, so both are set up before the screen opens; the next test grants nothing and
        // expects the opposite.
        shadowOf(app).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION)
        val sensors = app.getSystemService(SensorManager::class.java)
        val counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER)
        shadowOf(sensors).addSensor(counter)
        val intent = openFromHub(R.string.step_counter_demo_title)
        // The app's clock stands at noon today, so the 16 minutes it moves on never cross midnight.
        val noon = DateTime.now().withTimeAtStartOfDay().plusHours(12).millis - System.currentTimeMillis()
        DateTimeUtils.setCurrentMillisOffset(noon)
        try {
            // Clearing earlier started services makes nextStartedService the one this screen
            // starts, which must be SensorListenerService.
            shadowOf(app).clearStartedServices()
            val screen = AppStart.start(intent)
            val started = shadowOf(app).nextStartedService
            assertEquals(SensorListenerService::class.java.name, started.component!!.className)
            // Robolectric records a service start but does not run it, so the service is built
            // from that intent and given a start command here, which lets it register its sensor
            // listener and receivers.
            Robolectric.buildService(SensorListenerService::class.java, started).create().startCommand(0, 1)
            // stepsLive is read from the screen's own view model, and waiting until it is
            // non-empty ensures today's row exists before the text is checked as "0".
            val today = ViewModelProvider(screen as StepCounterActivity)[StepCounterViewModel::class.java].stepsLive
            AppStart.waitFor { today.value?.isNotEmpty() == true }
            val shown = screen.findViewById<TextView>(R.id.tv_step_counter)
            assertEquals("0", shown.text.toString())

            // count sends one cumulative reading to every listener on the step counter sensor, the
            // way the hardware reports a running total.
            fun count(total: Float) = shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(counter).setValues(floatArrayOf(total)).build())
            // Traced: the first total 5000 is the baseline, the clock then moves 16 minutes and
            // 5230 arrives, so the screen must show 230, the rise from the baseline.
            count(5000f)
            DateTimeUtils.setCurrentMillisOffset(noon + 16 * 60_000L)
            count(5230f)
            AppStart.waitFor(8000, { shown.text }) { shown.text.toString() == "230" }
            // After a further reading of 5300 the database's current steps must be 70, which is
            // 5300 minus the previous reading of 5230.
            count(5300f)
            assertEquals(70, Database.getInstance(app).getCurrentSteps())
            // The system sends ACTION_SHUTDOWN to registered receivers only: the one the service registered last.
            shadowOf(app).registeredReceivers.last { it.broadcastReceiver is ShutdownRecevier }
                .let { it.broadcastReceiver.onReceive(it.context, Intent(Intent.ACTION_SHUTDOWN)) }
            // After the shutdown broadcast, those 70 steps must be stored under today's date.
            assertEquals(70, Database.getInstance(app).getSteps(Util.getToday()))
        } finally {
            // Resetting Joda's clock in finally keeps the shifted time from leaking into later
            // tests even when an assertion fails.
            DateTimeUtils.setCurrentMillisSystem()
        }
    }

    @Test
    fun stepCounterWithoutActivityRecognitionClosesAndCountsNothing() {
        // No permission is granted here, so the screen must finish itself and must not start
        // SensorListenerService.
        val intent = openFromHub(R.string.step_counter_demo_title)
        shadowOf(app).clearStartedServices()
        val screen = AppStart.start(intent)
        assertTrue(screen.isFinishing)
        assertTrue(shadowOf(app).allStartedServices.none { it.component?.className == SensorListenerService::class.java.name })
    }

    @Test
    fun stepHistoryListsAndGraphsTheDays() {
        shadowOf(app).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION)
        val counter = AppStart.start(openFromHub(R.string.step_counter_demo_title))
        // Seeded records are placed at noon so each lies well inside its calendar day.
        val noon = DateTime.now().withTimeAtStartOfDay().plusHours(12)
        counter.findViewById<View>(R.id.btn_step_count_history).performClick()
        // With no records yet the history opens with nothing to graph.
        val empty = AppStart.start(shadowOf(app).nextStartedActivity) as StepCounterHistoryActivity
        AppStart.waitFor { ViewModelProvider(empty)[StepCounterViewModel::class.java].graphData.value?.isEmpty() == true }
        // Seeds three records: 4000 three days ago, and 6000 and 500 yesterday at noon and at 1
        // pm.
        call("/api/TrackedActivities", JSONObject().put("trackedActivityTypeId", 1).put("dataRecords", JSONArray()
            .put(record(4000, noon.minusDays(3))).put(record(6000, noon.minusDays(1))).put(record(500, noon.minusDays(1).plusHours(1)))))
        // The history is opened a second time so that it loads the seeded records rather than the
        // empty state seen before.
        counter.findViewById<View>(R.id.btn_step_count_history).performClick()
        val history = AppStart.start(shadowOf(app).nextStartedActivity)
        assertTrue(history is StepCounterHistoryActivity)
        val list = history.findViewById<RecyclerView>(R.id.step_counter_history)
        // Traced: yesterday's 6000 and 500 merge into one row of 6500, and the older 4000 keeps
        // its own row, so the list has two rows.
        AppStart.waitFor { list.adapter?.itemCount == 2 }
        layOut(list)
        assertTrue(AppStart.texts(history).containsAll(listOf("6500", "4000")))
        val graph = ViewModelProvider(history as StepCounterHistoryActivity)[StepCounterViewModel::class.java].graphData.value!!
        // The graph has one entry per day starting three days back: 4000, then 0 for the day
        // without records, then 6500. Each ratio is that day's count over the largest, so the
        // first is 4000 / 6500, about 0.615.
        assertEquals(listOf(4000, 0, 6500), graph.take(3).map { it.activityCount })
        assertEquals(4000f / 6500, graph[0].ratio, 0.001f)
    }

    @Test
    fun nfcTagCollectsPointsAndIsListed() {
        // NFC must exist both in the adapter shadow and as a package feature before the screen
        // opens, or the screen would not listen for tags.
        ShadowNfcAdapter.setNfcHardwareExists(true)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        val intent = openFromHub(R.string.nfc_activities)
        // The activity is built by hand after createProviders, and its controller is kept so that
        // newIntent can later deliver the tag to this same instance.
        AppStart.createProviders()
        val controller = Robolectric.buildActivity(NFCReadActivity::class.java, intent).setup()
        // With no check-ins yet, the screen reports "No items" in a toast.
        AppStart.waitFor { ShadowToast.getTextOfLatestToast() == "No items" }

        // The system fills the tag into the intent the screen registered for foreground dispatch.
        val dispatch = shadowOf(NfcAdapter.getDefaultAdapter(app)).intent
        // Tag has no public constructor, so its createMockTag method is called by reflection with
        // the id bytes and the technology and extras arrays it takes.
        val tag = Tag::class.java.getMethod("createMockTag", ByteArray::class.java, IntArray::class.java, Array<Bundle>::class.java, Long::class.javaPrimitiveType)
            .invoke(null, byteArrayOf(4, 0xa1.toByte(), 0xb2.toByte()), intArrayOf(6), arrayOf(Bundle()), 0L) as Tag
        // The tag carries one NDEF text record that holds the check-in code.
        val message = NdefMessage(NdefRecord.createTextRecord("en", "LM-TIVOLI-01"))
        // Sending the registered pending intent starts the screen's activity with the tag and the
        // message. That started intent is then handed back through newIntent, as foreground
        // dispatch would do.
        dispatch.send(app, 0, Intent(NfcAdapter.ACTION_NDEF_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag)
            .putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, arrayOf<Parcelable>(message)))
        controller.newIntent(shadowOf(app).nextStartedActivity)
        // The screen must expose a tag id built from the three id bytes given to createMockTag.
        assertEquals("04a1b2", controller.get().tagId)

        // The wait allows up to 8000 ms for the check-in's toast to report pointsCollected=10.0.
        AppStart.waitFor(8000, { ShadowToast.getTextOfLatestToast() }) { ShadowToast.getTextOfLatestToast().contains("pointsCollected=10.0") }
        val list = controller.get().findViewById<RecyclerView>(R.id.rv_nfc_history)
        AppStart.waitFor { list.adapter?.itemCount == 1 }
        layOut(list)
        // The single history row must show the place name and the tag's description.
        assertTrue(AppStart.texts(controller.get()).containsAll(listOf("Tivoli Park", "Tag at the park's main entrance")))
    }

    @Test
    fun wasteSitesAreListedNewestFirstAndOneIsShown() {
        val intent = openFromHub(R.string.waste_points)
        // The nanoTime suffixes make both descriptions unique, so they can be told apart from
        // sites that other tests left on the backend.
        val older = "Old tyres " + System.nanoTime()
        val newer = "Building rubble " + System.nanoTime()
        // Traced: the older site is stamped 1_700_000_000_000 and the newer one 100_000 ms later,
        // so the list must place the newer one first.
        call("/api/WasteSites", JSONObject().put("description", older).put("latitude", 46.05).put("longitude", 14.5).put("timestamp", 1_700_000_000_000))
        val id = call("/api/WasteSites", JSONObject().put("description", newer).put("latitude", 46.06).put("longitude", 14.51)
            .put("timestamp", 1_700_000_100_000).put("geoAddress", "Tržaška cesta 25, 1000 Ljubljana, Slovenia")).getString("wasteSiteId")
        val sites = AppStart.start(intent)
        val list = sites.findViewById<RecyclerView>(R.id.list_history)
        // At least two rows are awaited, because other sites may already be on the backend.
        AppStart.waitFor { (list.adapter?.itemCount ?: 0) >= 2 }
        layOut(list)
        val texts = AppStart.texts(sites)
        // indexOf returns -1 when a text is missing, so the range check passes only if the newer
        // description is present and listed above the older one.
        assertTrue(texts.toString(), texts.indexOf(newer) in 0 until texts.indexOf(older))

        (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tv_waste_description).text == newer }.performClick()
        // The row was picked by its description rather than its position, because other sites may
        // sit between. The detail screen it opens must carry the backend's wasteSiteId as its "id"
        // extra.
        val detail = AppStart.start(shadowOf(app).nextStartedActivity)
        assertEquals(id, detail.intent.getStringExtra("id"))
        AppStart.waitFor { detail.findViewById<TextView>(R.id.tv_waste_detail_description).text == newer }
        // The newer site's address must be shown in the tv_waste_detail_time view.
        assertEquals("Tržaška cesta 25, 1000 Ljubljana, Slovenia", detail.findViewById<TextView>(R.id.tv_waste_detail_time).text.toString())
    }

    @Test
    fun reportedWasteSiteIsPostedWithPhotoAndAddress() {
        // Location is granted but there is no fix yet, so the first report attempt must fail with
        // the waste_report_error dialog.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val sites = AppStart.start(openFromHub(R.string.waste_points))
        shadowOf(sites).clickMenuItem(R.id.waste_site_add)
        val unplaced = AppStart.start(shadowOf(app).nextStartedActivity)
        assertTrue(unplaced is WastePointReportActivity)
        unplaced.findViewById<View>(R.id.btn_waste_report).performClick()
        assertEquals(app.getString(R.string.waste_report_error), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)

        // A GPS fix is simulated before the report screen is opened again, so the new screen can
        // resolve the fix to the expected address.
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 46.0516; longitude = 14.5058; time = System.currentTimeMillis()
        })
        shadowOf(sites).clickMenuItem(R.id.waste_site_add)
        val report = AppStart.start(shadowOf(app).nextStartedActivity)
        val address = "Prešernov trg 1, 1000 Ljubljana, Slovenia"
        AppStart.waitFor { report.findViewById<TextView>(R.id.tv_waste_location_points).text.toString() == address }

        // Tapping the photo starts an activity for result. The result is delivered by hand with a
        // 64 by 48 bitmap in the "data" extra, the way a camera thumbnail comes back.
        report.findViewById<View>(R.id.image_waste_site).performClick()
        val camera = shadowOf(report).nextStartedActivityForResult
        shadowOf(report).receiveResult(camera.intent, Activity.RESULT_OK,
            Intent().putExtra("data", Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888)))
        val description = "Fridge by the river " + System.nanoTime()
        TestBackend.type(report, R.id.et_waste_description, description)
        report.findViewById<View>(R.id.btn_waste_report).performClick()
        // Submitting must finish the screen once the report is sent.
        AppStart.waitFor { report.isFinishing }

        // single fails unless exactly one stored site carries this run's description.
        val site = JSONArray(String(get("/api/WasteSites"))).let { all -> (0 until all.length()).map { all.getJSONObject(it) } }
            .single { it.getString("description") == description }
        assertEquals(address, site.getString("geoAddress"))
        assertEquals(46.0516, site.getDouble("latitude"), 1e-9)
        // The photo is fetched from the backend by the site's id and must still be 64 pixels wide.
        val photo = get("/images/wastesites/" + site.getString("wasteSiteId") + ".png")
        assertEquals(64, BitmapFactory.decodeByteArray(photo, 0, photo.size).width)
    }

    @Test
    fun cameraReturnsThePathOfTheSavedPhoto() {
        // CameraActivity is opened directly, without logging in.
        val camera = AppStart.start(Intent(app, CameraActivity::class.java))
        camera.findViewById<View>(R.id.btn_take_picture).performClick()
        AppStart.waitFor { camera.isFinishing }
        // The screen must finish with result code 123 and a file path that decodes as an image.
        assertEquals(123, shadowOf(camera).resultCode)
        val path = shadowOf(camera).resultIntent.getStringExtra("image_path")!!
        assertTrue(path, BitmapFactory.decodeFile(path) != null)
    }

    @Test
    fun squareCameraPhotoIsCroppedAndSaved() {
        // Both permissions are granted before the screen opens, so it can capture and write the
        // photo.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val square = AppStart.start(Intent(app, SquareCameraActivity::class.java))
        square.findViewById<View>(R.id.capture_image_button).performClick()
        // The capture goes out as an activity for result and is answered here with a 40 by 30
        // bitmap.
        val capture = shadowOf(square).nextStartedActivityForResult
        shadowOf(square).receiveResult(capture.intent, Activity.RESULT_OK,
            Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)))
        // idle lets the screen handle the returned bitmap before save is pressed.
        idle()
        square.findViewById<View>(R.id.save_photo).performClick()
        // Saving opens a crop screen, and its upload button finishes it with the path of the
        // cropped file.
        val crop = AppStart.start(shadowOf(app).nextStartedActivity)
        idle()
        crop.findViewById<View>(R.id.btn_crop_upload).performClick()
        AppStart.waitFor { crop.isFinishing }
        val saved = BitmapFactory.decodeFile(shadowOf(crop).resultIntent.getStringExtra("image_path"))
        // Traced: the 40 by 30 photo must come back as a 30 by 30 square, the length of its
        // shorter side.
        assertTrue(saved.width == 30 && saved.height == 30)
    }

    @Test
    fun pushAlertPostsTheAlertAndAPlainMessageOpensTheHub() {
        // Every data source the media player is asked to use is recorded in sounds, so the test
        // can tell whether a sound was played.
        val sounds = mutableListOf<DataSource>()
        ShadowMediaPlayer.setMediaInfoProvider { sounds.add(it); ShadowMediaPlayer.MediaInfo() }
        // The service is only created, and onMessageReceived is called on it directly with
        // messages built by push.
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        // Traced: the alert text "Storm warning  Level 2Received 10:00" must become "Storm
        // warning\nLevel 2" in notification 1. The double space turns into a line break and the
        // "Received" tail is dropped.
        val alert = JSONObject().put("alertID", "7").put("text", "Storm warning  Level 2Received 10:00").put("szName", "ARSO")
        service.onMessageReceived(push(alert.toString()))
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        assertEquals("Storm warning\nLevel 2", notifications.getNotification(1).extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // The notification's content intent must be immutable, and the alert must also have played
        // a sound.
        assertTrue(shadowOf(notifications.getNotification(1).contentIntent).isImmutable)
        assertTrue(sounds.isNotEmpty())

        // A body that is not JSON is treated as a plain message: it must start the hub with the
        // text in the "plain" extra and add a second notification.
        service.onMessageReceived(push("Trail closed today"))
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(MainSportTrackerActivity::class.java.name, opened.component!!.className)
        assertEquals("Trail closed today", opened.getStringExtra("plain"))
        assertEquals(2, notifications.allNotifications.size)
    }

    @Test
    fun alarmSoundsOnlyForANewerAlert() {
        val sounds = mutableListOf<DataSource>()
        ShadowMediaPlayer.setMediaInfoProvider { sounds.add(it); ShadowMediaPlayer.MediaInfo() }
        // alert builds PlayAudioAlarmService with an AlertNotificationModel that carries the given
        // id, then runs one start command.
        fun alert(id: String) = Robolectric.buildService(PlayAudioAlarmService::class.java, Intent(app, PlayAudioAlarmService::class.java)
            .putExtra("alert_model", AlertNotificationModel().apply { alertID = id })).create().startCommand(0, 1)
        alert("12")
        val played = sounds.size
        assertTrue(played > 0)
        // Traced: alert 12 played a sound, so alert 10 is older and must add none, yet the stored
        // last_received_notification_id must still read 10.
        alert("10")
        assertEquals(played, sounds.size)
        assertEquals(10, PreferenceManager(app).getIntPrefs("last_received_notification_id"))
    }

    @Test
    fun offlineMapOfSloveniaIsOfferedAndDownloaded() {
        val hub = hub()
        val prefs = PreferenceManager(app)
        // downloadOfflineMaps is given the hub to host its dialog, and idle lets the dialog show.
        OfflineUtils.downloadOfflineMaps(prefs, hub)
        idle()
        val ask = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(app.getString(R.string.offline_map_dialog_text), shadowOf(ask).message)
        // Accepting must store the update timestamp and start exactly one MapBoxOfflineManager
        // service. That service is then run by hand, because Robolectric does not run started
        // services.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(prefs.getLongPrefs("default_offline_map_update_timestamp") > 0)
        val download = shadowOf(app).allStartedServices.single { it.component?.className == MapBoxOfflineManager::class.java.name }
        Robolectric.buildService(MapBoxOfflineManager::class.java, download).create().startCommand(0, 1)

        var regions = emptyArray<OfflineRegion>()
        // listOfflineRegions answers through a callback, so idle lets the callback run before
        // regions is read.
        OfflineManager.getInstance(app).listOfflineRegions(object : OfflineManager.ListOfflineRegionsCallback {
            override fun onList(offlineRegions: Array<OfflineRegion>) { regions = offlineRegions }
            override fun onError(error: String) {}
        })
        idle()
        // Exactly one region must exist, and its JSON metadata must mark it as the default.
        assertEquals(listOf(true), regions.map { JSONObject(String(it.metadata)).getBoolean("default") })
    }

    @Test
    fun offlineHubOpensEmergencyNumbersThatDial() {
        val hub = hub()
        // With offline_mode set, the settings menu item must open NoConnectionActivity instead of
        // settings.
        PreferenceManager(app).setBoolPrefs("offline_mode", true)
        shadowOf(app).clearNextStartedActivities()
        shadowOf(hub).clickMenuItem(R.id.settings)
        val offline = AppStart.start(shadowOf(app).nextStartedActivity)
        assertTrue(offline is NoConnectionActivity)
        val list = offline.findViewById<RecyclerView>(R.id.lv_countires_help_calls)
        layOut(list)
        // The Croatia row is found by its country text, and its fire and police entries must start
        // dial intents for tel:193 and tel:192.
        val croatia = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tv_no_net_country)?.text == "Croatia" }
        croatia.findViewById<View>(R.id.tv_no_net_fire).performClick()
        assertEquals("tel:193", shadowOf(app).nextStartedActivity.dataString)
        croatia.findViewById<View>(R.id.tv_no_net_police).performClick()
        assertEquals("tel:192", shadowOf(app).nextStartedActivity.dataString)
    }

    /** Logs in and opens the hub (consent given earlier). */
    private fun hub(): Activity {
        TestBackend.logIn()
        PreferenceManager(app).setBoolPrefs("live_mining_gdpr", true)
        return AppStart.start(Intent(app, MainSportTrackerActivity::class.java))
    }

    /** The intent of the screen the hub's safety tile with the title opens. */
    private fun openFromHub(title: Int): Intent {
        // Once the safety button shows the tiles, the tile's position is looked up by its title
        // resource.
        val hub = hub()
        hub.findViewById<View>(R.id.btn_safety).performClick()
        val tiles = hub.findViewById<View>(R.id.view_safety).findViewById<RecyclerView>(R.id.recyclerview)
        val position = (tiles.adapter as MainSportTrackerAdapter).items.indexOfFirst { it.titleRes == title }
        // The grid is measured at 1080 by 20000 so every tile is laid out, and
        // findViewHolderForAdapterPosition finds a holder for any position.
        tiles.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        tiles.layout(0, 0, 1080, 20000)
        // Clearing pending activities first makes nextStartedActivity the one the clicked tile
        // starts.
        shadowOf(app).clearNextStartedActivities()
        tiles.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
        return shadowOf(app).nextStartedActivity
    }

    /**
     * record builds one data record from an amount and a timestamp in epoch milliseconds.
     */
    private fun record(amount: Long, time: DateTime) = JSONObject().put("amount", amount).put("timestamp", time.millis)

    /**
     * push base64-encodes the text without line breaks and puts it into the message data under the
     * key shown.
     */
    private fun push(text: String) = RemoteMessage(mapOf("body]" to Base64.encodeToString(text.toByteArray(), Base64.NO_WRAP)))

    /**
     * call posts a JSON body to the backend path and parses the reply as a JSON object.
     */
    private fun call(path: String, body: JSONObject) = JSONObject(String(send(Request.Builder().url(TestBackend.server.url() + path)
        .post(body.toString().toRequestBody("application/json".toMediaType())))))

    private fun get(path: String): ByteArray = send(Request.Builder().url(TestBackend.server.url() + path))

    /**
     * send adds the session's bearer token and fails with the HTTP status code on any unsuccessful
     * reply. It closes the response after reading the body bytes.
     */
    private fun send(request: Request.Builder): ByteArray = OkHttpClient().newCall(request.header("Authorization", "Bearer " + SessionManager.sessionId).build())
        .execute().use { check(it.isSuccessful) { it.code }; it.body!!.bytes() }

    /**
     * layOut measures and places the view at 1080 by 20000 so long lists bind all their rows, then
     * idles so posted work runs.
     */
    private fun layOut(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 20000)
        idle()
    }

    /**
     * idle runs main looper tasks that fall due within the next 100 ms.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
}
