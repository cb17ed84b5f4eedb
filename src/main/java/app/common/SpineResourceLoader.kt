/*
 * Downloads a zip of Spine animation files from the URL in the module config, checks its md5 and
 * unpacks it into a spine folder under the app files directory. It hands out
 * AndroidSkeletonDrawable instances built either from those unpacked files or from the bundled
 * cat.atlas and cat.skel assets. requestResources compares the configured URL with the URL stored
 * after the last successful unpack to decide whether to download. That stored URL is also what
 * lets createDrawable choose the unpacked files. getDrawableAsync serves copies of cachedDrawable;
 * otherwise it queues the callback in pendingCallbacks, and only the caller that sets isLoading
 * starts a thread running preloadSpineAsync, which fills the cache, drains the queue under the
 * pendingCallbacks lock and delivers results on the main executor.
 */
package app.common

import com.esotericsoftware.spine.android.AndroidSkeletonDrawable
import com.liulishuo.okdownload.DownloadListener
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.cause.ResumeFailedCause
import app.config6.ConfigManager
import app.coroutine2.Globals.AppContext
import app.log4.Logger2
import app.storage4.KvStoreManager
import app.util.FileUtils as AppFileUtils
import java.io.File

/**
 * Spine资源动态加载器
 * 负责从网络下载Spine资源，并在下载的资源不可用时使用 assets 中的资源
 * 支持异步加载和缓存
 */
object SpineResourceLoader {
    private val logTag = SpineResourceLoader::class.java.simpleName

    // 本地存储键
    private val downloadUrlKey = "sp_key_spine_resource_download_url"

    // 已执行过下载，之后直接返回本地目录中的资源路径
    private var useLocalAssets = false

    // 缓存的Drawable（线程安全）
    @Volatile
    private var cachedDrawable: AndroidSkeletonDrawable? = null

    // 正在加载中的标记
    @Volatile
    private var isLoading = false

    // 待执行的回调队列
    private val pendingCallbacks = mutableListOf<(AndroidSkeletonDrawable?) -> Unit>()

    /**
     * 初始化：根据配置下载 Spine 资源
     */
    fun prefetchResources() {
        // 初始化：下载资源（如果配置存在）
        requestResources { success, altas, skel ->
            Logger2.info(logTag, "init getResource::success::$success,altas::$altas,skel::$skel")
        }
    }

    /**
     * 检查是否有下载URL配置
     */
    private fun isDownloadUrlSet(): Boolean {
        // True for any non-empty URL recorded by a successful unpack, even when the config now
        // names a different URL; createDrawable treats it as the signal that unpacked files may be
        // present.
        return KvStoreManager.getNotClearStore().getString(downloadUrlKey, "").isNotEmpty()
    }

    /**
     * 异步下载必要资源
     */
    private fun downloadResources(
        url: String?,
        dirPath: String,
        callback: (Boolean, String?, String?) -> Unit
    ) {
        // An empty or null URL returns without invoking callback; requestResources checks the URL
        // before it gets here.
        if (url.isNullOrEmpty()) return
        val directory = File(dirPath)
        // 确保目录存在
        if (!directory.exists()) {
            // Creates the spine folder and any missing parents; the download is saved here and
            // unzip later writes into the same dirPath.
            directory.mkdirs()
        }

        // The task is given the folder rather than a file name, so task.file and task.filename are
        // read only after the task has run. Progress callbacks are limited to one per second and a
        // single connection is used.
        val task = DownloadTask.Builder(url, File(dirPath))
            .setMinIntervalMillisCallbackProcess(1000)
            .setPriority(15)
            .setConnectionCount(1)
            .build()

        // Of the listener methods only taskEnd acts on the result; every other override just logs
        // the task id.
        DownloadTask.enqueue(arrayOf(task), object : DownloadListener {
            override fun connectStart(
                task: DownloadTask,
                blockIndex: Int,
                requestHeaderFields: Map<String, List<String?>>
            ) {
                Logger2.info(logTag, "connectStart::" + task.id)
            }

            override fun fetchProgress(task: DownloadTask, blockIndex: Int, contentLength: Long) {
                Logger2.info(logTag, "fetchProgress::" + task.id)
            }

            override fun connectTrialStart(
                task: DownloadTask,
                requestHeaderFields: Map<String, List<String?>>
            ) {
                Logger2.info(logTag, "connectTrialStart::" + task.id)
            }

            override fun connectTrialEnd(
                task: DownloadTask,
                blockIndex: Int,
                responseHeaderFields: Map<String, List<String?>>
            ) {
                Logger2.info(logTag, "connectTrialEnd::" + task.id)
            }

            override fun fetchEnd(task: DownloadTask, blockIndex: Int, contentLength: Long) {
                Logger2.info(logTag, "fetchEnd::" + task.id)
            }

            override fun downloadFromBreakpoint(task: DownloadTask, info: BreakpointInfo) {
                Logger2.info(logTag, "downloadFromBreakpoint::" + task.id)
            }

            override fun taskEnd(
                task: DownloadTask,
                cause: EndCause,
                realException: Exception?
            ) {
                // A result counts only when the task ended COMPLETED and the file's md5 equals the
                // md5 in spine_pet_config; any other EndCause or a mismatch goes to the
                // delete-and-fail branch.
                val isDownloadSuccess = cause === EndCause.COMPLETED
                // 解压前校验下载文件的md5
                val isMd5Match = AppFileUtils.checkMd5(
                    ConfigManager.getModuleConfigPref().get()?.spine_pet_config?.md5 ?: "",
                    task.file?.absolutePath ?: ""
                )
                // 下载成功再解压
                if (isDownloadSuccess && isMd5Match) {
                    // If the task has no file, taskEnd returns here without invoking callback.
                    val zipFile = task.file?.absolutePath ?: return
                    val ret = FileUtils.unzip(zipFile, dirPath)
                    // The zip is deleted right after unpacking whether or not unzip succeeded, so
                    // a failed unpack leaves the stored URL unchanged and the next request
                    // downloads again.
                    AppFileUtils.deleteFile(File(zipFile))
                    val isZipSuccess = ret.first
                    // Inside this branch the download and md5 checks have already passed, so
                    // isSuccess depends only on the unzip result in ret.first.
                    val isSuccess = isDownloadSuccess
                            && isZipSuccess
                            && isMd5Match
                    if (isSuccess) {
                        val store = KvStoreManager.getNotClearStore()
                        // Recording the URL only after full success makes requestResources skip
                        // later downloads of the same URL and makes isDownloadUrlSet report true.
                        store.putString(downloadUrlKey, url)
                    }
                    // requestResources ignores the name and path passed here and builds the atlas
                    // and skel paths from SpineDir instead.
                    callback.invoke(isSuccess, task.filename, task.file?.absolutePath)
                    Logger2.info(
                        logTag, "taskEnd::" + task.id + ",isDownloadSuccess::" + isDownloadSuccess + ",isZipSuccess::" + isZipSuccess + ",isSuccess::" + isSuccess
                    )
                } else {
                    // The downloaded file is removed and false is reported; because the stored URL
                    // is untouched, a later request starts the download again.
                    task.file?.absolutePath?.let { AppFileUtils.deleteFile(File(it)) }
                    callback.invoke(false, task.filename, task.file?.absolutePath)
                }
            }

            override fun taskStart(task: DownloadTask) {
                Logger2.info(logTag, "taskStart::" + task.id)
            }

            override fun fetchStart(
                task: DownloadTask,
                blockIndex: Int,
                contentLength: Long
            ) {
                Logger2.info(logTag, "fetchStart::" + task.id)
            }

            override fun downloadFromBeginning(task: DownloadTask, info: BreakpointInfo, cause: ResumeFailedCause) {
                Logger2.info(logTag, "downloadFromBeginning::" + task.id)
            }

            override fun connectEnd(
                task: DownloadTask,
                blockIndex: Int,
                responseCode: Int,
                responseHeaderFields: Map<String, List<String?>>
            ) {
                Logger2.info(logTag, "connectEnd::" + task.id)
            }
        })
    }

    /**
     * SpineResourceLoader.preloadSpineAsync：异步加载并缓存Spine Drawable
     * 功能：在后台线程加载资源，完成后在主线程通知所有待执行的回调
     *
     * 调用时机：
     * - 首次请求Spine资源时
     *
     * 实现要点：
     * 1. 在后台线程加载，避免阻塞UI
     * 2. 线程安全的待回调队列管理
     * 3. 优先尝试从已下载的文件加载，失败则降级到本地资源
     * 4. 加载完成后批量通知所有等待的回调
     */
    private fun preloadSpineAsync() {
        // Runs on the thread started by getDrawableAsync, with isLoading already true.
        try {
            Logger2.info(logTag, "开始异步加载Spine资源")

            // 加载资源，失败时降级到asset资源
            val drawable = createDrawable()

            // 缓存加载结果
            cachedDrawable = drawable

            // 线程安全地获取待回调列表副本，避免并发修改异常
            val callbacksToNotify: List<(AndroidSkeletonDrawable?) -> Unit>
            // cachedDrawable is assigned before this snapshot, so a caller that misses the
            // snapshot normally finds the cache. Clearing the queue and resetting isLoading under
            // one lock means each queued callback is either in this batch or triggers the next
            // load.
            synchronized(pendingCallbacks) {
                callbacksToNotify = pendingCallbacks.toList()
                pendingCallbacks.clear()
                isLoading = false
            }

            // 在主线程通知所有等待的回调
            val handler = AppContext.applicationContext.mainExecutor
            // Results are delivered on the main thread even though loading happened here; the
            // per-callback copies are also built there, in notifyWithDrawable.
            handler.execute {
                notifyWithDrawable(callbacksToNotify, drawable)
            }

            Logger2.info(logTag, "Spine资源异步加载完成，通知${callbacksToNotify.size}个回调")
        } catch (e: Exception) {
            // When createDrawable throws, cachedDrawable is not updated and waiting callbacks
            // receive null; because isLoading is reset, the next getDrawableAsync call tries
            // loading again.
            Logger2.error(logTag, "异步加载Spine资源失败: ${e.message}")

            // 加载失败时，通知空回调
            val callbacksToNotify: List<(AndroidSkeletonDrawable?) -> Unit>
            synchronized(pendingCallbacks) {
                callbacksToNotify = pendingCallbacks.toList()
                pendingCallbacks.clear()
                isLoading = false
            }

            // 在主线程通知所有等待的回调
            val handler = AppContext.applicationContext.mainExecutor
            handler.execute {
                notifyCallbacks(callbacksToNotify)
            }
        }
    }

    /**
     * SpineResourceLoader.notifyWithDrawable：使用Drawable通知回调
     * 功能：为每个回调创建独立的Drawable副本，确保独立使用
     * 参数：
     * - callbacksToNotify：待通知的回调列表
     * - drawable：原始传入的Drawable对象（需复制）
     * 实现：复制失败时回调null
     */
    private fun notifyWithDrawable(
        callbacksToNotify: List<(AndroidSkeletonDrawable?) -> Unit>,
        drawable: AndroidSkeletonDrawable
    ) {
        for (callback in callbacksToNotify) {
            try {
                // Each caller gets its own drawable built from the same atlas and skeletonData as
                // the loaded one; if building it throws, that caller gets null and the loop
                // continues with the rest.
                val drawableCopy = AndroidSkeletonDrawable(drawable.atlas, drawable.skeletonData)
                callback(drawableCopy)
            } catch (e: Exception) {
                Logger2.error(logTag, "创建Spine Drawable回调失败: ${e.message}")
                callback(null)
            }
        }
    }

    /**
     * SpineResourceLoader.notifyCallbacks：通知所有待执行的回调
     * 功能：加载失败时以null通知所有等待的回调
     * 参数：callbacksToNotify：待通知的回调列表
     */
    private fun notifyCallbacks(callbacksToNotify: List<(AndroidSkeletonDrawable?) -> Unit>) {
        // Used only on the failure path, so every waiting callback receives null.
        for (callback in callbacksToNotify) {
            callback(null)
        }
    }

    /**
     * SpineResourceLoader.createDrawable：创建Spine Drawable
     * 功能：根据条件选择加载本地资源或已下载的资源
     * 返回：Ilili_2对象
     *
     * 加载选择流程：
     * 1. 检查是否已配置下载URL且本地有缓存
     * 2. 能获取完整的atlas和skel文件时从文件加载
     * 3. 文件加载失败时降级到本地asset资源
     * 4. 无下载URL或文件不存在时直接使用asset资源
     *
     * 异常处理：
     * - 文件加载失败时自动降级到本地资源
     */
    private fun createDrawable(): AndroidSkeletonDrawable {
        // needAssets holds whether a download URL was ever recorded. Downloaded files are used
        // only when it is true and both files exist; for example, a recorded URL with cat.skel
        // missing falls back to the bundled assets.
        val needAssets = isDownloadUrlSet()
        var atlasFile: File? = null
        var skFile: File? = null
        atlasFile = getAtlasFile()
        skFile = getSkelFile()

        // 根据条件选择资源来源
        return if (!needAssets || atlasFile == null || skFile == null) {
            // 使用本地asset资源
            AndroidSkeletonDrawable.fromAsset("cat.atlas", "cat.skel", AppContext.applicationContext)
        } else {
            // 尝试从本地文件加载，失败则降级到asset资源
            try {
                // If the unpacked files cannot be loaded, the bundled assets are tried instead; an
                // exception from that asset load propagates to preloadSpineAsync.
                AndroidSkeletonDrawable.fromFile(atlasFile, skFile)
            } catch (e: Exception) {
                Logger2.error(logTag, "从文件加载Spine失败，使用Asset: ${e.message}")
                AndroidSkeletonDrawable.fromAsset("cat.atlas", "cat.skel", AppContext.applicationContext)
            }
        }
    }

    /**
     * 获取Spine资源
     * 优先从本地加载，其次从网络下载。
     */
    fun requestResources(
        cb: (Boolean, String?, String?) -> Unit
    ) {
        // The configured URL is read on every call; an absent or empty URL reports failure with
        // null paths and does nothing else.
        val msg = ConfigManager.getModuleConfigPref().get()
        val url = msg?.spine_pet_config?.download_url

        if (url.isNullOrEmpty()) {
            cb(false, null, null)
            return
        }

        // Reports success with paths under SpineDir without checking that the files are still
        // there.
        if (useLocalAssets) {
            val dir = SpineDir.path
            cb(true, dir + File.separator + "cat.atlas", dir + File.separator + "cat.skel")
            return
        }

        val store = KvStoreManager.getNotClearStore()
        val downloaded = store.getString(downloadUrlKey, "")
        // Example: the store holds URL A and the config now gives B, so B is downloaded into the
        // same folder. If the store already holds B, success is reported at once without any
        // network access.
        if (downloaded.isEmpty() || downloaded != url) {
            downloadResources(url, SpineDir.path) { success, _, _ ->
                val dir = SpineDir.path
                // cb receives the directory paths even when success is false, so callers must
                // check the flag before using them.
                cb(
                    success,
                    dir + File.separator + "cat.atlas",
                    dir + File.separator + "cat.skel"
                )
                // Set only after a successful download, so later calls in this process skip the
                // store check and report success with the directory paths.
                if (success) useLocalAssets = true
            }
        } else {
            val dir = SpineDir.path
            cb(true, dir + File.separator + "cat.atlas", dir + File.separator + "cat.skel")
        }
    }

    /**
     * SpineResourceLoader.getSkelFile：获取Spine骨骼文件
     * 功能：获取Spine资源的skel文件
     * 返回：File对象，文件不存在时返回null
     */
    private fun getSkelFile(): File? {
        // Returns the expected path under SpineDir only if it exists, which createDrawable relies
        // on to choose between files and assets.
        val skFile = File(SpineDir.path + File.separator + "cat.skel")
        return if (!skFile.exists()) null else skFile
    }

    /**
     * SpineResourceLoader.getAtlasFile：获取Spine图集文件
     * 功能：获取Spine资源的atlas文件
     * 返回：File对象，文件不存在时返回null
     */
    private fun getAtlasFile(): File? {
        // Same existence rule as getSkelFile, applied to cat.atlas.
        val atlasFile = File(SpineDir.path + File.separator + "cat.atlas")
        return if (!atlasFile.exists()) null else atlasFile
    }

    // ------------------------------------------------------------------------------

    // Spine资源存放目录
    private object SpineDir {
        val path: String
            get() {
                // Recomputed on every access from the application files directory, so the folder
                // is never cached here.
                val rootDir: String? = AppContext.applicationContext.filesDir.absolutePath
                return rootDir + File.separator + "spine"
            }
    }

    /**
     * SpineResourceLoader.getDrawableAsync：异步获取Spine Drawable
     *
     * 功能说明：
     *   异步获取Spine Drawable资源，支持并发请求和缓存优化
     *   通过回调方式返回结果，确保线程安全
     *
     * 参数：
     *   - callback：结果回调函数，接收Ilili_2或null
     *
     * 线程安全设计：
     *   1. 检查缓存中是否有Drawable，有则立即回调其副本
     *   2. 无缓存时将回调加入待执行队列
     *   3. 若正在加载中，仅加入队列等待，不重复加载
     *   4. 启动后台线程异步加载资源
     *
     * 实现特点：
     *   - 支持并发多个请求，它们会被批量处理
     *   - 避免重复加载，多个请求共享结果
     *   - 线程安全的待回调队列管理
     */
    fun getDrawableAsync(callback: (AndroidSkeletonDrawable?) -> Unit) {
        // 优先返回缓存中可用的Drawable副本
        val cached = cachedDrawable
        // cachedDrawable is read once into a local so the null check and the copy use the same
        // value while another thread may be writing it. A cache hit calls callback on the caller's
        // thread, whereas a loaded result arrives on the main thread.
        if (cached != null) {
            try {
                val drawableCopy = AndroidSkeletonDrawable(
                    cached.atlas,
                    cached.skeletonData
                )
                callback(drawableCopy)
                return
            } catch (e: Exception) {
                // A failed copy falls through to queueing and a fresh load, which replaces
                // cachedDrawable when it finishes.
                Logger2.error(logTag, "创建Spine Drawable副本失败: ${e.message}")
                // 复制失败时继续加载流程
            }
        }

        // Adding the callback and checking isLoading under one lock lets only one caller start a
        // load; later callers join the queue that preloadSpineAsync drains.
        synchronized(pendingCallbacks) {
            // 将回调加入待执行队列
            pendingCallbacks.add(callback)

            // 如果已经在加载中，不需要重复加载，只需等待完成
            if (isLoading) {
                Logger2.info(logTag, "Spine资源正在加载中，加入等待队列")
                return
            }

            // 标记为加载中，防止并发加载
            isLoading = true
        }

        // 在后台线程中异步加载，避免阻塞UI
        val thread = Thread {
            // A new plain thread is started for each load; no second load starts while one runs,
            // because isLoading stays true until the queue is drained.
            preloadSpineAsync()
        }
        thread.start()
    }


}
