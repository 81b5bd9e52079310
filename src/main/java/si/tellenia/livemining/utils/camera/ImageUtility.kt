package si.tellenia.livemining.utils.camera

import android.content.Context
import android.graphics.Bitmap
import android.os.Environment
import java.io.File
import java.io.FileOutputStream

object ImageUtility {

    /**
     * Writes the bitmap as a JPEG into the app's pictures folder and returns the file's path.
     */
    @JvmStatic
    fun savePicture(context: Context, bitmap: Bitmap): String {
        val dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: context.filesDir
        val file = File(dir, "IMG_${System.currentTimeMillis()}.jpg")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return file.absolutePath
    }
}
