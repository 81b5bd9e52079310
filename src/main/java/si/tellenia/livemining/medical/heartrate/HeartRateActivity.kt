/*
 * Measures pulse from camera preview frames: the rear camera's preview runs with the torch on, and
 * each new frame's red channel is summed over a small patch. A rolling average of that sum is
 * tracked, and its local peaks are timestamped as beats; after 15 beats the median-like interval
 * gives BPM. Control runs startHeartRateMeasure → openCamera → stateCallback.onOpened →
 * createCameraPreview → updatePreview, then every frame update calls cameraUpdated, which may call
 * calcBPM and then saveHeartRateToServer. The averages, counters and beat timestamps are shared
 * activity state, cleared by the reset button, and onPause must release the camera and background
 * thread.
 */
package si.tellenia.livemining.medical.heartrate

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CameraMetadata
import android.hardware.camera2.CaptureRequest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.text.Html
import android.util.Size
import android.view.Menu
import android.view.MenuItem
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.widget.Button
import android.widget.EditText

import androidx.annotation.NonNull
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.databinding.DataBindingUtil

import java.util.Arrays

import kotlin.jvm.JvmStatic

import org.jetbrains.anko.alert
import org.jetbrains.anko.sdk27.coroutines.onClick

import si.tellenia.livemining.R
import si.tellenia.livemining.databinding.ActivityHeartRateBinding
import si.tellenia.livemining.medical.BaseStepActivity
import si.tellenia.livemining.repository.HeartActivitiesRepo
import si.tellenia.livemining.utils.Logger
import si.tellenia.livemining.utils.SessionManager
import si.tellenia.livemining.utils.analytics.AnalyticsUtils
import si.tellenia.livemining.widgets.HeartRateView

/**
 * Layout and analytics tag come from the BaseStepActivity overrides at the bottom, and
 * layoutResource is read in onCreate.
 */
class HeartRateActivity : BaseStepActivity() {

    companion object {

        private const val REQUEST_CAMERA_PERMISSION = 1

        /**
         * Result extra key under which the save button returns heartRateBPM to a caller that
         * started this activity for a result.
         */
        const val KEY_BPM = "KEY_BPM"
        const val REQUEST_HEART_RATE_ACTIVITY = 102
        /**
         * The inStep flag is stored under the "base_step" extra; defaulting it lets Java callers
         * use the static form with both arguments.
         */
        @JvmStatic
        fun newIntent(context: Context, inStep: Boolean = false): Intent =
            Intent(context, HeartRateActivity::class.java).apply {
                putExtra("base_step", inStep)
            }
    }

    internal lateinit var binding: ActivityHeartRateBinding

    private var cameraCaptureSessions: CameraCaptureSession? = null
    private var cameraDevice: CameraDevice? = null
    private var cameraId: String? = null
    private var captureRequestBuilder: CaptureRequest.Builder? = null
    /**
     * Zero means no result yet; cameraUpdated only shows a value in 1..219, and calcBPM or the
     * confirmation dialog set it.
     */
    internal var heartRateBPM = 0
    private var mBackgroundHandler: Handler? = null
    private var mBackgroundThread: HandlerThread? = null

    /**
     * Current, previous and one-before-previous frame values of the rolling red sum; a beat is a
     * frame where the previous value exceeds both neighbours.
     */
    private var mCurrentRollingAverage = 0
    private var mLastLastRollingAverage = 0
    private var mLastRollingAverage = 0
    private var mNumBeats = 0
    /**
     * Frames seen since the last reset; frames 0..19 are skipped and 20..48 only build the
     * average.
     */
    private var numCaptures = 0

    /**
     * Zero until openCamera reads the first supported SurfaceTexture output size, which
     * createCameraPreview then uses as buffer size.
     */
    private var imageDimension: Size = Size(0, 0)
    /**
     * One timestamp per detected beat, filled in order up to 15; calcBPM reads all 15.
     */
    private var mTimeArray = LongArray(15)

    internal val heartActivitiesRepo = HeartActivitiesRepo()

    /**
     * callingActivity is non-null only when started with startActivityForResult, so the save
     * button and result path exist only then.
     */
    private val calledForResult: Boolean
        get() = callingActivity != null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, layoutResource)

        findViewById<Button>(R.id.button_save).visibility = View.GONE // hide save button
        // Reset reinstalls the texture listener and clears every measuring counter before starting
        // again, so the next frame restarts the 20-frame warm-up and beat count from zero.
        findViewById<Button>(R.id.btn_reset).setOnClickListener{
            binding.viewHeartRate.findViewById<TextureView>(R.id.preview).surfaceTextureListener = textureListener
            heartRateBPM = 0

            mCurrentRollingAverage = 0
            mLastRollingAverage = 0
            mLastLastRollingAverage = 0
            mTimeArray = LongArray(15)
            numCaptures = 0
            mNumBeats = 0
            AnalyticsUtils.trackKeyEvent(SessionManager.sessionId, "analyticsTag", "HeartRateReset", this)
            startHeartRateMeasure()
        }

        // The save button returns the current BPM as RESULT_OK data and closes; cameraUpdated
        // makes it visible only once a valid BPM exists.
        if (calledForResult) {
            findViewById<Button>(R.id.button_save).onClick {
                val intent = Intent().apply {
                    putExtra(KEY_BPM, heartRateBPM)
                }
                setResult(Activity.RESULT_OK, intent)
                finish()
                AnalyticsUtils.trackKeyEvent(SessionManager.sessionId, "analyticsTag", "HeartRateSave", this@HeartRateActivity)
            }
        }

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.title = null

        // FROM_HTML_MODE_COMPACT needs API 24 (N); older devices use the one-argument form.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            binding.seEnaNavodila.text = Html.fromHtml(getString(R.string.heart_rate_how_to), Html.FROM_HTML_MODE_COMPACT)
        } else
            binding.seEnaNavodila.text = Html.fromHtml(getString(R.string.heart_rate_how_to))

        // The checkbox is toggled only through the tos view; its state becomes the share flag
        // passed to pushHeartData.
        binding.cbShare.isClickable = false
        binding.tos.setOnClickListener {
            binding.cbShare.setChecked(!binding.cbShare.isChecked());
        }
    }

    /**
     * Opens the camera once the preview surface exists and runs a measurement step on every new
     * preview frame.
     */
    private val textureListener = object : TextureView.SurfaceTextureListener {
        override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
            openCamera()
        }

        override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) { }

        // Returning true lets the framework release the SurfaceTexture after destruction.
        override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
            return true
        }

        override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
            cameraUpdated()
        }
    }

    /**
     * The background thread must start first because updatePreview posts the repeating request to
     * its handler; if the texture is not ready yet, the listener opens the camera later.
     */
    internal fun startHeartRateMeasure() {
        startBackgroundThread()
        if (binding.viewHeartRate.findViewById<TextureView>(R.id.preview).isAvailable) {
            openCamera()
        } else
            binding.viewHeartRate.findViewById<TextureView>(R.id.preview).surfaceTextureListener = textureListener
    }

    /**
     * Camera is closed before its background thread is stopped so no capture work is left on a
     * quitting looper.
     */
    override fun onPause() {
        closeCamera()
        stopBackgroundThread()
        super.onPause()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_heart_activity, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.history -> {
                val intent = Intent(this@HeartRateActivity, HeartRateHistoryActivity::class.java)
                startOnlineActivity(intent)
                AnalyticsUtils.trackKeyEvent(SessionManager.sessionId, "analyticsTag", "HeartRateHistory", this)
                return true
            }
            R.id.help -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                    binding.apply {
                        infoText.text = Html.fromHtml(getString(R.string.tracker_heart_rate_info), Html.FROM_HTML_MODE_COMPACT)
                    }
                else
                    binding.apply {
                        infoText.text = Html.fromHtml(getString(R.string.tracker_heart_rate_info))
                    }

                binding.apply {
                    // Help toggles infoView, and navodilaWrap and viewHeartRate take the opposite
                    // visibility, so the info text replaces the instructions and meter.
                    infoView.visibility = if (infoView.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                    navodilaWrap.visibility = if (infoView.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                    viewHeartRate.visibility = if (infoView.visibility == View.GONE) View.VISIBLE else View.GONE
                }
                AnalyticsUtils.trackKeyEvent(SessionManager.sessionId, "analyticsTag", "HeartRateInfo", this)
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Camera open results; an opened device is kept in cameraDevice and immediately used to build
     * the preview session.
     */
    val stateCallback = object : CameraDevice.StateCallback() {

        override fun onOpened(camera: CameraDevice) {

            cameraDevice = camera
            createCameraPreview()
        }

        override fun onDisconnected(camera: CameraDevice) {
            cameraDevice?.close()
        }

        override fun onError(camera: CameraDevice, error: Int) {
            cameraDevice?.close()
            cameraDevice = null
        }
    }

    /**
     * Runs on each preview frame: sums the red byte (bits 16–23 of each ARGB pixel) over a patch,
     * updates the rolling average, records beats and refreshes the meter.
     */
    fun cameraUpdated() {

        val bitmap = binding.viewHeartRate.findViewById<TextureView>(R.id.preview).bitmap
        val width = bitmap?.width
        val height = bitmap?.height
        // Sized for the whole frame, but only the patch is written, so the zeros elsewhere add
        // nothing to the sum.
        val arr = IntArray(height!! * width!!)
        Logger.log("Measuring", "$numCaptures $mNumBeats $mCurrentRollingAverage $mLastRollingAverage $mLastLastRollingAverage")
        // Copies a width/20 by height/20 patch starting at the frame centre; for a 1080x1920
        // bitmap that is 54x96 pixels from (540, 960).
        bitmap!!.getPixels(arr, 0, width, width / 2, height / 2, width / 20, height / 20)

        var aR = 0
        for (i in arr.indices) {
            aR += arr[i] shr 16 and 0xFF
        }

        var status = HeartRateView.HeartRateStatus.READY

        // Frame 20 seeds the average, frames 21–48 keep a running mean (at 21: (avg·1+aR)/2; at 48
        // it covers 29 frames), and from 49 on each frame weighs in at 1/30.
        when (numCaptures) {
            20 -> {
                mCurrentRollingAverage = aR
            }
            in 21..48 -> {
                mCurrentRollingAverage = (mCurrentRollingAverage * (numCaptures - 20) + aR) / (numCaptures - 19)
            }
            in 49..Int.MAX_VALUE -> {
                status = HeartRateView.HeartRateStatus.MEASURING
                mCurrentRollingAverage = (mCurrentRollingAverage * 29 + aR) / 30
                if (mLastRollingAverage > mCurrentRollingAverage) {

                    // A beat is recorded only at a peak (previous value above both neighbours) and
                    // at most 15 times, so mTimeArray never overflows.
                    if (mLastRollingAverage > mLastLastRollingAverage
                        && mNumBeats < 15) {

                        mTimeArray[mNumBeats] = System.currentTimeMillis()
                        mNumBeats++

                        if (mNumBeats == 15) {
                            calcBPM()
                        }
                    }
                }
            }
        }

        numCaptures++

        mLastLastRollingAverage = mLastRollingAverage
        mLastRollingAverage = mCurrentRollingAverage

        // Valid readings show the number; otherwise the meter shows the beat count and status,
        // ERROR when the value exceeds 220.
        if (heartRateBPM in 1..219) {
            binding.viewHeartRate.heartRate = heartRateBPM
            if (calledForResult)
                findViewById<Button>(R.id.button_save).visibility = View.VISIBLE
        } else {
            if (heartRateBPM > 220) {
                status = HeartRateView.HeartRateStatus.ERROR
            }
            binding.viewHeartRate.beats = mNumBeats
            binding.viewHeartRate.status = status
            findViewById<Button>(R.id.button_save).visibility = View.GONE
        }

    }

    /**
     * Asks the user to confirm the reading; on yes the value is pushed with the last location and
     * share flag, and the activity closes when the push callback runs.
     */
    private fun saveHeartRateToServer() {
        alert(R.string.tracker_heart_rate) {
            var input: EditText? = null
            positiveButton(android.R.string.yes) {
                try {
                    // If parsing fails the exception is swallowed and the measured heartRateBPM is
                    // kept.
                    heartRateBPM = Integer.parseInt(input?.editableText.toString())
                } catch (e: Exception) {}
                heartActivitiesRepo.pushHeartData(heartRateBPM.toDouble(), "", lastLocation, binding.cbShare.isChecked) {
                    finish()
                }
            }
            negativeButton(R.string.tracker_heart_rate_reset) {
                // Measuring again starts from cleared counters, as the reset button does.
                findViewById<Button>(R.id.btn_reset).performClick()
            }
        }.show()
    }

    /**
     * Creates the looper thread whose handler receives the repeating capture request; must run
     * before updatePreview.
     */
    private fun startBackgroundThread() {
        mBackgroundThread = HandlerThread("Camera Background")
        mBackgroundThread!!.start()
        mBackgroundHandler = Handler(mBackgroundThread!!.looper)
    }

    /**
     * quitSafely lets queued messages finish, and join waits for the thread; references are
     * cleared only if join is not interrupted.
     */
    private fun stopBackgroundThread() {
        mBackgroundThread?.quitSafely()
        try {
            mBackgroundThread?.join()
            mBackgroundThread = null
            mBackgroundHandler = null
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }
    }

    /**
     * Turns the 15 beat timestamps into 14 intervals and uses a middle one, so a single missed or
     * extra peak does not skew the result.
     */
    fun calcBPM() {

        val arr = LongArray(14)
        //get difference between all beats
        for (i in 0..13) {
            arr[i] = mTimeArray[i + 1] - mTimeArray[i]
        }

        // After sorting, arr[7] is the upper of the two middle intervals; with it at 800 ms, 60000
        // / 800 gives 75 BPM.
        Arrays.sort(arr)

        // calculate how many beats would happen in a minute
        // 60000 ms / 1 interval
        heartRateBPM = 60000 / arr[7].toInt()

        saveHeartRateToServer()
    }

    /**
     * Sizes the preview buffer, targets the preview surface with a TEMPLATE_PREVIEW request, and
     * opens a session whose configuration starts the repeating request.
     */
    fun createCameraPreview() {
        try {
            val texture = binding.viewHeartRate.findViewById<TextureView>(R.id.preview).surfaceTexture
            if (texture != null) {
                texture.setDefaultBufferSize(imageDimension.width, imageDimension.height)
            }
            val surface = Surface(texture)
            captureRequestBuilder = cameraDevice?.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW)

            captureRequestBuilder?.addTarget(surface)
            // A null handler makes the session callbacks run on the calling thread's looper.
            cameraDevice?.createCaptureSession(Arrays.asList(surface), object : CameraCaptureSession.StateCallback() {

                // cameraDevice is null when closeCamera or onError ran while the session was being
                // set up, so the session is not kept then.
                override fun onConfigured(@NonNull cameraCaptureSession: CameraCaptureSession) {
                    // The camera is already closed
                    if (null == cameraDevice) {
                        return
                    }

                    cameraCaptureSessions = cameraCaptureSession
                    updatePreview()
                }

                override fun onConfigureFailed(@NonNull cameraCaptureSession: CameraCaptureSession) { }
            }, null)
        } catch (e: CameraAccessException) {
            e.printStackTrace()
        }

    }

    /**
     * Uses the first listed camera id and its first SurfaceTexture output size; without CAMERA
     * permission it only requests it and returns without opening.
     */
    fun openCamera() {
        val manager = getSystemService(Context.CAMERA_SERVICE) as CameraManager
        try {
            cameraId = manager.cameraIdList[0]
            val characteristics = manager.getCameraCharacteristics(cameraId!!)
            val map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)!!
            imageDimension = map.getOutputSizes(SurfaceTexture::class.java)[0]

            // Permission check
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), REQUEST_CAMERA_PERMISSION)
                return
            }
            manager.openCamera(cameraId!!, stateCallback, null)
        } catch (e: CameraAccessException) {
            e.printStackTrace()
        }

    }

    /**
     * Turns the torch on and repeats the preview request on the background handler so frames keep
     * arriving while the torch stays lit.
     */
    fun updatePreview() {
        if (null == captureRequestBuilder) {
            return
        }

        captureRequestBuilder?.run {

            set(CaptureRequest.CONTROL_MODE, CameraMetadata.CONTROL_MODE_AUTO)
            set(CaptureRequest.FLASH_MODE, CameraMetadata.FLASH_MODE_TORCH)

            try {
                cameraCaptureSessions?.setRepeatingRequest(build(), null, mBackgroundHandler)
            } catch (e: CameraAccessException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Closing and clearing cameraDevice also makes a later onConfigured return early.
     */
    fun closeCamera() {
        cameraDevice?.run {
            close()
            cameraDevice = null
        }
    }

    override fun getAnalyticsTag() = "HeartRate"

    override fun getLayoutResource() = R.layout.activity_heart_rate
}
