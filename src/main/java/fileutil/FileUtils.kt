package fileutil

import android.content.Context
import android.net.Uri
import android.provider.DocumentsContract
import android.provider.MediaStore
import java.io.File

/**
 * Resolves a picked content URI to a file path for the music upload screens. When the URI has no
 * file behind it, getPathFromUri(context, uri) copies its content into one temporary file in the
 * cache folder; deleteTempFile() removes that copy.
 */
class FileUtils private constructor(private val context: Context?) {

    /** The file path behind the URI, or null when it can't be resolved. */
    fun getPath(uri: Uri?): String? {
        if (uri == null) return null
        if ("file".equals(uri.scheme, ignoreCase = true)) return uri.path
        val ctx = context ?: return null
        return try {
            var target: Uri = uri
            var selection: String? = null
            var args: Array<String>? = null
            // A media document ("audio:12") names a row of the media tables.
            if (DocumentsContract.isDocumentUri(ctx, uri) && uri.authority == "com.android.providers.media.documents") {
                val split = DocumentsContract.getDocumentId(uri).split(":")
                target = when (split[0]) {
                    "image" -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    "video" -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    else -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                }
                selection = MediaStore.MediaColumns._ID + "=?"
                args = arrayOf(split.getOrElse(1) { "" })
            }
            ctx.contentResolver.query(target, arrayOf(MediaStore.MediaColumns.DATA), selection, args, null)?.use { cursor ->
                if (cursor.moveToFirst()) cursor.getString(0)?.takeIf { it.isNotEmpty() } else null
            }
        } catch (e: Exception) {
            null
        }
    }

    fun getPathFromUri(uri: Uri?): String? = getPath(uri)

    companion object {
        private const val TEMP_FILE_NAME = "upload_music_temp"

        /** True for an existing, non-empty regular file. */
        @JvmStatic
        fun isValidFile(file: File?): Boolean = file != null && file.isFile && file.length() > 0

        @Volatile
        private var tempFile: File? = null

        @JvmStatic
        fun getInstance(context: Context?): FileUtils = FileUtils(context?.applicationContext ?: context)

        /** Copies the URI's content into the temporary file and gives its path (null on failure). */
        @JvmStatic
        fun getPathFromUri(context: Context?, uri: Uri?): String? {
            if (context == null || uri == null) return null
            return try {
                val file = File(context.cacheDir, TEMP_FILE_NAME)
                val input = context.contentResolver.openInputStream(uri) ?: return null
                input.use { ins -> file.outputStream().use { ins.copyTo(it) } }
                tempFile = file
                file.absolutePath
            } catch (e: Exception) {
                null
            }
        }

        @JvmStatic
        fun deleteTempFile() {
            tempFile?.delete()
            tempFile = null
        }
    }
}
