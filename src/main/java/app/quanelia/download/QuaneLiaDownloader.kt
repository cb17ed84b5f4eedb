/*
 * Downloads zipped web game bundles with OkDownload, unpacks each into a per-game, per-version
 * folder under the app's files directory and records success in a persistent key-value store.
 * Three entry points share one pipeline: preDownloadMeshGames queues a low-priority batch and
 * falls back to downloadGame after an error, downloadGame suspends until one high-priority task
 * ends, and the companion's download reports progress and result through callbacks. Each builds
 * the folder and zip name from getGameDirPath and getSafeGameVersion, checks free storage,
 * enqueues, and on a completed task unzips with unzipFile and sets a flag keyed by the index.html
 * path. checkGameIsDownload counts a game as installed only when that file exists and that flag is
 * set, so the flag is written only after a successful unzip.
 */
package app.quanelia.download

import android.util.Log
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo
import app.common.FileUtils
import app.config6.ConfigManager
import app.core2.CoreHolder
import app.coroutine2.Globals.AppContext
import app.coroutine2.Globals.StorageUtils
import app.coroutine2.launchCoroutine
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.cause.ResumeFailedCause
import com.liulishuo.okdownload.DownloadListener
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.listener.DownloadListener1
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist
import app.storage4.KvStoreManager
import app.util.FileUtils as AppFileUtils
import com.cydanix.feature.common.bean.bean.QuaneLiaBean
import com.cydanix.feature.config.bean.AppConfiguration
import com.cydanix.feature.config.bean.StorageCheckBean
import com.cydanix.game.mesh.QuaneLia.Companion.logInfo
import java.io.File
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * Holds no state of its own; every member reads paths from the companion helpers and shared
 * singletons, so instances are interchangeable, and download makes a fresh one per call.
 */
class QuaneLiaDownloader {
    /**
     * Fire-and-forget batch prefetch that returns at once and does its work on an IO coroutine of
     * the general scope. Items without a resolvable folder, already installed, or with a blank URL
     * are skipped; each remaining one becomes a task with priority 10, below the 99 used by
     * downloadGame and download, and carries its bean in the tag so taskEnd can find it again.
     */
    fun preDownloadMeshGames(
        list: List<QuaneLiaBean>?
    ) {
        // Null and empty lists end here, before any coroutine is launched.
        if (list.isNullOrEmpty()) {
            logInfo("start preDownloadMeshGames, game list is empty,return")
            return
        }
        CoreHolder.generalScope.launchCoroutine(Dispatchers.IO) {
            logInfo("start preDownloadMeshGames")
            val downloadList = mutableListOf<DownloadTask>()
            list.forEach { item ->
                val gameDownloadPath = getGameDirPath(item)
                if (gameDownloadPath == null) {
                    logInfo("start build download task, gameDownloadPath == null, " + item.gameId)
                    return@forEach
                }
                // Skips a game whose index.html exists and whose stored flag is set; a folder left
                // by an unfinished unzip lacks the flag, so that game is downloaded again.
                if (checkGameIsDownload(getGameIndexPath(item))) {
                    return@forEach
                }
                val downloadUrl = item.downloadUrl
                if (downloadUrl.isBlank()) {
                    logInfo("start build download task, downloadUrl == null, " + item.gameId)
                    return@forEach
                }
                // Folders are created while the list is built, so they exist even when the storage
                // check below stops the batch.
                val fileDir = File(gameDownloadPath)
                if (!fileDir.exists()) {
                    fileDir.mkdirs()
                }
                // Example: gameId 42 with version "1.2" is saved as 42-1.2.zip in
                // .../mesh/42/v1.2/; a blank version gives 42-no_version.zip.
                val task = DownloadTask.Builder(
                    downloadUrl, gameDownloadPath,
                    "${item.gameId}-${getSafeGameVersion(item)}.zip"
                )
                    .setPriority(10)
                    .build()
                // The tag is the only link from a finished task back to its bean; taskEnd reads it
                // with a safe cast.
                task.tag = item
                downloadList.add(
                    task
                )
                logInfo("start build download task success, [${item.gameId}-${getSafeGameVersion(item)}] url:" + downloadUrl)
            }

            // Checked once for the whole batch, after all tasks are built; if storage is short,
            // nothing is enqueued.
            if (!checkStorageEnough()) {
                logInfo("!checkStorageEnough() return")
                return@launchCoroutine
            }
            // Every callback of this listener except taskEnd only logs.
            DownloadTask.enqueue(downloadList.toTypedArray(), object : DownloadListener {
                override fun taskStart(task: DownloadTask) {
                    logInfo("preDownloadMeshGames taskStart:" + task.url)
                }

                override fun connectTrialStart(
                    task: DownloadTask,
                    requestHeaderFields: MutableMap<String, MutableList<String>>
                ) {
                    logInfo("preDownloadMeshGames connectTrialStart:" + task.url)
                }

                override fun connectTrialEnd(
                    task: DownloadTask,
                    responseCode: Int,
                    responseHeaderFields: MutableMap<String, MutableList<String>>
                ) {
                    logInfo("preDownloadMeshGames connectTrialEnd:" + task.url)
                }

                override fun downloadFromBeginning(
                    task: DownloadTask,
                    info: BreakpointInfo,
                    cause: ResumeFailedCause
                ) {
                    logInfo("preDownloadMeshGames downloadFromBeginning:" + task.url)
                }

                override fun downloadFromBreakpoint(task: DownloadTask, info: BreakpointInfo) {
                    logInfo("preDownloadMeshGames downloadFromBreakpoint:" + task.url)
                }

                override fun connectStart(
                    task: DownloadTask,
                    blockIndex: Int,
                    requestHeaderFields: MutableMap<String, MutableList<String>>
                ) {
                    logInfo("preDownloadMeshGames connectStart:" + task.url)
                }

                override fun connectEnd(
                    task: DownloadTask,
                    blockIndex: Int,
                    responseCode: Int,
                    responseHeaderFields: MutableMap<String, MutableList<String>>
                ) {
                    logInfo("preDownloadMeshGames connectEnd:" + task.url)
                }

                override fun fetchStart(task: DownloadTask, blockIndex: Int, contentLength: Long) {
                    logInfo("preDownloadMeshGames fetchStart:" + contentLength)
                }

                override fun fetchProgress(
                    task: DownloadTask,
                    blockIndex: Int,
                    increaseBytes: Long
                ) {
                    logInfo("preDownloadMeshGames blockIndex:" + blockIndex + " fetchProgress:" + increaseBytes)
                }

                override fun fetchEnd(task: DownloadTask, blockIndex: Int, contentLength: Long) {
                    logInfo("preDownloadMeshGames downloadGame fetchEnd:" + contentLength)
                }

                override fun taskEnd(task: DownloadTask, cause: EndCause, realCause: Exception?) {
                    logInfo("preDownloadMeshGames downloadGame taskEnd " + cause.name)
                    // The end handling moves to a new IO coroutine because the retry delay,
                    // downloadGame and unzipFile all suspend.
                    CoreHolder.generalScope.launchCoroutine(Dispatchers.IO) {
                        // On error the game gets one more try through downloadGame after 10
                        // seconds; that call builds its own task at priority 99, does not retry
                        // again, and its result is not read here.
                        if (cause.name == EndCause.ERROR.name) {
                            logInfo(
                                "preDownloadMeshGames downloadGame taskEnd " +
                                        Log.getStackTraceString(
                                            realCause
                                        )
                            )
                            val quaneLiaBean = task.tag as? QuaneLiaBean
                            if (quaneLiaBean != null) {
                                delay(10000)
                                logInfo("try retry download [${quaneLiaBean.gameId}-${quaneLiaBean.gameVersion}]")
                                downloadGame(quaneLiaBean)
                            } else {
                                logInfo("preDownloadMeshGames error, task.tag as? QuaneLiaBean == null, taskUrl:" + task.url)
                            }
                            return@launchCoroutine
                        }
                        // Any end cause other than ERROR and COMPLETED ends here without a retry
                        // or an unzip.
                        if (cause.name != EndCause.COMPLETED.name) {
                            return@launchCoroutine
                        }
                        val quaneLiaBean = task.tag as? QuaneLiaBean
                        if (quaneLiaBean == null) {
                            logInfo("preDownloadMeshGames complete, task.tag as? QuaneLiaBean == null, taskUrl:" + task.url)
                            return@launchCoroutine
                        }
                        // getGameDirPath ends in a separator, so appending the task's file name
                        // gives the zip's full path inside the version folder.
                        val zipFileName = getGameDirPath(
                            quaneLiaBean
                        ) + task.filename
                        logInfo("taskEnd EndCause.COMPLETED zipFileName:" + zipFileName)
                        // An installed copy of the same version is found by its index path, and
                        // that index.html path is passed to deleteFile before the new archive is
                        // unpacked over the same folder.
                        val oldGamePath = getGameIndexPath(quaneLiaBean)
                        if (oldGamePath != null) {
                            if (checkGameIsDownload(oldGamePath)) {
                                logInfo("old dir exits, delete")
                                AppFileUtils.deleteFile(File(oldGamePath))
                            }
                        }
                        // The installed flag is written only when unzipFile reports success, so a
                        // failed unzip leaves the game counted as not downloaded.
                        val success = unzipFile(zipFileName, quaneLiaBean)
                        if (success) {
                            val savePath = getGameIndexPath(
                                quaneLiaBean
                            )
                            if (savePath != null) {
                                KvStoreManager.getNotClearStore()
                                    .putBoolean(
                                        savePath,
                                        true
                                    )
                            }
                        }
                        logInfo("preDownloadMeshGames unzip [${quaneLiaBean.gameId}-${quaneLiaBean.gameVersion}] success:$success")
                    }
                }

            })
            // Logged right after queuing, long before any task ends.
            logInfo("download request end")
        }
    }

    /**
     * Unpacks fileName into the game's version folder on the IO dispatcher and returns the unzip
     * result. It returns false when the folder cannot be resolved or is blank, when the zip file
     * does not exist, or when unzipping throws. The target folder is created first so the unzip
     * has somewhere to write.
     */
    suspend fun unzipFile(fileName: String, quaneLiaBean: QuaneLiaBean): Boolean =
        withContext(Dispatchers.IO) {
            val fileDirPath = getGameDirPath(quaneLiaBean) ?: return@withContext false
            if (fileDirPath.isBlank()) {
                logInfo("unzip failed fileDirPath:" + fileDirPath)
                return@withContext false
            }
            logInfo("unzip source: " + fileName)
            logInfo("unzip to: " + fileDirPath)
            val fileDir = File(fileDirPath)
            if (!fileDir.exists()) {
                fileDir.mkdirs()
            }
            if (!File(fileName).exists()) {
                logInfo("unzip not exits: " + fileName)
                return@withContext false
            }
            // Any Throwable from the unzip is logged and turned into false rather than passed to
            // the caller.
            try {
                FileUtils.unzipSuspend(fileName, fileDirPath)
            } catch (ex: Throwable) {
                logInfo("unzip exception: " + Log.getStackTraceString(ex))
                false
            }
        }

    /**
     * Returns true, letting the download go ahead, whenever the module config, its tt_ab_switch or
     * the storage-check config is missing, or the check switch is off. Only with the check enabled
     * does it compare free storage with downloadGiftMinStorageSize.
     */
    fun checkStorageEnough(): Boolean {
        val appConfig =
            ConfigManager.getModuleConfigPref().get() as AppConfiguration? ?: return true
        val ttAbSwitch = appConfig.tt_ab_switch ?: return true
        val config: StorageCheckBean = ttAbSwitch.storageCheckCfg ?: return true
        if (!config.check_switch) {
            return true
        }

        // The comparison is strictly greater, so free storage equal to the minimum counts as not
        // enough: with both at 500, the result is false.
        return StorageUtils.getAvailableStorage() > config.downloadGiftMinStorageSize

    }

    /**
     filesDir
     |-- mesh
          |-- gameId
               |-- v+version
                    |-- gameId-version.zip(下载文件)
                    |-- web-mobile(解压后的目录)
                         |-- index.html
                         |-- ...
     **/
    suspend fun downloadGame(gameBean: QuaneLiaBean): Boolean =
        suspendCancellableCoroutine { cont ->

            CoreHolder.generalScope.launchCoroutine(Dispatchers.IO) {
                // Suspends the caller until one task ends. The work runs in a separate coroutine
                // on the general scope, and each exit path below resumes cont once, with false for
                // early failures and with the unzip result after a completed download.
                logInfo("start downloadGame")
                val gameDownloadPath = getGameDirPath(gameBean)
                if (gameDownloadPath == null) {
                    logInfo("downloadGame gameDownloadPath == null")
                    cont.resume(false)
                    return@launchCoroutine
                }
                val downloadUrl = gameBean.downloadUrl
                if (downloadUrl.isNullOrBlank()) {
                    logInfo("downloadGame downloadUrl == null")
                    cont.resume(false)
                    return@launchCoroutine
                }
                val fileDir = File(gameDownloadPath)
                if (!fileDir.exists()) {
                    fileDir.mkdirs()
                }
                // The file name scheme matches the batch, so a zip fetched here lands where
                // preDownloadMeshGames would put it; priority 99 is higher than the batch's 10.
                val task = DownloadTask.Builder(
                    downloadUrl, gameDownloadPath,
                    "${gameBean.gameId}-${getSafeGameVersion(gameBean)}.zip"
                )
                    .setPriority(99)
                    .build()

                cont.invokeOnCancellation {
                }
                logInfo("start downloadGame url:" + downloadUrl)
                // Creates the task's parent folder through the extension at the end of the file;
                // fileDir above has already been made for the same path.
                task.prepare()

                // The storage check runs after the folder is made, and a failed check resumes with
                // false without queuing anything.
                if (!checkStorageEnough()) {
                    logInfo("!checkStorageEnough() return")
                    cont.resume(false)
                    return@launchCoroutine
                }

                // No tag is set on this task; the listener reaches the bean through the captured
                // gameBean.
                DownloadTask.enqueue(arrayOf(task), object : DownloadListener {
                    override fun taskStart(task: DownloadTask) {
                        logInfo("downloadGame taskStart:" + task.url)
                    }

                    override fun connectTrialStart(
                        task: DownloadTask,
                        requestHeaderFields: MutableMap<String, MutableList<String>>
                    ) {
                        logInfo("downloadGame connectTrialStart:" + task.url)
                    }

                    override fun connectTrialEnd(
                        task: DownloadTask,
                        responseCode: Int,
                        responseHeaderFields: MutableMap<String, MutableList<String>>
                    ) {
                        logInfo("downloadGame connectTrialEnd:" + task.url)
                    }

                    override fun downloadFromBeginning(
                        task: DownloadTask,
                        info: BreakpointInfo,
                        cause: ResumeFailedCause
                    ) {
                        logInfo("downloadGame downloadFromBeginning:" + task.url)
                    }

                    override fun downloadFromBreakpoint(task: DownloadTask, info: BreakpointInfo) {
                        logInfo("downloadGame downloadFromBreakpoint:" + task.url)
                    }

                    override fun connectStart(
                        task: DownloadTask,
                        blockIndex: Int,
                        requestHeaderFields: MutableMap<String, MutableList<String>>
                    ) {
                        logInfo("downloadGame connectStart:" + task.url)
                    }

                    override fun connectEnd(
                        task: DownloadTask,
                        blockIndex: Int,
                        responseCode: Int,
                        responseHeaderFields: MutableMap<String, MutableList<String>>
                    ) {
                        logInfo("downloadGame connectEnd:" + task.url)
                    }

                    override fun fetchStart(task: DownloadTask, blockIndex: Int, contentLength: Long) {
                        logInfo("downloadGame fetchStart:" + contentLength)
                    }

                    override fun fetchProgress(
                        task: DownloadTask,
                        blockIndex: Int,
                        increaseBytes: Long
                    ) {
                        logInfo("blockIndex:" + blockIndex + " fetchProgress:" + increaseBytes)
                    }

                    override fun fetchEnd(task: DownloadTask, blockIndex: Int, contentLength: Long) {
                        logInfo("downloadGame fetchEnd:" + contentLength)
                    }

                    override fun taskEnd(
                        task: DownloadTask,
                        cause: EndCause,
                        realCause: Exception?
                    ) {
                        logInfo("downloadGame taskEnd " + cause.name)
                        CoreHolder.generalScope.launchCoroutine(Dispatchers.IO) {
                            // An error is only logged here, not retried; it then falls into the
                            // non-completed branch below, which resumes with false.
                            if (cause.name == EndCause.ERROR.name) {
                                logInfo("downloadGame taskEnd " + Log.getStackTraceString(realCause))
                            }
                            if (cause.name != EndCause.COMPLETED.name) {
                                cont.resume(false)
                                return@launchCoroutine
                            }

                            val zipFileName = getGameDirPath(
                                gameBean
                            ) + task.filename
                            logInfo("taskEnd EndCause.COMPLETED zipFileName:" + zipFileName)
                            // Same replacement sequence as the batch: remove the existing index
                            // file, unzip, then set the flag only on success.
                            val oldGamePath = getGameIndexPath(gameBean)
                            if (oldGamePath != null) {
                                if (checkGameIsDownload(oldGamePath)) {
                                    logInfo("old dir exits, delete")
                                    AppFileUtils.deleteFile(File(oldGamePath))
                                }
                            }
                            val success = unzipFile(
                                zipFileName, gameBean
                            )
                            if (success) {
                                val savePath = getGameIndexPath(
                                    gameBean
                                )
                                if (savePath != null) {
                                    KvStoreManager.getNotClearStore()
                                        .putBoolean(
                                            savePath,
                                            true
                                        )
                                }
                            }
                            // Resumes the suspended downloadGame caller with the unzip outcome.
                            cont.resume(success)
                        }
                    }
                })
                // Reached once the task is queued, while the caller is still suspended.
                logInfo("download request end")
            }
        }

    companion object {
        /**
         * A game counts as installed only when three conditions hold together: a non-null path, a
         * regular file at that path, and a true flag under that path in the not-clear store. A
         * null path, a directory at that path, or a file left without its flag each give false.
         */
        suspend fun checkGameIsDownload(gameIndexPath: String?): Boolean = withContext(Dispatchers.IO) {
            if (gameIndexPath == null) {
                return@withContext false
            }
            val gameDir = File(gameIndexPath)
            gameDir.exists() && gameDir.isFile && KvStoreManager.getNotClearStore()
                .getBoolean(gameIndexPath)
        }

        /**
         * A null bean gives null, and a blank version becomes "no_version", so zip names and
         * folder names never have an empty version part: the folder is vno_version rather than v.
         */
        fun getSafeGameVersion(game: QuaneLiaBean?): String? {
            if (game == null) {
                return null
            }
            return if (game.gameVersion.isBlank()) {
                "no_version"
            } else {
                game.gameVersion
            }
        }


        /**
         * Builds filesDir/mesh/<gameId>/v<version>/web-mobile/index.html; for example, gameId 42
         * and version "1.2" give .../mesh/42/v1.2/web-mobile/index.html. A null bean, a gameId of
         * zero or less, or a version that isVersionDirInside rejects all give null.
         */
        fun getGameIndexPath(quaneLiaBean: QuaneLiaBean?): String? {
            if (quaneLiaBean == null) {
                return null
            }
            val gameId = quaneLiaBean.gameId
            val gameVersion: String? = getSafeGameVersion(quaneLiaBean)
            if (gameId <= 0) {
                return null
            }
            val gameBasePath = AppContext.getApplicationContext().filesDir?.absolutePath + File.separator +
                    "mesh" + File.separator + gameId
            val indexPath = gameBasePath + File.separator + "v" + gameVersion + File.separator + "web-mobile" + File.separator + "index.html"
            // The version string goes into the path as is. For example, version "1/2" yields
            // .../42/v1/2/web-mobile/index.html, whose version folder .../42/v1/2 is not a direct
            // child of .../42, so null is returned.
            if (!isVersionDirInside(gameBasePath, indexPath)) {
                logInfo("getGameIndexPath invalid gameVersion, " + gameId)
                return null
            }
            return indexPath

        }

        /**
         * Takes the grandparent of index.html as the version folder and resolves it and the base
         * to canonical form. It accepts only when the version folder's parent is exactly the base
         * and the canonical index path lies under the version folder. Any exception while
         * resolving, such as an IOException from canonicalFile, gives false.
         */
        private fun isVersionDirInside(gameBasePath: String, indexPath: String): Boolean {
            return try {
                val baseDir = File(gameBasePath).canonicalFile
                // Calling parentFile twice steps from index.html past web-mobile to v<version>; a
                // path too short for that gives false.
                val versionDir = File(indexPath).parentFile?.parentFile?.canonicalFile ?: return false
                versionDir.parentFile == baseDir &&
                        File(indexPath).canonicalPath.startsWith(versionDir.path + File.separator)
            } catch (ex: Exception) {
                false
            }
        }

        /**
         * Returns the v<version> folder above getGameIndexPath with a trailing separator, for
         * example .../mesh/42/v1.2/, and callers append file names directly to it. The result is
         * null when the bean is null or the index path cannot be built.
         */
        fun getGameDirPath(quaneLiaBean: QuaneLiaBean?): String? {
            if (quaneLiaBean == null) {
                return null
            }
            val gameIndexUrl: String? = getGameIndexPath(
                quaneLiaBean
            )
            if (gameIndexUrl.isNullOrBlank()) {
                return null
            }
            val gameSiblinggameDir = File(
                gameIndexUrl
            ).parentFile?.parentFile
            return gameSiblinggameDir?.absolutePath + File.separator
        }
    
        /** The bean when it names a game that can be fetched (an id, a download url, an index path), else null. */
        fun checkGameBeanValid(gameBean: QuaneLiaBean?): QuaneLiaBean? {
            if (gameBean == null || gameBean.gameId <= 0 || gameBean.downloadUrl.isBlank()) {
                return null
            }
            // getGameIndexPath also rejects versions that would place the folder outside
            // mesh/<gameId>, so such beans come back null.
            return if (getGameIndexPath(gameBean) == null) null else gameBean
        }

        /**
         * Fetches and unzips one game as [downloadGame] does, reporting the percentage fetched on
         * [onProgress] and the end on [onResult] (success, error text). An installed game is
         * fetched again only when [force] is set.
         */
        fun download(
            gameBean: QuaneLiaBean,
            force: Boolean,
            onProgress: (Int) -> Unit,
            onResult: (Boolean, String?) -> Unit
        ) {
            // A fresh downloader is made only to reach checkStorageEnough and unzipFile, which
            // keep no state.
            val downloader = QuaneLiaDownloader()
            CoreHolder.generalScope.launchCoroutine(Dispatchers.IO) {
                // With force off, an installed game reports 100 and success at once without
                // touching the network; with force on, the installed check is skipped and the zip
                // is fetched again.
                if (!force && checkGameIsDownload(getGameIndexPath(gameBean))) {
                    onProgress(100)
                    onResult(true, null)
                    return@launchCoroutine
                }
                val gameDownloadPath = getGameDirPath(gameBean)
                if (gameDownloadPath == null) {
                    onResult(false, "gameDownloadPath == null")
                    return@launchCoroutine
                }
                // Both callbacks are invoked from the coroutine launched with Dispatchers.IO, here
                // and in the listener below, so callers that update UI must switch threads
                // themselves.
                if (!downloader.checkStorageEnough()) {
                    onResult(false, "storage not enough")
                    return@launchCoroutine
                }
                File(gameDownloadPath).mkdirs()
                val task = DownloadTask.Builder(
                    gameBean.downloadUrl, gameDownloadPath,
                    "${gameBean.gameId}-${getSafeGameVersion(gameBean)}.zip"
                )
                    .setPriority(99)
                    .build()
                logInfo("download url:" + gameBean.downloadUrl)
                // DownloadListener1 merges per-block events into whole-task offsets, so progress
                // below sees total bytes fetched against the full length.
                task.enqueue(object : DownloadListener1() {
                    override fun taskStart(task: DownloadTask, model: Listener1Assist.Listener1Model) {}

                    override fun retry(task: DownloadTask, cause: ResumeFailedCause) {}

                    override fun connected(task: DownloadTask, blockCount: Int, currentOffset: Long, totalLength: Long) {}

                    override fun progress(task: DownloadTask, currentOffset: Long, totalLength: Long) {
                        // The percentage uses integer division after multiplying by 100, so 512 of
                        // 2048 gives 25; an unknown or zero length skips the report rather than
                        // divide by zero.
                        if (totalLength > 0) {
                            onProgress((currentOffset * 100 / totalLength).toInt())
                        }
                    }

                    override fun taskEnd(
                        task: DownloadTask,
                        cause: EndCause,
                        realCause: Exception?,
                        model: Listener1Assist.Listener1Model
                    ) {
                        CoreHolder.generalScope.launchCoroutine(Dispatchers.IO) {
                            // This path compares the enum directly and reports the exception
                            // message, or the cause name when there is none, for example
                            // "CANCELED".
                            if (cause != EndCause.COMPLETED) {
                                onResult(false, realCause?.message ?: cause.name)
                                return@launchCoroutine
                            }
                            // Unlike downloadGame, this path removes no existing index file first;
                            // the archive is unpacked over the folder, and the flag is set only
                            // when the unzip succeeds.
                            val success = downloader.unzipFile(gameDownloadPath + task.filename, gameBean)
                            if (success) {
                                getGameIndexPath(gameBean)?.let {
                                    KvStoreManager.getNotClearStore().putBoolean(it, true)
                                }
                            }
                            onResult(success, if (success) null else "unzip failed")
                        }
                    }
                })
            }
        }
    }
}

/** Makes sure the folder the task writes into exists before it is queued. */
private fun DownloadTask.prepare() {
    // mkdirs also creates any missing ancestor folders, and an existing folder leaves nothing to
    // do.
    parentFile.mkdirs()
}
