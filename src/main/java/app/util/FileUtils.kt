/*
 * Wraps common file operations so that callers never see exceptions: deleting single files or
 * whole directory trees, creating directories and comparing MD5 values, with failures logged to
 * the common channel.
 */
package app.util

import app.logging4.LogChannels
import java.io.File

object FileUtils {
    private val TAG = FileUtils::class.java.simpleName

    @JvmStatic
    fun deleteFile(file: File?) {
        try {
            if (file != null) {
                if (file.isDirectory) {
                    file.deleteRecursively()
                } else {
                    file.delete()
                }
            }
        } catch (e: Exception) {
            LogChannels.common.exception(TAG, e, "deleteFile :: error delete file ${file?.path}")
        }
    }

    @JvmStatic
    fun getBufferSize(fileLength: Long): Int {
        return when {
            // The thresholds are strict: a 20 KiB file gets a 4096-byte buffer, exactly 64 KiB
            // still gets 4096, and 16 KiB or less gets 1024.
            fileLength > 64 * 1024 -> 8 * 1024

            fileLength > 16 * 1024 -> 4 * 1024

            else -> 1024
        }
    }

    @JvmStatic
    fun deletePath(path: String?) {
        if (path != null) {
            deleteFile(File(path))
        }
    }

    @JvmStatic
    fun makeDirs(path: String?) {
        // Null, blank or already existing paths are skipped, and a false result from mkdirs is not
        // reported.
        if (!path.isNullOrBlank()) {
            val file = File(path)
            if (!file.exists()) {
                try {
                    file.mkdirs()
                } catch (e: Exception) {
                    LogChannels.common.exception(TAG, e, "mkdir :: error make dir for $path")
                }
            }
        }
    }

    /** True when the file at path has the given md5 (hex, case ignored). */
    @JvmStatic
    fun checkMd5(md5: String?, path: String?): Boolean {
        // A missing md5 or path returns false before any file is read.
        if (md5.isNullOrEmpty() || path.isNullOrEmpty()) return false
        return Md5Util.md5File(File(path)).equals(md5, ignoreCase = true)
    }
}
