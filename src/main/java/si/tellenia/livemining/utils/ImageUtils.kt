/*
 * Decodes a drawable resource into a full-size Bitmap through BitmapFactory with default options.
 */
package si.tellenia.livemining.utils

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory

object ImageUtils {
    fun getBitmap(resources: Resources, resId: Int): Bitmap = BitmapFactory.decodeResource(resources, resId)
}
