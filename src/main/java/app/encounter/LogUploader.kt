/*
 * Packs a list of log file paths into one zip under the app's external files directory and reports
 * each attempt to the APM collector under /base/log/upload. The archive has a fixed name and is
 * recreated on every call, so a new call replaces the previous zip. It returns the file with its
 * size in KiB, or null with 0 on failure.
 */
package app.encounter

import android.content.Context
import android.util.Log
import androidx.annotation.WorkerThread
import apm.sdk.ApmSdk
import app.log4.Logger2
import app.util.ZipUtils
import java.io.File

object LogUploader {

    private val TAG = javaClass.simpleName


    /**
     * Values are sent as strings, and the reason and stack_trace keys appear only when those
     * arguments are non-null.
     */
    private fun track2(
        action: String,
        result: Boolean,
        logSize: Long = 0,
        reason: String? = null,
        throwable: Throwable? = null,
    ) {
        ApmSdk.collector.track("/base/log/upload") {
            put("action", action)
            put("result", result.toString())
            put("log_size", logSize.toString())
            reason?.let { put("reason", reason) }
            throwable?.let { put("stack_trace", Log.getStackTraceString(throwable)) }
        }
    }

    /**
     * 压缩log文件
     */
    @WorkerThread
    fun zipLogFiles2(
        context: Context,
        files: List<Pair<String, Boolean>>,
    ): Pair<File?, Long> {
        Logger2.d(TAG, "zipLogFiles()")
        try {
            val logFilePaths = mutableListOf<String>().also {

                // Only the path half of each pair goes into the list.
                val customLogPathList = files.map {
                    Logger2.v(TAG, "zipLogFiles :: add custom log : ${it.first}")
                    it.first
                }
                it.addAll(customLogPathList)
            }
            val zipFile =
                File(context.getExternalFilesDir(null), "cydanix_log_local.zip")

            // Removing the old archive first ensures the zip never holds leftovers from an earlier
            // run.
            if (zipFile.exists()) {
                val deleted = zipFile.delete()
                Logger2.v(TAG, "zipLogFiles :: target file deleted = $deleted")
            }

            val created = zipFile.createNewFile()
            Logger2.v(TAG, "zipLogFiles :: target file created = $created")

            val zipped = ZipUtils.zipFiles(logFilePaths, zipFile.absolutePath)
            // A false result from ZipUtils or a missing file is reported as a failed zip with size
            // 0.
            if (!zipped || zipFile.exists().not()) {
                track2("zip", false, 0, "zip file not exist or zip failed")
                return null to 0L
            }
            // Integer division truncates to KiB: 2,621,440 bytes gives 2560, which the log shows
            // as "2.50m". 1,500 bytes gives 1.
            val fileSize = zipFile.length() / 1024
            Logger2.d(
                TAG,
                "zipLogFiles :: finished : size = %.2fm".format(fileSize / 1024f)
            )
            track2("zip", true, fileSize)
            return zipFile to fileSize
        } catch (e: Exception) {
            Logger2.e(TAG, "zipLogFiles :: exception = ${e.message}")
            e.printStackTrace()
            track2("zip", false, 0, "exp: ${e.message}", e)
        }
        return null to 0L
    }


}
