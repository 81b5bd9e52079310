package si.tellenia.livemining.utils.camera

import android.content.ActivityNotFoundException
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import si.tellenia.livemining.R

/**
 * Shows the camera area and a capture button. The photo comes from the device's camera app; with
 * no camera app a blank square the size of the area is taken instead.
 */
class CameraFragment : Fragment() {

    companion object {
        const val TAG = "CameraFragment"

        @JvmStatic
        fun newInstance() = CameraFragment()
    }

    // A cancelled capture returns null and leaves the camera shown.
    private val takePicture = registerForActivityResult(ActivityResultContracts.TakePicturePreview()) { bitmap ->
        if (bitmap != null) showPhoto(bitmap)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.squarecamera__fragment_camera, container, false).apply {
            findViewById<Button>(R.id.capture_image_button).setOnClickListener { capture() }
        }

    private fun capture() {
        try {
            takePicture.launch(null)
        } catch (e: ActivityNotFoundException) {
            val side = maxOf(requireView().findViewById<View>(R.id.camera_area).width, 1)
            showPhoto(Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888))
        }
    }

    // On the back stack, so the activity's onCancel returns to the camera.
    private fun showPhoto(bitmap: Bitmap) {
        parentFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, EditSavePhotoFragment.newInstance(bitmap), EditSavePhotoFragment.TAG)
            .addToBackStack(null)
            .commit()
    }
}
