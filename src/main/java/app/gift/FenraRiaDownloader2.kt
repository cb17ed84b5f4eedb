/*
 * Downloads gift animation resources as zip archives, unpacks them into the app's "svga_res"
 * folder and reports whether a gift's files are present or stale. The resource list comes from the
 * repository, is kept in cachedResponse and is stored as JSON under "gift_res_url";
 * findDownloadBean rebuilds download beans from it. downloadTasks turns beans into queued download
 * tasks, and each completed archive is unzipped on a three-thread executor. A successful unzip
 * stores the file id from the URL under "gift_res_id<giftId>", and needsDownload compares against
 * that key; failures clear it so the gift is fetched again. Results reach callers through optional
 * (giftId, success) callbacks.
 */
package app.gift

import android.content.Context
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import app.coroutine2.Globals
import app.download.DownloadListener
import app.download.DownloadQueue
import app.download.DownloadTask
import app.download.DownloadTaskFactory
import app.event2.GiftDownloadResultEvent
import app.gift.request.GiftRequester
import app.gift2.DeviceGiftConfig
import app.gift2.FileZipWriter
import app.gift2.FenraRiaUtil
import app.moment.tracking.MomentTracker as GiftTrackService
import app.scheduling.MainDispatcher
import app.services.ServiceLocator
import app.storage4.KvStoreManager
import app.text.isNullish
import gift.plugin.EventTracker
import app.util.FileUtils
import app.util.JsonUtils
import apm.sdk.ApmSdk
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.cydanix.StorageUtil
import com.daltavia.business.gift.common.bean.FenraRiaCompatDownloadBean
import com.daltavia.business.gift.common.bean.FenraRiaResponse
import feature.gift.GiftModule
import gift.download.FenraRiaDownloader
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.util.concurrent.Executor
import java.util.concurrent.Executors

class FenraRiaDownloader2(private val repository: GiftRequester?) : FenraRiaDownloader {

  /**
   * Returns true when the resource still has to be fetched, not when it is on disk: downloadTasks
   * queues a bean when this is true. The bean's h265Url is filled in first, so the checks below
   * see the patched value.
   */
  override fun isDownloaded(downloadBean: FenraRiaCompatDownloadBean): Boolean {
    patchH265Url(downloadBean)
    return if (DeviceGiftConfig.isNewFenraRia(downloadBean)) {
      needsDownload(downloadBean)
    } else {
      // Beans that are not of the new kind fall back to the id-based check.
      needDownload(downloadBean.id)
    }
  }

  override fun downSingleFenraRiaById(
    giftId: String,
    dynamic: Boolean,
    callback: ((Boolean) -> Unit)?,
  ) {
    // Known beans come from the cached resource list. An unknown id, or a bean that is not of the
    // new kind, goes to the repository for fresh gift info instead.
    val bean = findDownloadBean(giftId)
    if (bean != null && DeviceGiftConfig.isNewFenraRia(bean)) {
      downloadWithCallback(bean, dynamic, callback)
    } else {
      // Without a repository nothing can be fetched, so the callback gets false at once and the
      // repository call below is skipped.
      if (repository == null) {
        callback?.invoke(false)
      }
      repository?.getGiftInfo(giftId) { success, gift, msg ->
        if (!success || gift == null) {
          callback?.invoke(false)
        } else {
          // Builds the bean from the gift's own URLs and digests. downloadWithCallback still
          // applies the storage check, and downloadTasks still applies the new-kind filter; a bean
          // that fails that filter ends with callback(!isDownloaded(bean)).
          downloadWithCallback(
            FenraRiaCompatDownloadBean(
              gift.id.toString(),
              gift.special_effects_url,
              gift.h265Url,
              digest = gift.digest,
              h265Digest = gift.h265Digest,
              lower_url = gift.compress_lower_url,
              lower_digest = gift.compress_lower_digest,
            ),
            dynamic,
            callback,
          )
        }
      }
    }
  }

  /**
   * Prefers the compressed x1080 file, then the H.265 file, then the plain mp4, and returns null
   * if none exists. For gift id 7 with only "svga_res/gift_id_7_h265.mp4" on disk, the first check
   * fails, the second matches, and that path is returned.
   */
  override fun getFenraRiaPath(giftId: String): String? {
    var result: String? = "svga_res/gift_id_$giftId.mp4"
    val h265Path = "svga_res/gift_id_${giftId}_h265.mp4"
    val compressPath = "svga_res/gift_id_${giftId}_x1080.mp4"
    if (FenraRiaUtil.fileExists(Globals.AppContext.get(), compressPath)) {
      result = compressPath
    } else if (FenraRiaUtil.fileExists(
        Globals.AppContext.get(),
        h265Path
      )
    ) {
      result = h265Path
    } else if (!FenraRiaUtil.fileExists(Globals.AppContext.get(), result.orEmpty())) {
      result = null
    }
    return result
  }

  /**
   * A gift counts as present if its .svga file or the mp4 variant chosen by getFenraRiaPath
   * resolves. A null id always gives false.
   */
  override fun hasFenraRia(giftId: String?): Boolean {
    var hasGift = false
    if (giftId != null) {
      val h264Res =
        FenraRiaUtil.resolveFilePath(
          Globals.AppContext.get(),
          "svga_res/gift_id_$giftId.svga",
        )
      val mp4Path = getFenraRiaPath(giftId)
      val mp4Res =
        FenraRiaUtil.resolveFilePath(Globals.AppContext.get(), mp4Path)
      if (!h264Res.isNullish() || !mp4Res.isNullish()) {
        hasGift = true
      }
    }
    return hasGift
  }

  /**
   * An empty id never needs a download and an id missing from the cached list always does.
   * Otherwise the stored file id decides.
   */
  override fun needDownload(id: String, url: String?): Boolean {
    var needDownload = true
    if (TextUtils.isEmpty(id)) {
      needDownload = false
    } else {
      val bean = findDownloadBean(id)
      if (bean != null) {
        needDownload = needsDownload(bean)
      }
    }
    return needDownload
  }

  override fun downSingleFenraRia(
    downloadBean: FenraRiaCompatDownloadBean,
    dynamic: Boolean,
    callback: ((Boolean) -> Unit)?,
  ) {
    // The bean is patched in place, so the caller's object keeps the filled-in h265Url.
    patchH265Url(downloadBean)
    val patchedBean = downloadBean
    if (DeviceGiftConfig.isNewFenraRia(patchedBean)) {
      downloadWithCallback(patchedBean, dynamic, callback)
    } else {
      // Only the id is passed on, so the caller's URLs are dropped and the bean is looked up again
      // or requested from the repository.
      downSingleFenraRiaById(downloadBean.id, dynamic, callback)
    }
  }

  override fun downloadResources() {
    // Skips the whole refresh when storage is short, leaving the cached list untouched.
    if (!StorageUtil.isStorageEnough()) {
      GiftModule.giftModule.i(TAG, "storage not enough, not download gift res")
      return
    }
    GiftModule.giftModule.i(TAG, "downFenraRiaList:: ")
    repository?.getGiftResource { success, response ->
      if (success) {
        // The pool is created on first use and shared with the completion handler in
        // downloadTasks; both paths check for null before creating one.
        if (executor == null) {
          executor = Executors.newFixedThreadPool(3)
        }
        executor?.execute {
          val resUrlList = response?.resUrlList
          val list = resUrlList?.size
          GiftModule.giftModule.i(
            TAG,
            "downFenraRiaList:: res list size=$list" + "  mainThread:" + isOnMainThread(),
          )
          // Updating the in-memory copy and the stored JSON together keeps findDownloadBean
          // consistent whether or not the cache was already loaded. Entries without an id are
          // dropped by mapNotNull.
          cachedResponse = response
          KvStoreManager.store.putString("gift_res_url", JsonUtils.instance.toJson(response))
          val arrayList =
            resUrlList
              ?.mapNotNull { gift ->
                gift.id?.let {
                  FenraRiaCompatDownloadBean(
                    it,
                    gift.url,
                    gift.h265Url,
                    digest = gift.digest,
                    h265Digest = gift.h265Digest,
                    lower_url = gift.compress_lower_url,
                    lower_digest = gift.compress_lower_digest,
                  )
                }
              }

          // Whether each bean is actually queued is decided inside downloadTasks; only the retry
          // count is fixed here.
          downloadTasks(arrayList, retryCount = RETRY_COUNT)
        }
      } else {
        GiftModule.giftModule.e(TAG, "downFenraRiaList:: error")
      }
    }
  }

  override fun cancelDownload(giftId: Int) {
  }

  override fun cancelAll() {
    // Cancels every task created through the shared factory, not only the ones queued here.
    DownloadTaskFactory.getInstance().cancelAll()
  }

  private fun isOnMainThread(): Boolean {
    return Thread.currentThread() == Looper.getMainLooper().thread
  }

  /**
   * A null download URL requests a download. Otherwise the id extracted from the URL is compared
   * with the one stored after the last successful unzip. For example, a stored "abc" against a URL
   * now yielding "def" returns true, and the empty value left by reportDownloadError differs from
   * any non-empty id.
   */
  private fun needsDownload(resBean: FenraRiaCompatDownloadBean): Boolean {
    val targetPath = DeviceGiftConfig.getDownloadUrl(resBean)
    return if (targetPath == null) {
      true
    } else {
      val fileId = FenraRiaUtil.extractGiftId(targetPath)
      KvStoreManager.store.getString("gift_res_id${resBean.id}") != fileId
    }
  }

  /**
   * Returns null when no list is cached or stored, or when no entry has this id.
   */
  private fun findDownloadBean(giftId: String?): FenraRiaCompatDownloadBean? {
    val fenraRia = loadFenraRiaResponse()?.resUrlList?.firstOrNull { it.id == giftId }
    return fenraRia?.id?.let {
      FenraRiaCompatDownloadBean(
        it,
        fenraRia.url,
        fenraRia.h265Url,
        digest = fenraRia.digest,
        h265Digest = fenraRia.h265Digest,
        lower_url = fenraRia.compress_lower_url,
        lower_digest = fenraRia.compress_lower_digest,
      )
    }
  }

  /**
   * Parses the stored JSON only while nothing is cached. A parse failure is printed and leaves the
   * cache null, so the next call tries again.
   */
  private fun loadFenraRiaResponse(): FenraRiaResponse? {
    if (cachedResponse == null) {
      val giftJson = KvStoreManager.store.getString("gift_res_url", "")
      if (!giftJson.isNullish()) {
        try {
          val type = object : TypeToken<FenraRiaResponse>() {}.type
          cachedResponse = Gson().fromJson(giftJson, type)
        } catch (e: Exception) {
          e.printStackTrace()
        }
      }
    }
    return cachedResponse
  }

  /**
   * Only fills a missing h265Url from the server list and never replaces an existing value. The
   * log carries an exception so its stack trace shows which caller passed the bean; it is written
   * only when the server list supplied the value.
   */
  private fun patchH265Url(downloadBean: FenraRiaCompatDownloadBean) {
    if (downloadBean.h265Url.isNullish()) {
      val serverBean = findDownloadBean(downloadBean.id)
      downloadBean.h265Url = serverBean?.h265Url
      if (!downloadBean.h265Url.isNullish()) {
        Log.e(
          "FenraRia",
          "this=" + this,
          Exception("缺少h265Url，server可能忘了返回h265Url"),
        )
      }
    }
  }

  private fun downloadWithCallback(
    bean: FenraRiaCompatDownloadBean,
    dynamic: Boolean,
    callback: ((Boolean) -> Unit)?,
  ) {
    // Fails fast on low storage so no queue is started.
    if (!StorageUtil.isStorageEnough()) {
      callback?.invoke(false)
      return
    }
    // A null gift id comes only from the empty-task branch of downloadTasks, meaning nothing was
    // queued; the result is then taken from isDownloaded. For example, a bean whose stored id
    // already matches, with dynamic false, makes isDownloaded false: no task is built, and the
    // callback receives true.
    downloadTasks(listOf(bean), RETRY_COUNT, dynamic) { giftId, success ->
      // Only report the result of the requested gift
      if (giftId == bean.id) {
        callback?.invoke(success)
      } else if (giftId == null) {
        callback?.invoke(!isDownloaded(bean))
      }
    }
  }

  fun downloadTasks(
    resList: List<FenraRiaCompatDownloadBean>?,
    retryCount: Int,
    dynamic: Boolean = false,
    callback: ((String?, Boolean) -> Unit)? = null,
  ) {
    GiftModule.giftModule.i(
      TAG,
      "downloadRes:: list_size= ${resList?.size ?: "null"}" +
      ", retryCount=$retryCount, forceDownload=$dynamic",
    )
    // Queues only beans of the new kind, and only when isDownloaded says they are stale or dynamic
    // forces it. Each task saves into the cache folder and is tagged with the gift id. The
    // listener uses that tag as the gift id in callbacks and storage keys.
    val tasks =
      resList?.let {
        it.filter { item -> DeviceGiftConfig.isNewFenraRia(item) }
          .mapNotNull { item ->
            val shouldDownload = isDownloaded(item) || dynamic
            if (shouldDownload) {
              DownloadTaskFactory.getInstance()
                .create(DeviceGiftConfig.getDownloadUrl(item))
                .setPath(getCacheDir(), true)
                .setTag(item.id)
            } else {
              null
            }
          }
      }
    if (tasks != null && !tasks.isEmpty()) {
      GiftModule.giftModule.i(TAG, "downloadRes:: tasks_size=" + tasks.size)
      val globalDownloadListener: DownloadListener =
          object : DownloadListenerAdapter() {
            // A failed download reports false for that gift and clears its stored file id, so
            // needsDownload asks for it again.
            override fun onError(task: DownloadTask?, error: Throwable?) {
              GiftModule.giftModule.e(
                TAG,
                "downloadRes::  error msg=" + if (error != null) error.message else null,
              )
              callback?.invoke(task?.tag.toString(), false)
              reportDownloadError(task, "download error msg=" + if (error != null) error.message else null)
              reportDownloadEvent(
                false,
                "下载",
                task?.tag.toString(),
                error?.message,
                task?.url,
              )
            }

            // Unzipping is moved onto the shared executor instead of running in the listener
            // callback. If scheduling fails, the failure is only logged and the callback is not
            // invoked.
            override fun onCompleted(task: DownloadTask?) {
              try {
                if (executor == null) {
                  executor = Executors.newFixedThreadPool(3)
                }
                executor?.execute {
                  onTaskCompleted(task, callback)
                }
              } catch (e: Throwable) {
                GiftModule.giftModule.e(
                  TAG,
                  "downloadRes:: completed handler result failed:" + Log.getStackTraceString(e),
                )
              }
            }

            private fun onTaskCompleted(task: DownloadTask?, callback: ((String?, Boolean) -> Unit)?) {
              val tag = task?.tag
              val url = task?.url
              GiftModule.giftModule.i(TAG, "downloadRes:: completed task= $tag::$url")
              // The archive is expected at the cache folder plus the task's filename. If it is
              // missing, the task is handled as a download failure even though onCompleted fired.
              val zipPath = getCacheDir() + File.separator + task?.filename
              if (!File(zipPath).exists()) {
                val statusCode = task?.status
                val errorMsg = task?.errorCause?.message
                val taskUrl = task?.url
                GiftModule.giftModule.e(
                  TAG,
                  "downloadRes:: completed:: download error code = $statusCode,msg=$errorMsg url=$taskUrl",
                )
                reportDownloadError(task, task?.errorCause?.message)
                callback?.invoke(task?.tag.toString(), false)
                reportDownloadEvent(
                  false,
                  "下载",
                  task?.tag.toString(),
                  task?.errorCause?.message,
                  task?.url,
                )
              } else {
                reportDownloadEvent(true, "下载", task?.tag.toString(), "", task?.url)
                try {
                  // Files reported by FenraRiaUtil.getMissingAssets for this gift are sent as a
                  // separate event before unzipping.
                  val deletedFiles = FenraRiaUtil.getMissingAssets(task?.tag.toString())
                  if (!deletedFiles.isNullOrEmpty()) {
                    reportDownloadEvent(
                      true,
                      "删除",
                      task?.tag.toString(),
                      "",
                      task?.url,
                      deletedFiles.toString(),
                    )
                  }
                  // The result callback is posted through MainDispatcher instead of being called
                  // on the executor thread.
                  this@FenraRiaDownloader2.unzipDownloadedFile(
                    zipPath,
                    task,
                  ) { giftId, success ->
                    MainDispatcher.postDelayed {
                      callback?.invoke(giftId, success)
                    }
                  }
                  // The archive is deleted after unzipping and also in the catch branch, so it is
                  // removed on both paths.
                  FileUtils.deletePath(zipPath)
                } catch (e: Throwable) {
                  GiftModule.giftModule.e(
                    TAG,
                    "downloadRes:: completed start unzip task failed" + Log.getStackTraceString(e),
                  )
                  callback?.invoke(task?.tag.toString(), false)
                  FileUtils.deletePath(zipPath)
                }
              }
            }
          }
      val downloadQueue = DownloadQueue(globalDownloadListener)
      downloadQueue.setRetryCount(retryCount)
      downloadQueue.setTasks(tasks)
      downloadQueue.start()
    } else {
      // When nothing is queued the callback gets (null, false); downloadWithCallback reads that
      // null id as nothing left to do.
      GiftModule.giftModule.i(TAG, "downloadRes:: task is null")
      callback?.invoke(null, false)
    }
  }

  @Throws(FileNotFoundException::class)
  private fun unzipDownloadedFile(
    sourceFilePath: String,
    task: DownloadTask?,
    callback: ((String?, Boolean) -> Unit)?,
  ) {
    // Extracts into the same folder the archive was downloaded to. The writer returns a pair: the
    // first element is the written files and the second an error message, and an empty or null
    // file list counts as failure. FileInputStream throws FileNotFoundException when the archive
    // is gone, and the caller's catch turns that into a false result.
    val writerResult =
      FileZipWriter.writeZipToFolder(FileInputStream(sourceFilePath), getCacheDir())
    val files = writerResult.first as Collection<*>?
    if (files.isNullOrEmpty()) {
      val errorMsg = writerResult.second
      val url = task?.url
      GiftModule.giftModule.e(TAG, "downloadRes:: unzip error msg-=" + errorMsg + " url=" + url)
      reportDownloadEvent(
        false,
        "解压",
        task?.tag.toString(),
        writerResult.second as String?,
        task?.url,
      )
      reportDownloadError(task, "unzip error msg=" + writerResult.second)
      callback?.invoke(task?.tag.toString(), false)
    } else {
      GiftModule.giftModule.i(TAG, "downloadRes:: unzip success url=" + task?.url)
      // The file id is recorded only after files were written, which lets needsDownload treat this
      // gift as current.
      onDownloadSuccess(task)
      reportDownloadEvent(
        true,
        "解压",
        task?.tag.toString(),
        "",
        task?.url,
        writerResult.first.toString(),
      )
      callback?.invoke(task?.tag.toString(), true)
    }
  }

  /**
   * Stores the id extracted from the task URL under the gift's key. needsDownload compares against
   * the same key and reportDownloadError clears it.
   */
  private fun onDownloadSuccess(task: DownloadTask?) {
    val fileId = FenraRiaUtil.extractGiftId(task?.url)
    val prefKey = "gift_res_id${task?.tag}"
    KvStoreManager.store.putString(prefKey, fileId)
    ApmSdk.collector.track("/gift/download/gift_res/success") {
      put("gift_id", task?.tag.toString())
    }
  }

  /**
   * Clearing the stored id to an empty string makes needsDownload request the gift again. The APM
   * event carries the gift id, the URL, the task's error cause as status, and the message.
   */
  private fun reportDownloadError(task: DownloadTask?, error: String?) {
    val prefKey = "gift_res_id${task?.tag}"
    KvStoreManager.store.putString(prefKey, "")
    val apmCollector = ApmSdk.collector
    val trackPath = "/gift/download/gift_res/error"
    apmCollector.track(trackPath) {
      val giftId = task?.tag
      val tagId = giftId.toString()
      val taskUrl = task?.url
      val errorCode = task?.errorCause?.message.toString()
      val errorMessage = "download error msg=$error"
      put("gift_id", tagId)
      put("url", taskUrl.toString())
      put("status", errorCode)
      put("msg", errorMessage)
    }
  }

  /**
   * Looks up the tracker on each call and drops the event when none is registered. Null message,
   * URL and extra are sent as empty strings.
   */
  private fun reportDownloadEvent(
    success: Boolean,
    action: String,
    giftId: String,
    msg: String? = "",
    url: String? = null,
    extra: String? = null,
  ) {
    val tracker: EventTracker? = ServiceLocator.get(GiftTrackService::class.java)
    tracker?.track(GiftDownloadResultEvent(giftId, action, success, msg ?: "", url ?: "", extra ?: ""))
  }

  /**
   * The folder is "svga_res" inside the app's files directory, matching the relative
   * "svga_res/..." paths used by getFenraRiaPath and hasFenraRia.
   */
  private fun getCacheDir(): String {
    val context: Context? = Globals.AppContext.get()
    val absolutePath = context?.filesDir?.absolutePath
    return absolutePath + File.separator + "svga_res"
  }

  // Download listener with no-op warn, pending, paused and progress callbacks
  abstract class DownloadListenerAdapter : DownloadListener() {
    override fun onWarn(task: DownloadTask?) {}

    override fun onPending(task: DownloadTask?, current: Int, total: Int) {}

    override fun onPaused(task: DownloadTask?, current: Int, total: Int) {}

    override fun onProgress(task: DownloadTask?, current: Int, total: Int) {}
  }

  private val TAG = "FenraRiaDownloader"

  /**
   * Thread pool created on first use and shared by downloadResources and every completion handler.
   */
  private var executor: Executor? = null

  /**
   * In-memory copy of the resource list, filled by init, downloadResources or
   * loadFenraRiaResponse.
   */
  private var cachedResponse: FenraRiaResponse? = null

  /**
   * Passed to each DownloadQueue as its retry count.
   */
  private val RETRY_COUNT = 10

  /**
   * Kotlin runs property initializers and init blocks in textual order, so this block must stay
   * below cachedResponse. If it sat above, the field's null initializer would run afterwards and
   * could discard a response delivered synchronously. The fetch happens only when no list is
   * stored yet.
   */
  init {
    if (KvStoreManager.store.getString("gift_res_url", "").isNullish() &&
      repository != null
    ) {
      repository.getGiftResource { success, response ->
        if (success) {
          cachedResponse = response
          KvStoreManager.store.putString("gift_res_url", JsonUtils.instance.toJson(response))
        }
      }
    }
  }
}
