/*
 * Captures a photo with CameraKitView, saves it through ImageUtility and returns the saved path to
 * the caller as the "image_path" extra with result code 123. The view comes from the data-bound
 * layout in onCreate. Each lifecycle and permission callback is then forwarded to it so it can
 * open and release the camera. Camera errors are only logged.
 */
package si.tellenia.livemining.utils.camera

import android.graphics.BitmapFactory
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.camerakit.CameraKitView
import si.tellenia.livemining.R
import si.tellenia.livemining.activities.BaseActivity
import si.tellenia.livemining.databinding.ActivityCameraBinding
import si.tellenia.livemining.utils.Logger

class CameraActivity : BaseActivity() {

    private lateinit var binding: ActivityCameraBinding
    /**
     * Null until onCreate takes it from the binding, hence the safe calls.
     */
    private var cameraKitView: CameraKitView? = null
    /**
     * Lazy, so the provider is first queried in onCreate, after super.onCreate.
     */
    private val viewModel: CameraViewModel by lazy{
        ViewModelProvider(this).get(CameraViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_camera)
        binding.viewModel = viewModel
        cameraKitView = binding.camera

        // The callback's cameraKitView parameter shadows the field; the captured bytes are decoded
        // into a bitmap before saving.
        binding.btnTakePicture.setOnClickListener { cameraKitView?.captureImage(CameraKitView.ImageCallback { cameraKitView, capturedImage ->
            run {
                val bMap = BitmapFactory.decodeByteArray(capturedImage, 0, capturedImage.size)
                // The launching intent itself is reused as the result data.
                intent.putExtra("image_path", ImageUtility.savePicture(this, bMap))
                // Callers must match result code 123 rather than RESULT_OK.
                setResult(123, intent)
                finish()
            }
        }) }

        cameraKitView?.setFlash(0)
        cameraKitView?.setErrorListener{cameraKitView, error ->
            Logger.debug(TAG, "onCreate: " + error.stackTraceToString())
        }
    }

    override fun getLayoutResource(): Int {
        return R.layout.activity_camera
    }

    override fun getAnalyticsTag(): String? {
        return "camera"
    }

    override fun onStart() {
        super.onStart()
        cameraKitView?.onStart()
    }

    override fun onResume() {
        super.onResume()
        cameraKitView?.onResume()
    }

    override fun onPause() {
        // The view is paused and stopped before super, mirroring start and resume, which run after
        // super.
        cameraKitView?.onPause()
        super.onPause()
    }

    override fun onStop() {
        cameraKitView?.onStop()
        super.onStop()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarded so CameraKitView can act on the outcome of its own permission request.
        cameraKitView?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
}
