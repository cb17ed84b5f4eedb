package photo.picker.request

import android.content.Context
import android.net.Uri
import java.io.File

/**
 * Sizes of the files the picker hands back: a plain path or a content:// uri.
 */
object FileUtils2 {

    /** The size in bytes, or 0 when the file cannot be read. */
    @JvmStatic
    fun getFileSize(context: Context, path: String): Long {
        if (path.startsWith("content://")) {
            return try {
                context.contentResolver.openFileDescriptor(Uri.parse(path), "r")?.use { it.statSize } ?: 0L
            } catch (e: Exception) {
                0L
            }
        }
        val file = File(path)
        return if (file.isFile) file.length() else 0L
    }
}
