/*
 * Extracts ZIP archives into folders in three ways: callback-driven writeZipToFile (optionally on
 * a new thread), the coroutine unzipSuspend returning a Boolean, and unzip returning a success
 * flag with a message. Each reads entries one after another from a ZipInputStream, creates missing
 * parent folders and copies entry bytes through a 1024-byte buffer. Each rejects an entry whose
 * canonical target path leaves the destination by throwing SecurityException, which its own catch
 * turns into a failure result. The callback path calls onStart, then onFailure for each failing
 * entry or onSuccess, then onFinish.
 */
package app.common

import app.resources.ids.RefreshLoggerHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream

object FileUtils {
    /**
     * Used as the log tag for per-entry log lines, while the first log line uses a literal tag.
     */
    private val simpleName = FileUtils::class.java.simpleName

    /** 解压回调 */
    interface ZipCallback {
        /** 开始解压操作 */
        fun onStart()

        /** 操作完成 */
        fun onFinish()

        /** 解压成功 */
        fun onSuccess()

        /** 解压失败 */
        fun onFailure(message: String?)
    }

    /**
     * Runs on the caller's thread; with a null stream or null folder it returns before any
     * callback method is called, so onStart and onFinish are skipped too.
     */
    @JvmStatic
    fun writeZipToFile(
        inputStream: InputStream?,
        folderPath: String?,
        callback: ZipCallback?,
    ) {
        RefreshLoggerHolder.logger.i("FileUtils", "writeZipToFile :: inputStream = $inputStream, folderName = $folderPath")
        if (inputStream == null || folderPath == null) {
            return
        }
        callback?.onStart()
        var zipInputStream: ZipInputStream? = null
        try {
            zipInputStream = ZipInputStream(inputStream)
            // Per-entry exceptions are caught inside the loop, so extraction continues with the
            // next entry, onFailure may fire once per failing entry, and onSuccess fires only if
            // no entry failed.
            var failed = false
            while (true) {
                val zipEntry: ZipEntry? = zipInputStream.nextEntry
                if (zipEntry == null) {
                    break
                }
                var fileOutputStream: FileOutputStream? = null
                try {
                    var szName: String? = zipEntry.name
                    val folder = File(folderPath)
                    RefreshLoggerHolder.logger.i(
                        simpleName,
                        "writeZipToFile :: folderPath = $folderPath, folder exists = ${folder.exists()}, " +
                            "szName = $szName"
                    )

                    // Checked on every entry, so the folder is recreated if it disappears
                    // mid-extraction.
                    if (!folder.exists()) {
                        folder.mkdirs()
                    }
                    // Directory entries write nothing; their folders appear only through
                    // parentFile.mkdirs when a file inside them is extracted, so empty directories
                    // are not reproduced.
                    if (zipEntry.isDirectory) {
                        RefreshLoggerHolder.logger.i(simpleName, "writeZipToFile :: zipEntry is directory!")
                    } else {
                        // Only the text up to the first slash is removed, so "root/a/b.txt"
                        // becomes "a/b.txt" while "a.txt" is kept as is. Parent folders for deeper
                        // names are created before the file.
                        if (szName != null && szName.contains("/")) {
                            val subIndex = szName.indexOf("/")
                            szName = szName.substring(subIndex + 1)
                        }
                        // Example: folderPath "/data/out" and entry "root/a/b.txt" give
                        // "/data/out/a/b.txt".
                        val path = "$folderPath${File.separator}$szName"
                        val targetFile = File(path)
                        // The check runs on the name after the first segment is stripped, so
                        // "root/../../x" becomes "../x", resolves outside the folder and is
                        // counted as a failed entry.
                        if (!isInsideDirectory(folder, targetFile)) {
                            throw java.lang.SecurityException("File is outside extraction target directory: ${zipEntry.name}")
                        }
                        RefreshLoggerHolder.logger.i(simpleName, "writeZipToFile :: path = $path, file exists = ${targetFile.exists()}")
                        // An existing file is not recreated; FileOutputStream truncates it, so its
                        // old content is replaced.
                        if (!targetFile.exists()) {
                            targetFile.parentFile?.mkdirs()
                            targetFile.createNewFile()
                        }
                        fileOutputStream = FileOutputStream(targetFile)
                        val buffer = ByteArray(1024)
                        var len: Int = -1

                        while (true) {
                            // Returns -1 at the end of the current entry, not of the whole
                            // archive, so the next nextEntry call moves on.
                            len = zipInputStream.read(buffer)
                            if (len == -1) {
                                break
                            }
                            fileOutputStream.write(buffer, 0, len)
                            fileOutputStream.flush()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    failed = true
                    callback?.onFailure(e.message)
                } finally {
                    try {
                        fileOutputStream?.close()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            if (!failed) {
                callback?.onSuccess()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            callback?.onFailure(e.message)
        } finally {
            try {
                zipInputStream?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Runs after success or failure, so it is always the last callback once onStart has
            // fired.
            callback?.onFinish()
        }
    }

    /**
     * Canonical paths resolve ".." and symbolic links before comparing; appending the separator
     * keeps "/data/out2" from matching base "/data/out". A target equal to the base is also
     * accepted.
     */
    private fun isInsideDirectory(baseDir: File, target: File): Boolean {
        val basePath = baseDir.canonicalPath
        val targetPath = target.canonicalPath
        return targetPath == basePath || targetPath.startsWith(basePath + File.separator)
    }

    @JvmStatic
    fun writeZipToFileAsync(
        inputStream: InputStream?,
        folderPath: String?,
        callback: ZipCallback?,
    ) {
        // Each call starts a new plain thread, so all callbacks fire on that thread rather than
        // the caller's.
        Thread {
            writeZipToFile(inputStream, folderPath, callback)
        }.start()
    }

    /**
     * Runs on the IO dispatcher and keeps entry names unchanged, unlike writeZipToFile, which
     * drops the first path segment; true means every entry was extracted.
     */
    suspend fun unzipSuspend(zipFilePath: String, destDirectory: String): Boolean = withContext(Dispatchers.IO) {
        val destDir = File(destDirectory)
        // Opened before the try, so a missing ZIP file throws out of the function instead of
        // producing false.
        val fileInputStream = FileInputStream(zipFilePath)
        if (!destDir.exists()) {
            destDir.mkdirs()
        }
        try {
            ZipInputStream(fileInputStream).use { zipInputStream ->
                var entry = zipInputStream.nextEntry
                while (entry != null) {
                    val newFile = File(destDirectory, entry!!.getName())
                    // Unlike isInsideDirectory, this requires the separator suffix, so only paths
                    // strictly below destDir pass.
                    if (!newFile.canonicalPath.startsWith(destDir.canonicalPath + File.separator)) {
                        throw java.lang.SecurityException("File is outside extraction target directory: ${entry!!.getName()}")
                    }
                    if (entry?.isDirectory == true) {
                        if (!newFile.exists()) {
                            newFile.mkdirs()
                        }
                    } else {
                        val parent = newFile.getParentFile()
                        if (parent != null) {
                            if (!parent.exists()) {
                                parent.mkdirs()
                            }
                        }

                        FileOutputStream(newFile).use { fileOutputStream ->
                            val buffer = ByteArray(1024)
                            var length: Int
                            // Copying stops when read returns 0 or -1.
                            while ((zipInputStream.read(buffer).also { length = it }) > 0) {
                                fileOutputStream.write(buffer, 0, length)
                            }
                        }
                    }
                    // Closes the current entry before nextEntry advances the stream to the
                    // following one.
                    zipInputStream.closeEntry()
                    entry = zipInputStream.nextEntry
                }
            }
            return@withContext true
        } catch (e: Throwable) {
            // any failure during extraction is reported as false
            return@withContext false
        } finally {
            try {
                fileInputStream.close()
            } catch (e: Throwable) {
                // errors on close are ignored
            }
        }
    }

    /**
     * Returns (true, null) on success, or false with a message; the destination folder itself is
     * not created up front and appears only through mkdirs for entries or their parents.
     */
    fun unzip(zipFilePath: String, destinationDirectory: String): Pair<Boolean, String?> {
        val zipFile = File(zipFilePath)
        if (!zipFile.exists()) {
            println("ZIP 文件不存在")
            return Pair(false, "ZIP 文件不存在")
        }

        // Buffering reduces small reads on the underlying file stream.
        val inputStream = java.util.zip.ZipInputStream(BufferedInputStream(FileInputStream(zipFile)))
        return try {
            var entry = inputStream.nextEntry
            while (entry != null) {
                // 创建每个解压后的文件夹或文件
                val file = File(destinationDirectory + File.separator + entry.name)
                if (!isInsideDirectory(File(destinationDirectory), file)) {
                    throw java.lang.SecurityException("File is outside extraction target directory: ${entry.name}")
                }
                // Directory entries are created here, so empty directories are reproduced, unlike
                // writeZipToFile.
                if (entry.isDirectory) {
                    file.mkdirs()
                } else {
                    file.parentFile.let {
                        if (!it.exists()) {
                            it.mkdirs()
                        }
                    }
                    FileOutputStream(file).use { fileOutputStream ->
                        val buffer = ByteArray(1024)
                        var length: Int
                        while (inputStream.read(buffer).also { length = it } > 0) {
                            fileOutputStream.write(buffer, 0, length)
                        }
                        // The stream is closed by use, also on an exception during copying.
                    }
                }
                inputStream.closeEntry()
                entry = inputStream.nextEntry
            }
            return Pair(true, null)
        } catch (ex: Exception) {
            ex.printStackTrace()
            // The message is prefixed with "exception::", so a missing ZIP file can be told apart
            // from an extraction error.
            return Pair(false, "exception::${ex.message}")
        } finally {
            // Closes the archive stream after either return value has been computed.
            inputStream.close()
        }

    }
}
