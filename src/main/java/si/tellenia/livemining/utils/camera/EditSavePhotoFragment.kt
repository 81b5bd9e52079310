/*
 * Receives the captured Bitmap through newInstance and keeps it in memory. It also copies the
 * bitmap to a PNG in the cache, so a recreated fragment can reload it from the path stored in its
 * arguments. The view shows that bitmap, and save and cancel both go through the hosting
 * SquareCameraActivity.
 */
package si.tellenia.livemining.utils.camera

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import si.tellenia.livemining.R
import java.io.File
import java.io.FileOutputStream

/**
 * Shows the taken photo with save and cancel. Save writes it to a file and hands the file's Uri to
 * SquareCameraActivity as the result of request 99, the way it takes a picked image.
 */
class EditSavePhotoFragment : Fragment() {

    companion object {
        const val TAG = "EditSavePhotoFragment"
        private const val KEY_PHOTO = "photo"

        /**
         * The bitmap goes into a field, not the arguments bundle; the empty bundle exists so
         * onCreate can store the file path in it.
         */
        fun newInstance(photo: Bitmap) = EditSavePhotoFragment().apply {
            arguments = bundleOf()
            pendingPhoto = photo
        }
    }

    /**
     * Set only on the instance newInstance builds; a fragment the framework recreates starts with
     * null here.
     */
    private var pendingPhoto: Bitmap? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = requireArguments()
        val bitmap = pendingPhoto
        // Only the first onCreate with a bitmap writes the file; once the path is stored, later
        // calls skip it.
        if (bitmap != null && !args.containsKey(KEY_PHOTO)) {
            // A fixed name, so each new photo overwrites the previous cached copy.
            val file = File(requireContext().cacheDir, "$TAG.png")
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            // Arguments are saved with the fragment's state, so this path outlives the in-memory
            // bitmap.
            args.putString(KEY_PHOTO, file.path)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.squarecamera__fragment_edit_save_photo, container, false).apply {
            // A recreated fragment has no pendingPhoto and decodes the cached PNG; if that file is
            // missing or unreadable the !! throws.
            val photo = pendingPhoto ?: BitmapFactory.decodeFile(requireArguments().getString(KEY_PHOTO))!!
            findViewById<ImageView>(R.id.photo).setImageBitmap(photo)
            findViewById<Button>(R.id.save_photo).setOnClickListener { save(photo) }
            // The cast requires the host activity to be a SquareCameraActivity, and the same holds
            // for save.
            findViewById<Button>(R.id.cancel).setOnClickListener { (activity as SquareCameraActivity).onCancel(it) }
        }

    private fun save(photo: Bitmap) {
        // savePicture writes a separate JPEG in the pictures folder; the cached PNG is left in
        // place.
        val uri = Uri.fromFile(File(ImageUtility.savePicture(requireContext(), photo)))
        (activity as SquareCameraActivity).onActivityResult(99, Activity.RESULT_OK, Intent().setData(uri))
    }
}
