/*
 * Drives the app's health trackers end to end under Robolectric. Each test logs in through
 * TestBackend, starts screens with AppStart, clicks views, then either checks the next started
 * intent or polls the screen's texts until an expected string appears. Shared helpers grant a
 * location, lay out RecyclerViews at a fixed size so their rows exist, click rows by title and
 * wait for text. Two shadows stand in for platform pieces: CameraPreview paints every preview
 * bitmap with a red level the heart-rate test sets frame by frame, and HostCameraDevice gives
 * capture sessions a looper.
 */
package si.tellenia.livemining.medical

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.location.Location
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import android.util.Size
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowCameraDeviceImpl
import org.robolectric.shadows.ShadowCameraManager
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowTextureView
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.StreamConfigurationMapBuilder
import si.tellenia.livemining.AppStart
import si.tellenia.livemining.R
import si.tellenia.livemining.TestBackend
import si.tellenia.livemining.database.DatabaseClient
import si.tellenia.livemining.medical.bloodpressure.BloodPressureActivity
import si.tellenia.livemining.medical.bloodpressure.BloodPressureHistoryActivity
import si.tellenia.livemining.medical.bloodsugar.BloodSugarInputActivity
import si.tellenia.livemining.medical.bmi.BMIInputActivity
import si.tellenia.livemining.medical.breathe.BreatheCounterActivity
import si.tellenia.livemining.medical.breathe.BreatheHistoryActivity
import si.tellenia.livemining.medical.feels.FeelsHistoryActivity
import si.tellenia.livemining.medical.feels.FeelsSelectionActivity
import si.tellenia.livemining.medical.heartrate.HeartRateActivity
import si.tellenia.livemining.medical.questions.QuestionsInfoActivity
import si.tellenia.livemining.medical.weight.WeightInputActivity
import si.tellenia.livemining.utils.preferences.PreferenceManager
import java.time.Duration
import java.util.concurrent.FutureTask
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class HealthJobsTest {
    /**
     * The one application every test and helper works against.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun dashboardHealthTileOpensTheTrackerMenu() {
        val hubIntent = TestBackend.logIn()
        // Set before AppStart.start so it is already in place when the hub is created.
        PreferenceManager(app).setBoolPrefs("live_mining_gdpr", true)
        val hub = AppStart.start(hubIntent)
        hub.findViewById<View>(R.id.btn_health).performClick()
        // The row is found by its visible title. The activity it starts is captured by
        // AppStart.nextStarted rather than shown, so the test starts it by hand.
        clickRow(hub.findViewById(R.id.recyclerview_health), app.getString(R.string.feeling_symptoms))
        val menuIntent = AppStart.nextStarted()!!
        assertEquals(MedicalConditionsActivity::class.java.name, menuIntent.component!!.className)

        val menu = AppStart.start(menuIntent)
        clickRow(menu.findViewById(R.id.recyclerview), app.getString(R.string.breathe_title))
        assertEquals(BreatheCounterActivity::class.java.name, AppStart.nextStarted()!!.component!!.className)
    }

    @Test
    @Config(shadows = [CameraPreview::class, HostCameraDevice::class])
    fun heartRateFromCameraFramesIsSavedAndListed() {
        val hubIntent = TestBackend.logIn()
        giveLocation()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // Registers camera "0" with one 640x480 output size, after the camera permission is
        // granted, so the app finds a camera when the screen opens.
        val camera = ShadowCameraCharacteristics.newCameraCharacteristics()
        Shadow.extract<ShadowCameraCharacteristics>(camera).set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP,
            StreamConfigurationMapBuilder.newBuilder().addOutputSize(Size(640, 480)).build())
        Shadow.extract<ShadowCameraManager>(app.getSystemService(CameraManager::class.java)).addCamera("0", camera)
        PreferenceManager(app).setBoolPrefs("live_mining_gdpr", true)
        val hub = AppStart.start(hubIntent)
        hub.findViewById<View>(R.id.btn_health).performClick()
        clickRow(hub.findViewById(R.id.recyclerview_health), app.getString(R.string.tracker_heart_rate))
        val screen = AppStart.start(AppStart.nextStarted()!!)
        val preview = screen.findViewById<TextureView>(R.id.preview)
        // The preview must be laid out, with a nonzero width, before a surface texture is attached
        // to it.
        AppStart.waitFor { preview.width > 0 }
        preview.setSurfaceTexture(SurfaceTexture(false))
        screen.findViewById<View>(R.id.btn_reset).performClick()

        // A fingertip on the lens under the torch: 25 frames a second (the code times beats by the wall clock),
        // each beat flushes one frame redder, every 800 ms (75 beats a minute), then, measured again, every
        // 600 ms (100 a minute). A result asks whether to save it.
        val shown = screen.findViewById<TextView>(R.id.tv_heartrate)
        // Frames come every 40 ms, 25 a second. Every framesPerBeat-th frame is bright (red 250)
        // and the rest are 120, so 20 frames give 800 ms a beat (75 a minute) and 15 give 600 ms
        // (100 a minute). The loop ends when a new dialog replaces the one seen at the start, or
        // after 500 frames (20 s), and returns the shown number.
        fun measure(framesPerBeat: Int): Int {
            val asked = ShadowAlertDialog.getLatestAlertDialog()
            val start = System.currentTimeMillis()
            var frame = 0
            while (ShadowAlertDialog.getLatestAlertDialog() === asked && frame < 500) {
                // Each sleep targets start + frame*40 ms, so a slow iteration does not push every
                // later frame back. maxOf keeps a late frame from passing a negative time, which
                // Thread.sleep rejects.
                Thread.sleep(maxOf(0, start + frame * 40L - System.currentTimeMillis()))
                CameraPreview.red = if (frame++ % framesPerBeat == 0) 250 else 120
                // Plays the platform's part after a new frame; the CameraPreview shadow makes the
                // preview's bitmap the red level just set.
                preview.surfaceTextureListener!!.onSurfaceTextureUpdated(preview.surfaceTexture!!)
                shadowOf(Looper.getMainLooper()).idle()
            }
            return shown.text.toString().toInt()
        }
        // Allows ±2 bpm, since beats are timed by the wall clock.
        assertTrue(measure(20) in 73..77)
        // The dismissed dialog stays the latest one, so the next measure keeps feeding frames
        // until a new save question appears.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        val bpm = measure(15)
        assertTrue("$bpm", bpm in 97..103)
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Saving finishes the screen; a fresh instance then opens the history list, where the
        // saved value must appear as "<bpm> bpm".
        AppStart.waitFor { screen.isFinishing }

        val again = AppStart.start(Intent(app, HeartRateActivity::class.java))
        shadowOf(again).clickMenuItem(R.id.history)
        waitFor(AppStart.start(AppStart.nextStarted()!!), "$bpm bpm")
    }

    @Test
    fun bloodPressureIsSavedAndListed() {
        TestBackend.logIn()
        giveLocation()
        val screen = AppStart.start(Intent(app, BloodPressureActivity::class.java))
        screen.findViewById<View>(R.id.button_save).performClick()
        // Saving an empty form must start nothing and show the missing-data toast.
        assertNull(AppStart.nextStarted(500))
        assertEquals(app.getString(R.string.error_missing_data), ShadowToast.getTextOfLatestToast())

        TestBackend.type(screen, R.id.et_top, "120")
        TestBackend.type(screen, R.id.et_bottom, "80")
        screen.findViewById<View>(R.id.button_save).performClick()
        val history = AppStart.nextStarted()!!
        assertEquals(BloodPressureHistoryActivity::class.java.name, history.component!!.className)
        waitFor(AppStart.start(history), "Systolic: 120/Diastolic: 80 mmHg")
    }

    @Test
    fun weightBmiAndBloodSugarReadDecimalsOfTheUsersLocale() {
        TestBackend.logIn()
        val locale = Locale.getDefault()
        // Switches to a locale that writes decimals with a comma. The finally block restores the
        // old default, so later tests keep their locale even if an assertion fails.
        Locale.setDefault(Locale("sl", "SI"))
        try {
            val weight = AppStart.start(Intent(app, WeightInputActivity::class.java))
            TestBackend.type(weight, R.id.input_weight, "75,5")
            TestBackend.type(weight, R.id.input_comment, "morning")
            weight.findViewById<View>(R.id.button_save).performClick()
            // Typed as "75,5", the weight must be listed as "75.5kg".
            waitFor(weight, "75.5kg")
            formShown(weight)

            val bmi = AppStart.start(Intent(app, BMIInputActivity::class.java))
            // A lone separator, as typing a decimal starts, is not a number yet.
            TestBackend.type(bmi, R.id.input_weight, ",")
            // 75.5 kg over (1.80 m)² = 75.5 / 3.24 ≈ 23.302, shown live as "23,30" with the
            // locale's comma and two decimals, then as "23.3" once saved.
            TestBackend.type(bmi, R.id.input_weight, "75,5")
            TestBackend.type(bmi, R.id.input_height, "180")
            waitFor(bmi, "23,30")
            bmi.findViewById<View>(R.id.button_save).performClick()
            waitFor(bmi, "23.3")
            formShown(bmi)

            val sugar = AppStart.start(Intent(app, BloodSugarInputActivity::class.java))
            // A lone comma saved must produce the "Error" toast, not a stored value.
            TestBackend.type(sugar, R.id.input_blood_sugar, ",")
            sugar.findViewById<View>(R.id.button_save).performClick()
            AppStart.waitFor { ShadowToast.getTextOfLatestToast() == "Error" }
            TestBackend.type(sugar, R.id.input_blood_sugar, "5,4")
            sugar.findViewById<View>(R.id.button_save).performClick()
            waitFor(sugar, "5,4mmol/l")
            formShown(sugar)
        } finally {
            Locale.setDefault(locale)
        }
    }

    @Test
    fun breathsCountedIn20SecondsAreSavedPerMinute() {
        TestBackend.logIn()
        giveLocation()
        val screen = AppStart.start(BreatheCounterActivity.newIntent(app))
        screen.findViewById<View>(R.id.button_start).performClick()
        // 21 s of looper time passes the 20 s counting window so the count can be entered.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21))
        TestBackend.type(screen, R.id.ti_counted, "6")
        // 6 breaths in 20 seconds times 3 gives 18 a minute.
        assertEquals("18", screen.findViewById<TextView>(R.id.tv_sum_per_minute).text.toString())
        screen.findViewById<View>(R.id.button_finish).performClick()
        val history = AppStart.nextStarted()!!
        assertEquals(BreatheHistoryActivity::class.java.name, history.component!!.className)
        waitFor(AppStart.start(history), "18 breaths per minute")
    }

    @Test
    fun feelsAreSavedPostedAndGroupedInTheHistory() {
        // The hub fills the feelings from the backend's catalogue.
        PreferenceManager(app).setBoolPrefs("live_mining_gdpr", true)
        AppStart.start(TestBackend.logIn())
        val types = DatabaseClient.getInstance(app).appDatabase.sensationsTypeDao()
        // Each poll reads the count on a new thread and blocks on the FutureTask, keeping the Room
        // query off the main thread. The wait ends once two sensation types are stored.
        AppStart.waitFor { FutureTask { types.getAll().size }.also { Thread(it).start() }.get() == 2 }
        val screen = AppStart.start(Intent(app, FeelsSelectionActivity::class.java))
        waitFor(screen, "Feeling great")
        val list = screen.findViewById<RecyclerView>(R.id.feels_list)
        // Rows exist only after layout. The one whose tv_feel reads "Feeling great" is then
        // checked for its expected iv_feel character and selected.
        layOut(list)
        val great = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tv_feel).text == "Feeling great" }
        assertEquals("\uD83D\uDE00", great.findViewById<TextView>(R.id.iv_feel).text.toString())
        great.performClick()
        screen.findViewById<View>(R.id.button_save).performClick()
        // Saving posts to the backend, so the main looper is advanced in 100 ms steps for up to 8
        // s of wall time until the screen finishes.
        val end = System.currentTimeMillis() + 8000
        while (!screen.isFinishing && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        assertEquals(app.getString(R.string.saved), ShadowToast.getTextOfLatestToast())

        val history = AppStart.start(Intent(app, FeelsHistoryActivity::class.java))
        waitFor(history, "Feeling great")
        // Only the chosen feeling may be listed.
        assertTrue(AppStart.texts(history).none { "Feeling tired" in it })
    }

    @Test
    fun questionsHelpShowsItsHtml() {
        val screen = AppStart.start(Intent(app, QuestionsInfoActivity::class.java))
        // The WebView shadow records the last loadDataWithBaseURL call, and its data must equal
        // the questions_help string.
        val page = shadowOf(screen.findViewById<WebView>(R.id.webView)).lastLoadDataWithBaseURL
        assertEquals(app.getString(R.string.questions_help), page.data)
        // The close button must be visible after a second of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.ib_close_dialog).visibility)
    }

    /**
     * Grants both location permissions, enables the GPS provider and simulates a fix stamped with
     * the current time.
     */
    private fun giveLocation() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val manager = shadowOf(app.getSystemService(LocationManager::class.java))
        manager.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        manager.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 46.05
            longitude = 14.5
            time = System.currentTimeMillis()
        })
    }

    /**
     * Idles first so posted adapter work has run. An exact 1080x1920 measure and layout then make
     * the RecyclerView create and bind its child rows; before that, childCount is zero.
     */
    private fun layOut(list: RecyclerView) {
        shadowOf(Looper.getMainLooper()).idle()
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
    }

    private fun clickRow(list: RecyclerView, title: String) {
        layOut(list)
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        // first throws NoSuchElementException when no row's tv_line_1 matches the title.
        rows.first { it.findViewById<TextView>(R.id.tv_line_1).text == title }.performClick()
    }

    /** A save opens the history; closing it reloads, and the form is back for the next reading. */
    private fun formShown(activity: Activity) {
        // Opens the history from the menu, then waits until the form view is visible again.
        shadowOf(activity).clickMenuItem(R.id.history)
        AppStart.waitFor { activity.findViewById<View>(R.id.form).visibility == View.VISIBLE }
    }

    /**
     * Polls for up to 8000 ms until any text on the activity contains text. On timeout, the
     * failure message lists every text the activity showed.
     */
    private fun waitFor(activity: Activity, text: String) =
        AppStart.waitFor(8000, { "$text not shown: " + AppStart.texts(activity) }) { AppStart.texts(activity).any { text in it } }
}

/** The host's compositor, which Robolectric lacks: the camera preview's content is the camera's latest frame. */
@Implements(TextureView::class)
class CameraPreview : ShadowTextureView() {
    @Implementation
    protected fun getBitmap(bitmap: Bitmap): Bitmap = bitmap.apply { eraseColor(Color.rgb(red, 40, 40)) }

    companion object {
        /**
         * Shared by all instances and set by the test before each frame.
         */
        var red = 0
    }
}

/** As on a device, a capture session made without a handler answers on the caller's looper. */
@Implements(className = "android.hardware.camera2.impl.CameraDeviceImpl")
class HostCameraDevice : ShadowCameraDeviceImpl() {
    @Implementation
    override fun createCaptureSession(outputs: List<Surface>, callback: CameraCaptureSession.StateCallback, handler: Handler?) =
        super.createCaptureSession(outputs, callback, handler ?: Handler(Looper.myLooper()!!))
}
