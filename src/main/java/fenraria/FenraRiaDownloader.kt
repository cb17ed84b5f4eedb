/*
 * Downloads gift animation resource archives with the OkDownload library, checks each archive's
 * MD5, unzips it into the app's svga_res folder, and records which resource URL each gift id has
 * installed. The resource list comes from GiftRequester and is cached both in memory and as JSON
 * in the key-value store under gift_res_url, and lookups by gift id read that cache. Bulk and
 * single downloads both go through downloadFenraRiaList, whose taskEnd listener hands the
 * checking, unzipping and reporting to a three-thread pool. A key-value entry gift_res_id plus the
 * gift id holds the MD5 of the installed URL, and isMd5Mismatch compares it with the current URL's
 * hash to decide whether a new download is needed. Tasks that report fetchEnd but never taskEnd
 * are cancelled by a main-looper cleanup loop.
 */
package fenraria

import android.os.Handler
import android.os.Looper
import android.util.Log
import app.coroutine2.Globals.AppContext
import feature.gift.GiftModule
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo
import com.liulishuo.okdownload.core.cause.ResumeFailedCause as BeginCause
import com.liulishuo.okdownload.core.cause.EndCause
import com.google.gson.Gson
import com.cydanix.StorageUtil
import com.cydanix.feature.config.bean.AppConfiguration
import com.daltavia.business.gift.common.bean.FenraRiaCompatDownloadBean
import com.daltavia.business.gift.common.bean.FenraRiaResponse
import app.config6.ConfigManager
import com.liulishuo.okdownload.core.connection.DownloadUrlConnection as UrlConnection
import com.liulishuo.okdownload.core.dispatcher.DownloadDispatcher
import com.liulishuo.okdownload.DownloadListener
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.OkDownload as FileDownloader
import app.event2.GiftDownloadResultEvent
import app.gift.request.GiftRequester
import gift.download.FenraRiaDownloader as IFenraRiaDownloader
import app.gift2.DeviceGiftConfig
import app.gift2.FileZipWriter
import app.gift2.FenraRiaUtil
import httpclient.HttpClientConfig
import httpclient.HttpClientConfigImpl
import httpclient.httpClientConfig
import app.storage4.KvStoreManager
import app.logging2.LogWriter
import core.log.LogManager
import app.moment.tracking.MomentTracker
import app.services.ServiceLocator
import app.text.isNullish
import app.scheduling.MainDispatcher
import gift.tracking.GiftTracker
import com.google.gson.reflect.TypeToken as TypeReference
import app.util.FileUtils
import app.util.JsonUtils
import app.util.Md5Util
import java.io.File
import java.io.FileInputStream
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ConcurrentHashMap

class FenraRiaDownloader(private val repository: GiftRequester?) : IFenraRiaDownloader {

    private val tag = "OKFenraRiaDownloader"
    /**
     * In-memory copy of the last resource list; loadCachedResponse refills it from the
     * gift_res_url JSON when it is null.
     */
    private var cachedResponse: FenraRiaResponse? = null

    /**
     * Time at which each task reported fetchEnd; taskEnd removes the entry, so anything still here
     * after 3 seconds is treated as stuck. Listener callbacks write it and the main-looper cleanup
     * reads it, hence the concurrent map.
     */
    private var taskTimestamps: MutableMap<DownloadTask, Long> = ConcurrentHashMap()
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Runs the stuck-task sweep; cancelTimeoutTasks posts this same runnable again, so one post
     * keeps it repeating.
     */
    private val cleanupRunnable = Runnable { cancelTimeoutTasks() }

    /**
     * Fixed pool of 3 threads for the MD5 check, unzip and reporting after a task ends, so that
     * work stays off the thread that delivers callbacks.
     */
    private val executorLazy: ExecutorService by lazy { Executors.newFixedThreadPool(3) }

    private fun getExecutor(): Executor? {
        return executorLazy
    }

    private val httpClientLazy: HttpClientConfig by lazy { HttpClientConfigImpl() }

    private fun getHttpClientConfig(): HttpClientConfig {
        return httpClientLazy
    }

    init {
        // Builds the OkDownload singleton with this class's HTTP client config and a dispatcher,
        // so every FileDownloader.with() call below uses it.
        val builder = FileDownloader.Builder(AppContext.getApplicationContext())
            .httpClientConfig(getHttpClientConfig())
            .downloadDispatcher(DownloadDispatcher())
        // The catch keeps construction going if the connection factory or the singleton cannot be
        // installed.
        try {
            builder.connectionFactory(UrlConnection.Factory())
            FileDownloader.setSingletonInstance(builder.build())
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // 初始化下载地址
        if (isNullish(KvStoreManager.getStore().getStringWithDefault("gift_res_url", ""))) {
            repository?.getGiftResource { success, response ->
                if (success) {
                    cachedResponse = response
                    KvStoreManager.getStore().putString("gift_res_url", JsonUtils.toJson(response))
                }
            }
        }
    }

    // fetchEnd 之后 3 秒仍未收到 taskEnd 回调的任务视为超时并取消
    private fun cancelTimeoutTasks() {
        // Example: a task that hit fetchEnd at 10_000 ms is cancelled when the sweep runs at
        // 13_500 (3_500 ≥ 3_000), while one stamped at 12_000 is kept (1_500).
        try {
            val currentTime = System.currentTimeMillis()
            if (taskTimestamps.isNotEmpty()) {
                val timeoutTasks = taskTimestamps.filter {
                    currentTime - it.value >= 3000L
                }.toMutableMap()

                // Removing the timed-out tasks from the map before cancelling means a later sweep
                // or taskEnd will not handle them again.
                taskTimestamps.keys.removeAll(timeoutTasks.keys)

                timeoutTasks.keys.forEach {
                    GiftModule.giftModule.e(tag, "cancel timeout task : ${it.getTag()}")
                    FileDownloader.with().downloadDispatcher().cancel(it)
                    // Reporting the error also clears the task's stored URL hash, so the gift is
                    // fetched again next time.
                    reportError(it.getTag() as? String, it.getUrl(), "download error msg= no taskEnd callback")
                }
                timeoutTasks.clear()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Reposts itself 120 seconds later even after an exception, which keeps the sweep
        // repeating; in this class only cancelDownload starts or restarts the loop.
        mainHandler.postDelayed(cleanupRunnable, 120_000L)
    }

    /**
     * Builds one OkDownload task per resource that needs fetching and enqueues them all with a
     * shared listener. The callback gets the gift id and a result for each finished task, or a
     * single call when there is nothing to download.
     */
    private fun downloadFenraRiaList(
        fenraRiaList: List<FenraRiaCompatDownloadBean>?,
        retryCounts: Int,
        forceDownload: Boolean = false,
        priority: Int? = null,
        fromSingle: Boolean = false,
        callback: ((giftId: String?, result: Boolean) -> Unit)? = null
    ) {
        GiftModule.giftModule.i(tag, "downloadRes:: list_size= ${fenraRiaList?.size}, retryCount=$retryCounts, forceDownload=$forceDownload")
        // Archives are saved straight into the same svga_res folder they are later unzipped into.
        val resDir = File(getResDirPath()).also { if (!it.exists()) it.mkdirs() }
        val task = fenraRiaList?.mapNotNull { res ->
            res.takeIf { DeviceGiftConfig.hasValidUrl(it) }?.let {
                // isDownloaded returns true when the resource should be fetched, that is when its
                // URL hash differs from the stored one; forceDownload skips that check.
                val shouldDownload = isDownloaded(it) || forceDownload
                if (shouldDownload) {
                    val configuration = ConfigManager.getActiveConfigPref().get() as AppConfiguration?
                    val threadSwitch = configuration?.tt_gift_download_config?.thread_switch == true
                    DownloadTask.Builder(
                        DeviceGiftConfig.getDownloadUrl(res) ?: "",
                        resDir
                    )
                        .setMinIntervalMillisCallbackProcess(1)
                        .setPriority(priority ?: toPriority(res.sort))
                        .setAutoCallbackToUIThread(!threadSwitch)
                        .build()
                        .also {
                            // The gift id is the task's main tag; taskEnd and every report read it
                            // back from here.
                            it.setTag(res.id)
                            // 1001 存放服务端下发的 md5
                            it.addTag(1001, DeviceGiftConfig.getDownloadDigest(res) ?: "")
                        }
                } else null
            }
        }

        // With nothing to download, a single request still gets one answer: for example, a
        // valid-URL bean that is already installed and not forced reports (id, true), while a bean
        // without a valid URL reports (id, false). Bulk requests report (null, false).
        if (task.isNullOrEmpty()) {
            GiftModule.giftModule.i(tag, "downloadRes:: task is null")
            val single = if (fromSingle) fenraRiaList?.firstOrNull() else null
            callback?.invoke(single?.id, single != null && DeviceGiftConfig.hasValidUrl(single))
            return
        }

        GiftModule.giftModule.i(tag, "downloadRes:: tasks_size=${task.size}")
        if (fromSingle) {
            DownloadTask.cancel(task.toTypedArray())
        }
        DownloadTask.enqueue(
            task.toTypedArray(),
            object : DownloadListener {
                override fun connectStart(
                    baseDownloadTask: DownloadTask,
                    i: Int,
                    map: Map<String, List<String>>
                ) {
                    GiftModule.giftModule.d(tag, "connectStart::${baseDownloadTask.getTag()}")
                }

                override fun downloadFromBreakpoint(downloadTask: DownloadTask, breakpointInfo: BreakpointInfo) {
                    GiftModule.giftModule.d(tag, "downloadFromBreakpoint::${downloadTask.getTag()}")
                }

                override fun downloadFromBeginning(
                    baseDownloadTask: DownloadTask,
                    breakpointInfo: BreakpointInfo,
                    beginCause: BeginCause
                ) {
                    GiftModule.giftModule.d(tag, "downloadFromBeginning::${baseDownloadTask.getTag()}")
                }

                override fun connectTrialEnd(
                    baseDownloadTask: DownloadTask,
                    i: Int,
                    map: Map<String, List<String>>
                ) {
                    GiftModule.giftModule.d(tag, "connectTrialEnd::${baseDownloadTask.getTag()}")
                }

                override fun fetchStart(downloadTask: DownloadTask, i: Int, l: Long) {
                    GiftModule.giftModule.d(tag, "fetchStart::${downloadTask.getTag()}")
                }

                override fun taskEnd(
                    downloadTask: DownloadTask,
                    endCase: EndCause,
                    realCause: Exception?
                ) {
                    GiftModule.giftModule.d(
                        tag,
                        "taskEnd::${downloadTask.getTag()},endCase:${endCase.name},realCause:${realCause?.message}  isRunning: ${FileDownloader.with().downloadDispatcher().isRunning(downloadTask)}"
                    )
                    logInfo(tag, "downloadRes::fromSingle=$fromSingle,giftId::${downloadTask.getTag()},endCase:${endCase.name}")
                    // Dropping the timestamp here stops the cleanup sweep from cancelling a task
                    // that did finish.
                    taskTimestamps.remove(downloadTask)
                    // Everything after the download (MD5, unzip, reports, callback) runs on the
                    // executor, not on the callback thread.
                    runOnExecutor {
                        // End causes are compared by enum name; COMPLETED and ERROR get handling,
                        // and any other cause such as cancellation only reports failure to the
                        // callback.
                        if (endCase.name == EndCause.COMPLETED.name) {
                            GiftModule.giftModule.i(tag, "downloadRes:: completed task=${downloadTask.getUrl()}")
                            val resFilePath = getResDirPath() + File.separator + downloadTask.getFilename()
                            val isFileExist = File(resFilePath).exists()
                            // Reads the server MD5 stored under tag 1001; if it was empty, the
                            // digest from the cached resource list for this gift id is used.
                            var md5FromServer = downloadTask.getTag(1001) as? String
                            if (md5FromServer.isNullOrEmpty()) {
                                md5FromServer = DeviceGiftConfig.getDownloadDigest(findDownloadBean(downloadTask.getTag().toString()))
                            }
                            // A null server MD5 is compared as an empty string, so it matches only
                            // if the file hash is also empty.
                            val md5Valid = Md5Util.md5File(File(resFilePath)).equals(md5FromServer ?: "", ignoreCase = true)

                            if(!md5Valid){
                                GiftTracker.trackMd5Check(downloadTask.getTag() as? String, downloadTask.getUrl(), false,"md5Valid:$md5Valid,md5FromServer:$md5FromServer")
                            }else{
                                GiftTracker.trackMd5Check(downloadTask.getTag() as? String, downloadTask.getUrl(), true,"success")
                            }

                            val md5CheckSwitch = isMd5CheckEnabled()

                            logInfo(tag, "downloadRes::fromSingle=$fromSingle,giftId::${downloadTask.getTag()},md5Valid:$md5Valid,md5FromServer:$md5FromServer,isFileExist:$isFileExist,md5CheckSwitch:$md5CheckSwitch")
                           // The archive is accepted if it exists and either its MD5 matches or
                           // the md5_check_switch config is off; the config is read again here,
                           // and the earlier value only goes to the log.
                           if(isFileExist && (md5Valid || !isMd5CheckEnabled())){
                               reportEvent(true, "下载", downloadTask.getTag().toString(), "", downloadTask.getUrl())
                               try {
                                   // Any missing-asset paths FenraRiaUtil reports for this gift
                                   // are sent as a separate delete event before unzipping.
                                   val deletedPaths = FenraRiaUtil.getMissingAssets(downloadTask.getTag().toString())
                                   if (!deletedPaths.isNullOrEmpty()) {
                                       reportEvent(true, "删除", downloadTask.getTag().toString(), "", downloadTask.getUrl(), deletedPaths.toString())
                                   }
                                   // Unzipping runs synchronously, so the archive is deleted only
                                   // after extraction has finished, whatever the result. Its
                                   // callback is moved to the main thread, while the failure
                                   // branches below call the callback directly on the executor
                                   // thread.
                                   unzipFenraRia(resFilePath, downloadTask) { giftId, status ->
                                       logInfo(tag, "downloadRes::fromSingle=$fromSingle,giftId::$giftId,$resFilePath  unzip::success=$status")
                                       MainDispatcher.runOnMain { callback?.invoke(giftId, status) }
                                   }
                                   FileUtils.deletePath(resFilePath)
                                } catch (e: Throwable) {
                                    logInfo(tag, "downloadRes::fromSingle=$fromSingle,giftId::${downloadTask.getTag() as? String},$resFilePath ,catch::exception:${e.message}")
                                    GiftModule.giftModule.e(tag, "downloadRes:: completed start unzip task failed${Log.getStackTraceString(e)}")
                                    // Any throw during the missing-asset check or unzip reports
                                    // failure, but the archive is not deleted on this path.
                                    callback?.invoke(downloadTask.getTag().toString(), false)
                                }
                           }else{
                               GiftModule.giftModule.e(
                                   tag,
                                   "downloadRes:: completed:: download error code = ${downloadTask.getTag()},msg=${realCause?.message} url=${downloadTask.getUrl()}"
                               )
                               reportError(
                                   downloadTask.getTag() as? String, downloadTask.getUrl(),
                                   realCause?.message
                               )
                               // A missing file or bad MD5 reports failure, clears the stored hash
                               // through reportError, and deletes the rejected archive.
                               callback?.invoke(downloadTask.getTag().toString(), false)
                               reportEvent(false, "下载", downloadTask.getTag().toString(), realCause?.message, downloadTask.getUrl())
                               FileUtils.deletePath(resFilePath)
                           }
                        } else if (endCase.name == EndCause.ERROR.name) {
                            GiftModule.giftModule.e(tag, "downloadRes::  error msg=${realCause?.message}")
                            callback?.invoke(downloadTask.getTag().toString(), false)
                            reportError(
                                downloadTask.getTag() as? String, downloadTask.getUrl(),
                                "download error msg=${realCause?.message}"
                            )
                            reportEvent(false, "下载", downloadTask.getTag().toString(), realCause?.message, downloadTask.getUrl())
                        } else {
                            callback?.invoke(downloadTask.getTag().toString(), false)
                        }
                    }
                }

                override fun fetchProgress(downloadTask: DownloadTask, i: Int, l: Long) {
                    GiftModule.giftModule.d(tag, "fetchProgress::${downloadTask.getTag()}")
                }

                override fun connectEnd(
                    downloadTask: DownloadTask,
                    blockIndex: Int,
                    responseCode: Int,
                    map: Map<String, List<String>>
                ) {
                    GiftModule.giftModule.d(tag, "connectEnd::${downloadTask.getTag()}")
                }

                override fun fetchEnd(downloadTask: DownloadTask, i: Int, l: Long) {
                    GiftModule.giftModule.d(tag, "fetchEnd::${downloadTask.getTag()}")
                    // Starts the 3-second clock used by cancelTimeoutTasks; without a matching
                    // taskEnd this entry makes the task count as stuck.
                    taskTimestamps[downloadTask] = System.currentTimeMillis()
                }

                override fun connectTrialStart(
                    baseDownloadTask: DownloadTask,
                    map: Map<String, List<String>>
                ) {
                    GiftModule.giftModule.d(tag, "connectTrialStart::${baseDownloadTask.getTag()}")
                }

                override fun taskStart(baseDownloadTask: DownloadTask) {
                    GiftModule.giftModule.d(tag, "taskStart::${baseDownloadTask.getTag()}")
                }
            }
        )
    }

    /**
     * Extracts the archive into svga_res through FileZipWriter, whose result pair holds the
     * extracted paths first and an error message second. A non-empty path list counts as success:
     * it records the installed URL hash, reports the paths and calls back true. Otherwise it
     * reports the error, clears the stored hash and calls back false.
     */
    private fun unzipFenraRia(
        resFilePath: String,
        downloadTask: DownloadTask?,
        callback: ((giftId: String?, result: Boolean) -> Unit)?
    ) {
        val zipData = FileInputStream(resFilePath)
        val unzipResult = FileZipWriter.writeZipToFolder(zipData, getResDirPath())
        if (!unzipResult.first.isNullOrEmpty()) {
            GiftModule.giftModule.i(tag, "downloadRes:: unzip success url=${downloadTask?.getUrl()}")
            recordDownloadSize(resFilePath, downloadTask)
            reportEvent(true, "解压", downloadTask?.getTag().toString(), "", downloadTask?.getUrl(), unzipResult.first.toString())
            callback?.invoke(downloadTask?.getTag().toString(), true)
        } else {
            GiftModule.giftModule.e(tag, "downloadRes:: unzip error msg-=${unzipResult.second} url=${downloadTask?.getUrl()}")
            reportEvent(false, "解压", downloadTask?.getTag().toString(), unzipResult.second, downloadTask?.getUrl())
            reportError(downloadTask?.getTag() as? String, downloadTask?.getUrl(), "unzip error msg=${unzipResult.second}")
            callback?.invoke(downloadTask?.getTag().toString(), false)
        }
    }

    /**
     * Stores the MD5 of the task URL under gift_res_id plus the gift id, which is what
     * isMd5Mismatch compares later. It also tracks the archive size in MB, e.g. 5_242_880 bytes /
     * 1024 / 1024 = 5.0.
     */
    private fun recordDownloadSize(resFilePath: String, downloadTask: DownloadTask?) {
        KvStoreManager.getStore().also {
            it.putString("gift_res_id${downloadTask?.getTag()}", Md5Util.md5(downloadTask?.getUrl()))
        }
        GiftTracker.trackFenraRiaSuccess(downloadTask?.getTag() as? String, downloadTask?.getUrl(), File(resFilePath).length().toFloat() / 1024 / 1024)
    }

    private fun getResDirPath(): String {
        // Resolves to the app's internal filesDir plus svga_res, used both for the archive and its
        // extracted files.
        return "${AppContext.getApplicationContext()?.filesDir?.absolutePath}" + File.separator + "svga_res"
    }

    private fun findDownloadBean(giftId: String?): FenraRiaCompatDownloadBean? {
        // Looks up the gift id in the cached list and copies it into a download bean with sort 0;
        // an entry with a null id yields null.
        return loadCachedResponse()?.resUrlList?.firstOrNull { it.id == giftId }?.let {
            FenraRiaCompatDownloadBean(
                it.id ?: return null, it.url, it.h265Url, 0, it.digest, it.h265Digest,
                it.compress_lower_url, it.compress_lower_digest
            )
        }
    }

    private fun isValidGiftId(giftId: String?): Boolean {
        // Null or nullish ids and the literal "0" are rejected; each rejection logs a stack trace
        // so the caller can be found.
        return if (!isNullish(giftId) && giftId != "0") true else {
            logInfo(tag, "checkGiftId:: gift_id=$giftId,stackTrace=${Log.getStackTraceString(Exception("传入了无效礼物id"))}")
            false
        }
    }

    private fun reportError(giftId: String?, url: String?, errorMsg: String?) {
        // Clearing the stored URL hash means a later check no longer finds this gift recorded as
        // installed, so it will be downloaded again.
        KvStoreManager.getStore().putString("gift_res_id$giftId", "")
        GiftTracker.trackResError(giftId, url, errorMsg)
    }

    private fun reportEvent(
        success: Boolean,
        stage: String,
        giftId: String?,
        msg: String? = "",
        url: String? = null,
        zipFilePathList: String? = null
    ) {
        // Sends one download-result event per stage (download, delete, unzip), with nulls turned
        // into empty strings; nothing is sent if no MomentTracker service is registered.
        ServiceLocator.getService(MomentTracker::class.java)?.track(
            GiftDownloadResultEvent(giftId ?: "", stage, success, msg ?: "", url ?: "", zipFilePathList ?: "")
        )
    }

    private fun logInfo(tag: String, msg: String) {
        LogManager.findService(LogWriter::class.java)?.i(tag, msg)
    }

    /**
     * Returns true when the gift should be fetched. An invalid id gives false; otherwise missing
     * URLs are filled from the cache first, a bean with a valid URL is checked against its stored
     * hash, and one without a valid URL is decided by needDownload on its id.
     */
    override fun isDownloaded(downloadBean: FenraRiaCompatDownloadBean): Boolean {
        if (!isValidGiftId(downloadBean.id)) return false

        fillMissingUrls(downloadBean)

        return if (DeviceGiftConfig.hasValidUrl(downloadBean)) {
            isMd5Mismatch(downloadBean)
        } else {
            needDownload(downloadBean.id)
        }
    }

    // 用缓存的资源列表补全缺失的 h265Url 和 lower_url
    private fun fillMissingUrls(downloadBean: FenraRiaCompatDownloadBean) {
        // Both fields are only filled when they are nullish, and a value found in the cache
        // overwrites the bean passed in, so callers see the change.
        if (isNullish(downloadBean.h265Url)) {
            val cachedResource = findDownloadBean(downloadBean.id)
            downloadBean.h265Url = cachedResource?.h265Url
            if (!isNullish(downloadBean.h265Url)) {
                // The error is logged only when the cache did supply the h265Url that the incoming
                // bean lacked.
                Log.e("FenraRia", "downloadBean=$downloadBean", Exception("缺少h265Url，server可能忘了返回h265Url"))
            }
        }
        if (isNullish(downloadBean.lower_url)) {
            val cachedResource = findDownloadBean(downloadBean.id)
            downloadBean.lower_url = cachedResource?.lower_url
        }
    }

    /**
     * Compares the MD5 of the URL that would be downloaded now with the hash saved after the last
     * successful unzip; a changed URL, no saved hash, or a bean with no download URL all give
     * true.
     */
    private fun isMd5Mismatch(downloadBean: FenraRiaCompatDownloadBean): Boolean {
        val currentMd5 = Md5Util.md5(
            DeviceGiftConfig.getDownloadUrl(downloadBean) ?: return true
        )
        val storedMd5 = KvStoreManager.getStore().getString("gift_res_id${downloadBean.id}")
        return storedMd5 != currentMd5
    }

    /**
     * Refreshes the whole resource list and queues every entry that needs downloading; it is
     * skipped when StorageUtil reports too little storage.
     */
    override fun downloadResources() {
        if (!StorageUtil.isStorageEnough()) {
            GiftModule.giftModule.i(tag, "storage not enough, not download gift res")
            return
        }
        GiftModule.giftModule.i(tag, "downFenraRiaList:: ")
        repository?.getGiftResource { success, response ->
            if (success) {
                // The response is cached and turned into beans on the executor; entries with a
                // null id are dropped, and a null sort becomes 0.
                runOnExecutor {
                    GiftModule.giftModule.i(tag, "downFenraRiaList:: res list size=${response?.resUrlList?.size}")
                    cachedResponse = response
                    KvStoreManager.getStore().putString("gift_res_url", JsonUtils.toJson(response))
                    val list = response?.resUrlList?.mapNotNull { res ->
                        FenraRiaCompatDownloadBean(
                            res.id ?: return@mapNotNull null,
                            res.url, res.h265Url, res.sort ?: 0, res.digest,
                            res.h265Digest, res.compress_lower_url, res.compress_lower_digest
                        )
                    }
                    // Enqueueing happens back on the main thread with default priorities taken
                    // from each entry's sort value.
                    MainDispatcher.runOnMain {
                        downloadFenraRiaList(list, 10)
                    }
                }
            } else {
                GiftModule.giftModule.e(tag, "downFenraRiaList:: error")
            }
        }
    }

    override fun cancelAll() {
        FileDownloader.with().downloadDispatcher().cancelAll()
    }

    override fun cancelDownload(count: Int) {
        GiftModule.giftModule.d(tag, "setMaxParallelRunningCount count $count")
        // Changes OkDownload's global limit on parallel downloads, then restarts the stuck-task
        // sweep: removeCallbacks drops any pending post so the loop is not run twice.
        DownloadDispatcher.setMaxParallelRunningCount(count)
        mainHandler.removeCallbacks(cleanupRunnable)
        mainHandler.post(cleanupRunnable)
    }

    /**
     * Downloads one gift from the given bean, or by id when the bean (after filling from the
     * cache) still has no valid URL. The callback gets a single true or false.
     */
    override fun downSingleFenraRia(
        downloadBean: FenraRiaCompatDownloadBean,
        forceDownload: Boolean,
        callback: ((success: Boolean) -> Unit)?
    ) {
        if (!isValidGiftId(downloadBean.id)) {
            callback?.invoke(false)
            return
        }

        fillMissingUrls(downloadBean)

        if (DeviceGiftConfig.hasValidUrl(downloadBean)) {
            downloadSingleReal(downloadBean, forceDownload, callback)
        } else {
            downSingleFenraRiaById(downloadBean.id, forceDownload, callback)
        }
    }

    override fun downSingleFenraRiaById(
        giftId: String,
        forceDownload: Boolean,
        callback: ((success: Boolean) -> Unit)?
    ) {
        if (!isValidGiftId(giftId)) {
            callback?.invoke(false)
            return
        }
        logInfo(tag, "downSingleFenraRiaById:: gift_id=$giftId,forceDownload=$forceDownload")

        // Uses the cached list first and asks the server for this gift only when the cache has no
        // entry or no valid URL.
        var fileUrl = findDownloadBean(giftId)
        if (fileUrl == null || !DeviceGiftConfig.hasValidUrl(fileUrl)) {
            repository?.getGiftInfo(giftId) { success, response, error ->
                logInfo(tag, "downSingleFenraRiaById:: url is empty,getGiftInfo:: success=$success, response=$response")
                if (success) {
                    if (response != null) {
                        downloadSingleReal(
                            FenraRiaCompatDownloadBean(
                                response.id.toString(), response.special_effects_url,
                                response.h265Url, 0, response.digest,
                                response.h265Digest, response.compress_lower_url, response.compress_lower_digest
                            ),
                            forceDownload,
                            callback
                        )
                    }
                } else {
                    // A failed gift-info request reports the error and calls back false.
                    reportError(giftId, "", "getGiftInfo error::$error")
                    callback?.invoke(false)
                }
            }
        } else {
            downloadSingleReal(fileUrl, forceDownload, callback)
        }
    }

    /**
     * Runs a single download at priority 100 through downloadFenraRiaList with fromSingle set, so
     * an up-to-date resource answers at once instead of enqueueing nothing.
     */
    private fun downloadSingleReal(
        downloadBean: FenraRiaCompatDownloadBean,
        forceDownload: Boolean,
        callback: ((success: Boolean) -> Unit)?
    ) {
        logInfo(tag, "downSingleFenraRiaReal:: downloadBean=$downloadBean, forceDownload=$forceDownload")

        // Unlike the bulk path, running out of storage here is reported as an error and the
        // callback gets false.
        if (!StorageUtil.isStorageEnough()) {
            reportError(downloadBean.id, "", "storage not enough, not download gift res")
            logInfo(tag, "downSingleFenraRiaReal::storage not enough, not download gift res")
            callback?.invoke(false)
            return
        }

        downloadFenraRiaList(
            listOf(downloadBean),
            10,
            forceDownload,
            100,
            true
        ) { giftId, success ->
            // 只回调与当前礼物 id 相同的结果
            if (giftId == downloadBean.id) {
                callback?.invoke(success)
            }
        }
    }

    /**
     * Returns the first video that exists, in the order x1080, h265, then plain: for gift "42" it
     * tries svga_res/gift_id_42_x1080.mp4 first. Returns null when none exists.
     */
    override fun getFenraRiaPath(giftId: String): String? {
        val x15FilePath = "svga_res/gift_id_${giftId}_x1080.mp4"
        val h265FilePath = "svga_res/gift_id_${giftId}_h265.mp4"
        val filePath = "svga_res/gift_id_${giftId}.mp4"
        return when {
            FenraRiaUtil.fileExists(AppContext.getApplicationContext(), x15FilePath) -> x15FilePath
            FenraRiaUtil.fileExists(AppContext.getApplicationContext(), h265FilePath) -> h265FilePath
            FenraRiaUtil.fileExists(AppContext.getApplicationContext(), filePath) -> filePath
            else -> null
        }
    }

    /**
     * True if either the SVGA file or one of the videos from getFenraRiaPath resolves to a
     * non-nullish path; a null gift id gives false.
     */
    override fun hasFenraRia(giftId: String?): Boolean {
        return if (giftId != null) {
            val svgaPath = "svga_res/gift_id_${giftId}.svga"
            val svgaFilePath = FenraRiaUtil.resolveFilePath(AppContext.getApplicationContext(), svgaPath)
            val videoPath = getFenraRiaPath(giftId)
            val videoFilePath = FenraRiaUtil.resolveFilePath(AppContext.getApplicationContext(), videoPath)
            !isNullish(svgaFilePath) || !isNullish(videoFilePath)
        } else false
    }

    override fun needDownload(giftId: String, url: String?): Boolean {
        if (!isValidGiftId(giftId)) return false
        // An id missing from the cached list counts as needing download; otherwise the stored and
        // current URL hashes decide, and the url argument is not used.
        return findDownloadBean(giftId)?.let { isMd5Mismatch(it) } ?: true
    }

    /**
     * Lazily parses the gift_res_url JSON on first use; a parse failure is only printed and leaves
     * the cache null, so the next call tries again.
     */
    private fun loadCachedResponse(): FenraRiaResponse? {
        if (cachedResponse == null) {
            val json = KvStoreManager.getStore().getStringWithDefault("gift_res_url", "")
            if (!isNullish(json)) {
                try {
                    cachedResponse = Gson().fromJson(json, object : TypeReference<FenraRiaResponse>() {}.type)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        return cachedResponse
    }

    private fun isMd5CheckEnabled(): Boolean {
        val config = ConfigManager.getActiveConfigPref().get() as AppConfiguration?
        return config?.tt_gift_download_config?.md5_check_switch ?: false
    }

    private fun runOnExecutor(block: () -> Unit) {
        getExecutor()?.execute { block() }
    }

    private fun toPriority(sort: Int?): Int = sort ?: 0
}
