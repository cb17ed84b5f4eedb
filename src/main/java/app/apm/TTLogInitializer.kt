/*
 * Sets up the log framework and uploads its finished log files to the server. A config switch
 * turns writing on, and the framework keeps files up to 50 MB and two days old. When the framework
 * hands over a finished file, the code renames it with the current user id, zips it with extra
 * database, RTC, game and mini-game logs picked by a remote switch, uploads the result as
 * multipart and deletes it. A check on the main-looper handler asks the server whether this device
 * should upload, flushes and uploads the writer when it should, and then reschedules itself from a
 * configured interval. Checks only start if initialize runs while the switch is on.
 */
package app.apm

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import api.ApiService
import app.config6.ConfigManager
import app.coroutine2.Globals.AppContext
import app.encounter.LogUploader
import app.log4.Logger2
import app.logging2.LogWriter
import app.net.request.request
import app.network.ApiClient
import app.scheduling.MainDispatcher
import apm.sdk.ApmSdk
import com.cydanix.feature.config.bean.AppConfiguration
import com.daltavia.base.log.db.LogDb
import core.log.LogFileCallback
import core.log.LogManager
import session.UserSession
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File
import java.util.concurrent.Executors

/**
 * 日志初始化
 */
object TTLogInitializer {
    /**
     * Backs the coroutine dispatcher in onFileReady, so renaming, collecting and zipping for
     * successive ready files run one at a time.
     */
    private val executor = Executors.newSingleThreadExecutor()
    private var enabled = true
    /**
     * Milliseconds: 3 * 60 * 1000 = 180000. It is overwritten from config after every check.
     */
    private var checkIntervalMillis = 3 * 60 * 1000L // 检测间隔
    /**
     * Bound to the main looper, so checkRunnable runs on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private const val TAG = "TTLogInitializer::ttlog"

    /**
     * 后台检测接口是否需要上传日志
     */
    private val checkRunnable = Runnable {
        // The callback fires on response, error and failure alike (the latter two with false), so
        // every outcome leads to rescheduling.
        checkUpload { canUpload ->
            checkIntervalMillis = fetchCheckInterval()
            Logger2.info(TAG,"mCheckRunnable::mCheckInternal::$checkIntervalMillis,canUpload:$canUpload")
            if (canUpload) {
                // 触发日志上传
                flushAndUpload()
            }
            // The interval is re-read each round. Zero or negative stops polling, and positive
            // values under 60000 are raised, e.g. 30000 becomes a 60000 ms delay.
            if (checkIntervalMillis > 0) {
                if (checkIntervalMillis < 60 * 1000) checkIntervalMillis = 60 * 1000L
                scheduleCheckDelayed(checkIntervalMillis)
            }
        }
    }

    /**
     * 初始化
     */
    fun initialize(context: Context) {
        // 初始化日志框架
        val logConfig = LogManager.LogConfig().apply {
            // Falls back to on when the config or any nested field is missing.
            enabled = isSwitchOn()
            maxFileSize = 50 * 1024 * 1024L // 50M
            // 2 * 24 * 60 * 60 = 172800, two days counted in seconds.
            maxFileAge = 2 * 24 * 60 * 60L // 2天
            logName = "cydanix_xlog"
        }
        LogManager.instance.init(context, logConfig)

        // 打开日志写入服务
        LogManager.instance.findService(LogWriter::class.java)?.open()

        // 设置日志文件回调
        LogManager.instance.fileCallback = object : LogFileCallback {
            override fun onFileReady(file: File) {
                // Runs on the single executor thread rather than on the caller's thread.
                GlobalScope.launch(executor.asCoroutineDispatcher()) {
                    Logger2.info(TAG,"onUpload: logFile->${file?.absolutePath}")
                    // 重命名文件
                    var uploadFile: File? = renameFile(file)

                    // 收集需要打包的文件
                    val needZipFiles = collectFiles(uploadFile)
                    // 打包成一个zip文件
                    val pairResult = LogUploader.zipLogFiles2(context, needZipFiles)
                    // If the pair's second value is nonzero, the zip replaces the renamed log.
                    // Otherwise the renamed log is uploaded alone.
                    if (pairResult.second != 0L) {
                        uploadFile = pairResult.first
                    }
                    // 上传文件
                    uploadFile(uploadFile) {
                        // Tracking reports the name of the original file before renaming.
                        trackUpload("ttLogUpload", it, file?.name)
                        Logger2.info(TAG,"doUploadFile: uploadFile->${uploadFile?.absolutePath},success:$it")
                        // Deletes whichever file was sent, after success or failure.
                        uploadFile?.delete()
                    }
                }
            }
        }

        // Posts the first check at once, and only when the switch is on at init time.
        if (isSwitchOn()) scheduleCheckDelayed(0)
        Logger2.info(TAG,"initialize:enable=${logConfig.enabled}")
    }

    /**
     * 是否上传日志
     */
    private fun isSwitchOn(): Boolean {
        // Read fresh on every call, so config changes apply without restarting.
        val config = ConfigManager.getActiveConfigPref().get()

        return config?.tt_ab_switch?.ab_ttlog?.is_switch_on ?: true
    }

    fun flushAndUpload() {
        // Flush comes before upload so buffered entries reach the file that gets uploaded.
        MainDispatcher.execute {
            LogManager.instance.findService(LogWriter::class.java)?.flush(true)
            LogManager.instance.findService(LogWriter::class.java)?.upload()
        }
    }

    /**
     * 检测接口是否需要上传日志
     */
    private fun checkUpload(callback: (Boolean) -> Unit) {
        // A null response or a missing has_me counts as false.
        ApiClient.instance.getDefaultService(ApiService::class.java)
            .getCrashUploadCheck().request {
                onResponse { _, response ->
                    val canUpload = response?.has_me ?: false
                    callback(canUpload)
                }
                onError { _, _ ->
                    callback(false)
                }
                onFailure { _, _ ->
                    callback(false)
                }
            }
    }

    /**
     * 延迟执行检测
     */
    private fun scheduleCheckDelayed(delay: Long) {
        // Removing any pending copy first keeps at most one scheduled check from this method.
        handler.removeCallbacks(checkRunnable)
        if (delay == 0L) {
            handler.post(checkRunnable)
        } else {
            handler.postDelayed(checkRunnable, delay)
        }
    }

    /**
     * 上传文件
     */
    private fun uploadFile(logFile: File?, callback: (Boolean) -> Boolean?) {
        // A null or missing file returns without calling the callback, so nothing is tracked or
        // deleted.
        if (logFile == null || !logFile.exists()) return
        val mediaType = "multipart/form-data".toMediaTypeOrNull()
        val requestFile: RequestBody = RequestBody.create(mediaType, logFile)
        // Sent under the form field "log", keeping the file's own name.
        val multipart = MultipartBody.Part.createFormData("log", logFile.name, requestFile)
        ApiClient.instance.getDefaultService(ApiService::class.java).uploadCrashLog(multipart).request {
            onResponse { _, _ ->
                callback(true)
            }
            onError { _, _ ->
                callback(false)
            }
            onFailure { _, _ ->
                callback(false)
            }
        }
    }

    /**
     * 获取后台上传的时间间隔 默认 3 分钟
     */
    private fun fetchCheckInterval(): Long {
        val config = ConfigManager.getActiveConfigPref().get()

        // Falls back to 180000 ms when the config gives no interval.
        return config?.tt_ab_switch?.ab_ttlog?.check_interval ?: (3 * 60 * 1000L)
    }

    /**
     * 收集上传日志
     */
    private suspend fun collectFiles(uploadFile: File?): List<Pair<String, Boolean>> {
        // Each entry pairs an absolute path with false. zipLogFiles2 consumes the whole list.
        val list = mutableListOf<Pair<String, Boolean>>()
        if (uploadFile != null) {
            list.add(uploadFile.absolutePath to false)
        }

        // Looked up by key through a suspend call, which is why collectFiles is suspend. A null
        // switch adds only the log file.
        val tt_log_upload_switch =
            ConfigManager.fetchConfig("tt_log_upload_switch").tt_log_upload_switch
        if (tt_log_upload_switch != null) {
            //数据库
            if (tt_log_upload_switch.is_upload_db)
                // Two database names, the current user id plus ".db" and the LogDb name. Each is
                // resolved through getDatabasePath and added without checking that it exists.
                arrayOf(UserSession.currentUserId() + ".db", LogDb.getDbName()).forEach {
                    val file = AppContext.applicationContext.getDatabasePath(it)
                    file?.path?.let { it1 ->
                        list.add(it1 to false)
                        Logger2.verbose(TAG, "collect :: add database $it1")
                    }
                }

            if (tt_log_upload_switch.is_upload_zego) {
                //ZEGO 日志
                val zegoDirs = AppContext.applicationContext.getExternalFilesDir("")
                if (zegoDirs != null && zegoDirs.exists() && zegoDirs.isDirectory) {
                    val files = zegoDirs.listFiles()
                    if (files != null) {
                        // Only entries whose names start with "zegoavlog" in the external files
                        // root are taken.
                        files.filter {
                            it.name.startsWith("zegoavlog")
                        }.forEach {
                            list.add(it.absolutePath to false)
                            Logger2.verbose(TAG, "collect :: add rtc log ${it.absolutePath}")
                        }
                    }
                }
            }

            //游戏日志
            if (tt_log_upload_switch.is_upload_sud) {
                // Every entry listed in this directory is added, with no name filter.
                val sudLogDir = AppContext.applicationContext.getExternalFilesDir("SudMGPLogs")
                Logger2.verbose(TAG, "collect :: sudLogDir ${sudLogDir?.absolutePath}")
                if (sudLogDir != null && sudLogDir.exists() && sudLogDir.isDirectory) {
                    val files = sudLogDir.listFiles()
                    if (files != null) {
                        files.forEach {
                            list.add(it.absolutePath to false)
                            Logger2.verbose(TAG, "collect :: add rtc log ${it.absolutePath}")
                        }
                    }
                }
            }
            //小游戏日志
            if (tt_log_upload_switch.is_upload_cocos) {
                // Built under the internal files directory, unlike the two external directories
                // above.
                val log = AppContext.applicationContext.filesDir.absolutePath + File.separator + "mini-games/pets_game/logs/"
                val LogDir = File(log)
                Logger2.verbose(TAG, "collect :: cocos LogDir ${LogDir.absolutePath}")
                if (LogDir.exists() && LogDir.isDirectory) {
                    val files = LogDir.listFiles()
                    if (files != null) {
                        files.forEach {
                            list.add(it.absolutePath to false)
                            Logger2.verbose(TAG, "collect :: cocos  add cocos log ${it.absolutePath}")
                        }
                    }
                }
            }
        }

        return list
    }

    /**
     * 停止上传
     */
    private fun stopUpload() {
        // Closes the writer, then drops all pending handler work.
        LogManager.instance.findService(LogWriter::class.java)?.close()
        cancelChecks()
    }

    /**
     * 取消定时检测
     */
    private fun cancelChecks() {
        // A null token removes every callback and message on this handler, including
        // checkRunnable.
        handler.removeCallbacksAndMessages(null)
    }

    private fun renameFile(logFile: File?): File? {
        if (logFile == null) return null
        val tempName = logFile.name
        // Splits at the last dot, e.g. "a.b.log" with user 42 becomes "a.b_42.log". A name with no
        // dot is returned unchanged.
        val mharks = tempName.lastIndexOf(".")
        if (mharks == -1) {
            return logFile
        }
        val endTag = tempName.substring(mharks)
        val startName = tempName.substring(0, mharks)
        val newName = startName + "_" + UserSession.currentUserId() + endTag
        val newFile = File(logFile.parentFile, newName)
        // Clears an earlier file with the target name so the rename can take it.
        if (newFile.exists()) {
            newFile.delete()
        }
        logFile.renameTo(newFile)
        return newFile
    }

    /**
     * 埋点上报
     */
    private fun trackUpload(tag: String, result: Boolean, fileName: String?, reason: String? = null, e: Throwable? = null) {
        // Reports under "/base/log/upload". The reason and stack trace are added only when given.
        ApmSdk.collector.track("/base/log/upload") {
            put("action", tag)
            put("result", result.toString())
            put("fileName", fileName ?: "")
            reason?.let { put("reason", it) }
            e?.let { put("stack_trace", Log.getStackTraceString(e)) }
        }
    }

}
