package utils

import java.io.File

object FileUtils {
    /** Whether [file] can be uploaded: an existing, readable, non-empty file. */
    fun checkFile(file: File?): Boolean =
        file != null && file.isFile && file.canRead() && file.length() > 0
}
