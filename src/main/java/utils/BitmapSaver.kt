package utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import java.io.File
import java.io.FileOutputStream

/**
 * Captures a laid-out view into a bitmap and writes bitmaps to files (the fleet recruit share
 * image, the pretend-CP announce snapshot).
 */
object BitmapSaver {

    /** Draws the view at its current size into a new ARGB_8888 bitmap. */
    @JvmStatic
    fun captureView(view: View): Bitmap {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }

    /** Writes the bitmap as PNG to dir/fileName (dir is created); null when writing fails. */
    @JvmStatic
    fun saveBitmap(context: Context, bitmap: Bitmap, dir: String, fileName: String): File? {
        val folder = File(dir)
        if (!folder.exists()) folder.mkdirs()
        val file = File(folder, fileName)
        return if (saveBitmap(bitmap, file, Bitmap.CompressFormat.PNG)) file else null
    }

    /** Writes the bitmap to the file in the given format; false when writing fails. */
    @JvmStatic
    fun saveBitmap(bitmap: Bitmap, file: File, format: Bitmap.CompressFormat): Boolean = try {
        FileOutputStream(file).use { out -> bitmap.compress(format, 100, out) }
    } catch (e: Exception) {
        false
    }
}
