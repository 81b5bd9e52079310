package si.tellenia.livemining.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import androidx.exifinterface.media.ExifInterface
import java.io.File
import java.io.FileOutputStream

/**
 * Turns camera photos upright: the camera stores the orientation in the EXIF tag instead of
 * rotating the pixels.
 */
object ImgRotation {

    /**
     * @return the clockwise rotation in degrees (0, 90, 180 or 270) that makes the image upright.
     */
    fun getImgRotation(path: String): Float =
        when (ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90f
            ExifInterface.ORIENTATION_ROTATE_180 -> 180f
            ExifInterface.ORIENTATION_ROTATE_270 -> 270f
            else -> 0f
        }

    fun fixRotation(file: File, rotation: Float): Bitmap {
        val bitmap = BitmapFactory.decodeFile(file.absolutePath)
        val matrix = Matrix()
        matrix.postRotate(rotation)
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    /**
     * Writes the bitmap over the file as JPEG; the new file carries no EXIF orientation.
     */
    fun overwriteImage(path: String, bitmap: Bitmap) {
        FileOutputStream(path).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
    }
}
