/*
 * Uploads one crash record file to the APM upload service and then disposes of the local file.
 * upload reads the file into a key-value map, keeps only a fixed set of crash fields and sends
 * them with two common fields. Only on a reported success does it pass the path to
 * deleteLogAfterUpload, which either deletes the file or renames it with a "_" prefix, depending
 * on the crash SDK config.
 */
package app.crash

import apm.sdk.ApmSdk
import crashdata.CrashDataReader
import crashsdk.CrashSdk
import crashsdk.crashLog
import upload.IUpload
import java.io.File

open class CrashUploader : IUpload {

    private var tag = this.javaClass.simpleName

    /**
     * Sent with appId as the identifiers of every upload made by this uploader.
     */
    private var crashAppId = "your-crash-app-id"

    private var appId = "your-app-id"

    override fun upload(filePath: String?, extraInfo: String?) {
        try {
            val data = CrashDataReader.reader.read(filePath, extraInfo)
            val keys = listOf(
                // Crash Type
                "crash_type",
                // Record Time
                "record_time",
                "record_time",
                // Start Time
                "start_at",
                // 设备是否 ROOT
                "rooted",
                // 是否在前台
                "foreground",
                // 奔溃原因
                "reason",
                // Java 堆栈
                "java_stack",
                // Native 堆栈
                "native_stack",
                "backtrace",
                "signal",
                "code",
                // 实例 ID
                "instance_id"
            )
            // Keys outside the list are dropped, and listed keys missing from the read data stay
            // missing rather than being filled in, so crashData may be empty.
            val crashData = data.filterKeys { keys.contains(it) }
            // A missing member_id or code_tag becomes an empty string instead of being left out,
            // so commonData always carries both keys.
            val commonData = mapOf(
                "member_id" to (data["member_id"] ?: ""),
                "code_tag" to (data["code_tag"] ?: "")
            )
            crashLog.i(tag, "onCrash :: uploading : file = $filePath, commonData = $commonData")

            // The result arrives through the callback, and the file is touched only on success, so
            // a failed upload leaves it where it was.
            ApmSdk.getUploadService().uploadData(appId, crashAppId, crashData, commonData) { success ->
                if (success) {
                    crashLog.d(tag, "onCrash :: upload success : file = $filePath")

                    deleteLogAfterUpload(filePath)
                } else {
                    crashLog.e(tag, "onCrash :: upload failed : file = $filePath")
                }
            }
        } catch (e: Exception) {
            // An exception from reading, filtering or starting the upload is logged and swallowed,
            // so callers never see it and the file is kept.
            e.printStackTrace()
            crashLog.e(tag, e, "onCrash :: upload exception")
        }
    }

    private fun deleteLogAfterUpload(filePath: String?) {
        if (filePath == null) return
        try {
            // When logs are not to be kept, the file is deleted if present, and the return skips
            // the rename branch.
            if (!CrashSdk.config.shouldKeepLog()) {
                File(filePath).let {
                    if (it.exists()) {
                        it.delete()
                        crashLog.v(tag, "onDeleteLogAfterUpload :: path = $filePath")
                    }
                }
                return
            }
            // 保留日志文件，文件名加 "_" 前缀
            File(filePath).let { file ->
                val dir = file.parentFile
                // The new name stays in the same directory, e.g. /logs/crash.txt becomes
                // /logs/_crash.txt.
                var newFile = File(dir, "_" + file.name)
                file.renameTo(newFile)
                crashLog.v(tag, "onDeleteLogAfterUpload :: rename to ${newFile.absolutePath}")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
