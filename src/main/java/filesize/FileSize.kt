package filesize

import fileutils.FileUtils
import java.io.File

/** Size in bytes of the file at [path]; 0 for a missing path or file. */
fun FileUtils.fileSize(path: String?): Long =
    if (path.isNullOrEmpty()) 0L else File(path).let { if (it.isFile) it.length() else 0L }
