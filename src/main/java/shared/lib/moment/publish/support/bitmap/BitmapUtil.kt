package shared.lib.moment.publish.support.bitmap

import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream

/** Saves a picture as a JPEG file. */
object BitmapUtil {
    /** Writes [bitmap] to [path] at [quality]; [recycle] frees it after. True when written. */
    @JvmStatic
    fun saveBitmap(bitmap: Bitmap?, path: String, quality: Int, recycle: Boolean): Boolean {
        bitmap ?: return false
        return try {
            val file = File(path)
            file.parentFile?.mkdirs()
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, quality, it) }
        } catch (e: Exception) {
            false
        } finally {
            if (recycle) bitmap.recycle()
        }
    }
}
