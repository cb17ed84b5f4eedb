/*
 * Downloads game packages as zip archives through PRDownloader and installs them by extracting
 * into a per-version game directory obtained from StorageManager. startDownload builds one task
 * per game id and version path. It launches a coroutine in the injected scope that runs the
 * download, waits for a terminal download state and then extracts, publishing every stage through
 * a StateFlow of DownloadStatus. Three concurrent maps link task ids to jobs, download ids and
 * game ids; they are filled around the launch and emptied when the coroutine finishes.
 * downloadAndInstallGameSync and preDownloadGames wrap this flow so callers suspend until the
 * extraction outcome, one game at a time.
 */
package com.telnolio.playlink.download

import app.tracker.AnalyticsEvent
import android.content.Context
import androidx.annotation.Keep
import com.downloader.OnDownloadListener
import com.downloader.PRDownloader
import com.downloader.PRDownloaderConfig
import com.telnolio.playlink.models.DownloadStatus
import com.telnolio.playlink.models.GamePackage
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import app.logger.PlayLinkLogger
import app.storage3.StorageManager
import app.tracker.TrackerUploader
import java.net.URLEncoder
import kotlin.jvm.internal.Ref.BooleanRef
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow

class DownloadManager internal constructor(
    val context: Context,
    private val storageManager: StorageManager,
    private val logger: PlayLinkLogger,
    val coroutineScope: CoroutineScope
) {

    /**
     * Keyed by buildTaskId; an entry here makes startDownload return the existing flow instead of
     * starting a second download of the same game version.
     */
    private val activeJobs = ConcurrentHashMap<String, DownloadJob>()
    /**
     * Filled only when PRDownloader returns a non-zero id; maps that id back to the task.
     */
    private val downloadIdToTaskId = ConcurrentHashMap<Int, String>()
    /**
     * Holds one task per game id, so starting another version of the same game replaces the
     * earlier mapping.
     */
    private val gameIdToTaskId = ConcurrentHashMap<String, String>()

    init {
        initDownloader()
    }

    /**
     * Runs once from init, before any download can be built, because PRDownloader.download needs
     * an initialized library. Timeouts are in milliseconds: 600000 for reads and 60000 for
     * connects.
     */
    private fun initDownloader() {
        val config = PRDownloaderConfig.newBuilder()
            .setDatabaseEnabled(true)
            .setReadTimeout(10 * 60 * 1000) // 10 minutes
            .setConnectTimeout(60 * 1000) // 60 seconds
            .build()
        PRDownloader.initialize(context, config)
    }

    fun preDownloadGames(gamePackages: List<GamePackage>) {
        if (gamePackages.isEmpty()) {
            logger.debug("DownloadManager", "No games to pre-download")
            return
        }

        // Games are handled sequentially inside one coroutine, because downloadAndInstallGameSync
        // suspends until each game reaches an extraction or failure state.
        coroutineScope.launch {
            logger.info("DownloadManager", "Starting pre-download for ${gamePackages.size} games")
            storageManager.initDirectories()

            // Any ordinary exception for one game is logged and the loop moves on to the next
            // game, while cancellation is rethrown so the whole coroutine stops.
            gamePackages.forEach { gamePackage ->
                try {
                    if (storageManager.isInstalled(gamePackage)) {
                        logger.debug(
                            "DownloadManager",
                            "Game ${gamePackage.gameId} already installed, skipping pre-download"
                        )
                        return@forEach
                    }

                    logger.info("DownloadManager", "Pre-downloading game ${gamePackage.gameId}")

                    val success = downloadAndInstallGameSync(gamePackage, source = "preDownload")

                    if (success) {
                        logger.info("DownloadManager", "Pre-download of game ${gamePackage.gameId} succeeded")
                    } else {
                        logger.info("DownloadManager", "Pre-download of game ${gamePackage.gameId} failed")
                    }
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    logger.errorWithThrowable("DownloadManager", "Error pre-downloading game ${gamePackage.gameId}", e)
                }
            }

            logger.info("DownloadManager", "Pre-download process completed")
        }
    }

    /**
     * Returns at once and does the work in the background; the flow starts as null and becomes
     * PENDING only once the launched coroutine runs.
     */
    fun startDownload(
        gamePackage: GamePackage,
        source: String = "default"
    ): StateFlow<DownloadStatus?> {
        val taskId = buildTaskId(gamePackage)
        activeJobs[taskId]?.let { existing ->
            logger.info("DownloadManager", "Game ${gamePackage.gameId} is already downloading, returning existing flow")
            return existing.status.asStateFlow()
        }

        val status = MutableStateFlow<DownloadStatus?>(null)
        // For example, gameId g1, version path v2 and versionCode 5 give the archive name
        // g1-v2_5.zip.
        val tempFileName = "${gamePackage.gameId}-${gamePackage.getVersionPath()}_${gamePackage.versionCode}.zip"
        val tempFile = storageManager.createTempFile(tempFileName)
        // Falls back to the app cache directory when the temp file has no parent path.
        val tempDir = tempFile.parent ?: context.cacheDir.absolutePath

        // isUpdate stays true even when no patch is found, so extractArchive still deletes the
        // other versions after a full download.
        val shouldDoPatchUpdate = storageManager.hasOtherVersions(gamePackage)
        if (shouldDoPatchUpdate) {
            logger.info(
                "DownloadManager",
                "Detected update download for game ${gamePackage.gameId} to version ${gamePackage.versionName} (${gamePackage.versionCode})"
            )
        }

        val patch = if (shouldDoPatchUpdate) {
            storageManager.findInstalledPatch(gamePackage)
        } else null

        // A found patch supplies its own URL; otherwise the full package URL is used.
        val downloadUrl = patch?.getPatchDownLoadUrl() ?: gamePackage.downloadUrl
        if (patch != null) {
            logger.info("DownloadManager", "use patch update for game ${gamePackage.gameId} base on version ${patch.getPatchTag()}")
        }

        val downloadStatus = DownloadStatus(
            taskId = taskId,
            url = downloadUrl,
            fileName = tempFileName,
            targetFile = tempFile.absolutePath,
            state = DownloadStatus.State.PENDING,
            isUpdate = shouldDoPatchUpdate,
            downloadStartTime =  System.currentTimeMillis(),
            source = source,

            patchBaseLineDir = patch?.getPatchBaseDirectory()
        )

        // The coroutine may start before activeJobs is filled below, which is why it looks up its
        // own DownloadJob through waitForActiveTask.
        val job = coroutineScope.launch {
            // Set first so the listener callbacks in runDownload have a non-null value to copy.
            status.value = downloadStatus
            val downloadId = runDownload(downloadUrl, tempDir, tempFile.name, status)
            // The job may not be registered yet when this coroutine starts
            waitForActiveTask(taskId)?.downloadId = downloadId
            // An id of 0 is treated as a download that never started: the status is marked FAILED,
            // which also lets awaitDownloadResult return at once.
            if (downloadId != 0) {
                downloadIdToTaskId[downloadId] = taskId
            }

            if (downloadId == 0) {
                logger.error("DownloadManager", "Failed to start download for $downloadUrl")
                status.value?.copy(state = DownloadStatus.State.FAILED)?.let {
                    status.value = it
                }
            }

            val result = awaitDownloadResult(status)
            // Only DOWNLOAD_COMPLETED leads to extraction; FAILED, CANCELLED and EXCEPTION skip
            // straight to the cleanup below.
            if (result != null && result.state == DownloadStatus.State.DOWNLOAD_COMPLETED) {
                extractArchive(tempFile, gamePackage, { status.value = it }, result)
            }

            // Cleanup runs after extraction has published its final state, so a later
            // startDownload for the same task id starts a fresh download.
            activeJobs.remove(taskId)
            gameIdToTaskId.remove(gamePackage.gameId)
            downloadIdToTaskId.remove(downloadId)
        }

        activeJobs[taskId] = DownloadJob(taskId, job, status)
        gameIdToTaskId[gamePackage.gameId] = taskId

        return status.asStateFlow()
    }

    private fun buildTaskId(gamePackage: GamePackage): String {
        // For example, gameId g1 and version path v2 give task_g1_v2.
        return "task_${gamePackage.gameId}_${gamePackage.getVersionPath()}"
    }

    /**
     * Built from the same game id and version path as the task id, minus the prefix; the absolute
     * hashCode is widened to Long.
     */
    private fun computeGameKey(gamePackage: GamePackage): Long {
        val fullVersion = "${gamePackage.gameId}_${gamePackage.getVersionPath()}"
        return kotlin.math.abs(fullVersion.hashCode()).toLong()
    }

    /**
     * Suspends until the download reaches one of four terminal states and returns that status;
     * null values and PAUSED do not count as terminal.
     */
    private suspend fun awaitDownloadResult(status: MutableStateFlow<DownloadStatus?>): DownloadStatus? {
        return status.asStateFlow().filter { current ->
            when (current?.state) {
                DownloadStatus.State.DOWNLOAD_COMPLETED,
                DownloadStatus.State.EXCEPTION,
                DownloadStatus.State.FAILED,
                DownloadStatus.State.CANCELLED -> true
                else -> false
            }
        }.first()
    }

    /**
     * Resumes with the PRDownloader id right after the download starts, not when it ends; the
     * result arrives later through status via the listeners.
     */
    private suspend fun runDownload(
        downloadUrl: String,
        tempDir: String,
        tempFileName: String,
        status: MutableStateFlow<DownloadStatus?>
    ): Int = suspendCancellableCoroutine { continuation ->
        var lastUpdateTime = 0L

        val downloadId = PRDownloader.download(downloadUrl, tempDir, tempFileName)
            .build()
            .setOnStartOrResumeListener {
                // Each listener copies the current status and changes only its state, so the URL,
                // times and source carry through; a null status stays null.
                val current = status.value
                status.value = current?.copy(state = DownloadStatus.State.DOWNLOADING)
                logger.info("DownloadManager", "Download started for $downloadUrl")
            }
            .setOnPauseListener {
                val current = status.value
                status.value = current?.copy(state = DownloadStatus.State.PAUSED)
                logger.info("DownloadManager", "Download paused for $downloadUrl")
            }
            .setOnCancelListener {
                val current = status.value
                status.value = current?.copy(state = DownloadStatus.State.CANCELLED)
                logger.info("DownloadManager", "Download cancelled for $downloadUrl")
            }
            .setOnProgressListener { progress ->
                val currentTime = System.currentTimeMillis()
                val current = status.value
                // Because lastUpdateTime starts at 0, the first callback always passes; callbacks
                // at t, t+50 and t+120 ms publish the first and the third.
                if (currentTime - lastUpdateTime >= 100) {
                    if (current!=null) {
                        val currentStatus = current.copy(downloadedBytes = progress.currentBytes, totalBytes = progress.totalBytes, state = DownloadStatus.State.DOWNLOADING)
                        // Writing null first guarantees the value changes even when the copy
                        // equals the current status; collectors that check for null, as here and
                        // in downloadAndInstallGameSync, ignore it.
                        status.value = null
                        status.value = currentStatus
                    }
                    lastUpdateTime = currentTime
                }
            }
            .start(object : OnDownloadListener {
                override fun onDownloadComplete() {
                    val downloadedFile = File(tempDir, tempFileName)
                    logger.info(
                        "DownloadManager",
                        "Download completed for $downloadUrl, saved to ${downloadedFile.absolutePath}"
                    )
                    status.value?.copy(state = DownloadStatus.State.DOWNLOAD_COMPLETED)?.let {
                        status.value = it
                    }
                }

                override fun onError(error: com.downloader.Error?) {
                    logger.error("DownloadManager", "Download error: ${error?.connectionException}")
                    status.value?.copy(state = DownloadStatus.State.FAILED)?.let {
                        status.value = it
                    }
                }
            })

        continuation.resume(downloadId)
        // Attached to the calling coroutine's Job, so the PRDownloader download is cancelled only
        // if that job ends with a cause such as cancellation; normal completion after cleanup
        // leaves it alone.
        continuation.context[Job]?.invokeOnCompletion { cause ->
            if (cause == null) return@invokeOnCompletion
            PRDownloader.cancel(downloadId)
            logger.info("DownloadManager", "Download coroutine cancelled for $downloadUrl")
        }
    }

    /**
     * Every outcome is reported through onProgress rather than thrown; any exception ends in
     * EXTRACT_FAILED and leaves the downloaded zip in place.
     */
    private suspend fun extractArchive(
        downloadedFile: File,
        gamePackage: GamePackage,
        onProgress: (DownloadStatus) -> Unit,
        status: DownloadStatus
    ) {
        try {
            val extractionStartTime = System.currentTimeMillis()
            onProgress(status.copy(state = DownloadStatus.State.EXTRACTING))

            val gameDir = storageManager.getGameDirectory(gamePackage)
            // The target directory is cleared first so files from an earlier partial install do
            // not mix with the new contents.
            if (gameDir.exists()) {
                logger.info("DownloadManager", "Deleting existing game directory: ${gameDir.absolutePath}")
                gameDir.deleteRecursively()
            }

            // For a patch, the baseline directory is copied in before extraction, so files in the
            // patch zip overwrite the baseline copies.
            status.patchBaseLineDir?.let {

                copyDirectory(it, gameDir)
            }

            storageManager.extractZipFile(downloadedFile, gameDir) { _ ->
                onProgress(status.copy(state = DownloadStatus.State.EXTRACTING))
            }

            // Marked installed only after extraction returns without an exception.
            storageManager.markInstalled(gamePackage)

            // Other versions are deleted only after the new one is installed, so a failed
            // extraction never removes the previous version.
            if (status.isUpdate) {
                logger.info("DownloadManager", "This was an update download. Cleaning up old versions.")
                val deletedCount = storageManager.deleteOtherVersions(gamePackage)
                logger.info("DownloadManager", "Deleted $deletedCount old version(s) of game ${gamePackage.gameId}")
            }

            val finalStatus =  status.copy(
                state = DownloadStatus.State.EXTRACT_COMPLETED
            )

            onProgress(finalStatus)

            val tracker = TrackerUploader.instance
            if (tracker != null) {
                // The reported duration covers extraction only, measured from the start of this
                // method and cast to Int milliseconds.
                val event = AnalyticsEvent.GameExtractEvent(
                    status.isUpdate,
                    status.patchBaseLineDir != null,
                    (System.currentTimeMillis() - extractionStartTime).toInt(),
                    gamePackage.gameId,
                    gamePackage.versionName,
                    status.source
                )
                tracker.track(event)
            }

            logger.info("DownloadManager",
                "Game extraction completed. Total download and install duration: ${status.downloadDurationText}"
            )

            if (downloadedFile.exists()) {
                downloadedFile.delete()
            }

        } catch (e: Exception) {
            logger.errorWithThrowable("DownloadManager", "Extraction failed", e)
            onProgress(status.copy(state = DownloadStatus.State.EXTRACT_FAILED))
        }
    }

    /**
     * Returns true only when the flow reaches EXTRACT_COMPLETED; any other terminal state, or an
     * exception from startDownload, gives false.
     */
    suspend fun downloadAndInstallGameSync(gamePackage: GamePackage, source: String): Boolean {
        return try {
            var success = false
            val flow = startDownload(gamePackage, source)

            // Waiting happens in a child job that is joined, so this method suspends until one of
            // the listed end states arrives. If startDownload returned an existing flow, this
            // waits on that download.
            val job = coroutineScope.launch {
                val finalStatus = flow.first { status ->
                    status != null && (status.state == DownloadStatus.State.EXTRACT_COMPLETED ||
                        status.state == DownloadStatus.State.EXTRACT_FAILED ||
                        status.state == DownloadStatus.State.FAILED ||
                        status.state == DownloadStatus.State.CANCELLED ||
                        status.state == DownloadStatus.State.EXCEPTION)
                }
                success = finalStatus?.state == DownloadStatus.State.EXTRACT_COMPLETED
            }
            job.join()

            success
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            logger.errorWithThrowable("DownloadManager", "Download and install failed", e)
            false
        }
    }

    /**
     * Polls every 20 ms for up to timeoutMs, so about ten checks with the default. It returns null
     * on timeout, in which case the caller never records downloadId on the job.
     */
    suspend fun waitForActiveTask(taskId: String, timeoutMs: Long = 200L): DownloadJob? {
        val start = System.currentTimeMillis()
        while (System.currentTimeMillis() - start < timeoutMs) {
            val job = activeJobs[taskId]
            if (job != null) return job
            delay(20)
        }
        return null
    }

    /**
     * Collects until EXTRACT_COMPLETED arrives, then sets local to true and cancels the collecting
     * scope's context to stop collection.
     */
    private suspend fun CoroutineScope.runDownloadAndInstallSyncJob(
        publisher: Flow<DownloadStatus>,
        local: BooleanRef
    ) {
        publisher.collect {
            when(it.state) {
                DownloadStatus.State.EXTRACT_COMPLETED -> {
                    // 当解压已完成时，取消订阅，系统会在自动销毁协程
                    local.element = true
                    this.coroutineContext.cancel()
                }
                else -> {}
            }
        }
    }

    private suspend fun sendExtractionReport(
        downloadStatus: DownloadStatus,
        gamePackage: GamePackage
    ) {
        // The report and the URL are both URL-encoded as UTF-8 before being sent as fields of the
        // upload event; the two trailing arguments are passed as null.
        val reportInfo = NetworkDiagnostics.getReport(downloadStatus.url)
        val tracker = TrackerUploader.instance
        if (tracker != null) {
            val encodedUrl = URLEncoder.encode(downloadStatus.url, "UTF-8")
            val packageName = gamePackage.gameId
            val versionName = gamePackage.versionName
            val errorReport = URLEncoder.encode(reportInfo, "UTF-8")
            tracker.upload(
                AnalyticsEvent.DownloadExpReportEvent(
                    encodedUrl,
                    packageName,
                    versionName,
                    errorReport
                ),
                null,
                null
            )
        }
    }

    /**
     * Implements Function1 so it can be passed wherever an onProgress lambda is expected; each
     * update is logged and then written to the wrapped flow.
     */
    inner class ExtractionProgressHandler(
        private val state: MutableStateFlow<DownloadStatus>
    ): Function1<DownloadStatus, Unit> {
        override fun invoke(updatedStatus: DownloadStatus) {
            logger.debug("DownloadManager", "Extraction progress: ${updatedStatus.progress}, state: ${updatedStatus.state}")
            state.value = updatedStatus
        }
    }

    /**
     * downloadId is a var because it is known only after the job is registered; it stays null if
     * waitForActiveTask times out.
     */
    @Keep
    data class DownloadJob(
        val taskId: String,
        val job: Job,
        val status: MutableStateFlow<DownloadStatus?>,
        var downloadId: Int? = null
    )
    companion object {
        /**
         * Copies recursively and overwrites existing files. A missing source returns quietly and a
         * source that is a plain file copies nothing. A failed file copy is rethrown by
         * getOrThrow, so in extractArchive it ends as EXTRACT_FAILED.
         */
        private fun copyDirectory(src: File, dest: File) {
            if (!src.exists()) return
            if (src.isDirectory) {
                if (!dest.exists()) dest.mkdirs()

                src.listFiles()?.forEach { file ->
                    val targetFile = File(dest, file.name)
                    if (file.isDirectory) {
                        copyDirectory(file, targetFile)
                    } else {
                        runCatching {
                            file.copyTo(targetFile, true)
                        }.getOrThrow()
                    }
                }
            }
        }
    }

}
