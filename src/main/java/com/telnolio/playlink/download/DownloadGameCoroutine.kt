/*
 * Runs one game-package download as a suspending extension on DownloadManager and publishes every
 * state change to the shared MutableStateFlow. While a download ends in EXCEPTION, it retries with
 * the next download source and keeps the first exception as a FAILED status. On DOWNLOAD_COMPLETED
 * it uploads analytics and extracts the zip, turning extraction errors into EXTRACT_FAILED.
 * Cancellation and other exceptions become CANCELLED or FAILED statuses, and the finally block
 * removes the task from downloadIdToTaskId, gameIdToTaskId and activeJobs.
 */
package com.telnolio.playlink.download

import com.telnolio.playlink.exceptions.PlayLinkException
import com.telnolio.playlink.models.DownloadStatus
import com.telnolio.playlink.models.GamePackage
import http.DownloadSource
import java.io.File
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.storage3.StorageManager
import app.tracker.AnalyticsEvent
import app.tracker.TrackerUploader
import time.TimeUtils

/**
 * 实现游戏下载的核心协程逻辑。
 */
internal suspend fun DownloadManager.downloadGameCoroutine(
    scope: CoroutineScope,
    statusFlow: MutableStateFlow<DownloadStatus?>,
    initialStatus: DownloadStatus,
    gamePackage: GamePackage,
    downloadUrl: String,
    dirPath: String,
    zipFile: File,
    taskId: String,
) {
    // Publishing first guarantees a non-null value for the `!!` reads in the catch blocks, even if
    // verifyOwner throws.
    statusFlow.value = initialStatus
    StorageManager.verifyOwner(storageManager)

    try {
        var failedStatus: DownloadStatus? = null
        // Null until the first pass builds a FileUtils source from downloadUrl; later passes reuse
        // whatever DownloadSource.next returned.
        var source: DownloadSource.FileUtils? = null
        // 当前下载源出现异常时切换到下一个下载源重试
        do {
            // 更新状态为连接中
            statusFlow.value = initialStatus.copy(
                state = DownloadStatus.State.CONNECTING,
            )
            downloadInternal(gamePackage)

            // 执行下载
            if (source == null) {
                source = DownloadSource.FileUtils(downloadUrl)
            }
            val fileUrl = source.path()
            val downloadId = enqueueDownload(
                fileUrl,
                dirPath,
                zipFile.name,
                statusFlow,
            )

            // The mapping is removed again before each retry and in finally, so a failed id never
            // stays registered.
            downloadIdToTaskId[downloadId] = taskId

            // 等待任务就绪
            val latestJobForDownloadId = waitForTask(taskId)
                ?: throw IllegalStateException("Task $taskId not found")
            // Storing the id on the job is what lets the finally block find it through
            // activeJobs[taskId].
            latestJobForDownloadId.downloadId = downloadId

            // 等待下载结束
            val finalStatus = awaitTerminalStatus(statusFlow)
            // The loop repeats only while next yields a source; when next returns null after an
            // EXCEPTION, the loop exits with the flow still in EXCEPTION.
            source = if (finalStatus.state == DownloadStatus.State.EXCEPTION) {
                // 记录第一次异常，并将其状态改为失败状态
                if (failedStatus == null) {
                    // Only the first failure is kept, so if source A and then source B both fail,
                    // the published FAILED status carries A's exception.
                    failedStatus = finalStatus.copy(state = DownloadStatus.State.FAILED)
                }
                downloadIdToTaskId.remove(downloadId)
                DownloadSource.next(source)
            } else {
                null
            }
        } while (source != null)

        // EXCEPTION here means every source was exhausted; the flow is switched to failedStatus
        // while analytics reports the last attempt's source and exception.
        val exceptionStatus = statusFlow.value
        if (exceptionStatus != null && exceptionStatus.state == DownloadStatus.State.EXCEPTION) {
            statusFlow.value = failedStatus
            // Launched in scope so the analytics upload does not delay the rest of this function.
            scope.launch {
                TrackerUploader.instance()?.upload(
                    AnalyticsEvent.GamePackageDownloadFailedEvent(
                        gameId = gamePackage.gameId,
                        versionCode = gamePackage.versionName,
                        source = exceptionStatus.source,
                        exception = exceptionStatus.exception,
                    ),
                )
            }
        }

        // Cannot be null: it was set at the start, and failedStatus is always set once any attempt
        // ends in EXCEPTION.
        val completedStatus = statusFlow.value!!
        logger.i("DownloadManager", "Download completed with state: ${completedStatus.state}")

        // 如果下载成功完成，启动后续的处理流程
        if (completedStatus.state == DownloadStatus.State.DOWNLOAD_COMPLETED) {
            logger.i("DownloadManager", "Starting extraction process")
            // isIncrement is true whenever a patch baseline directory was set; the elapsed time
            // runs from downloadStartTime to now.
            TrackerUploader.instance()?.upload(
                AnalyticsEvent.GamePackageDownloadEvent(
                    isUpdate = completedStatus.isUpdate,
                    isIncrement = completedStatus.patchBaseLineDir != null,
                    usedTimeInSeconds = TimeUtils.millisToSeconds(
                        System.currentTimeMillis() - completedStatus.downloadStartTime,
                    ),
                    gameId = gamePackage.gameId,
                    versionCode = gamePackage.versionName,
                    source = completedStatus.source,
                ),
            )
            // 只有当下载真正成功完成时才进行解压
            if (zipFile.exists() && zipFile.length().toInt() != 0) {
                try {
                    // Extraction progress goes straight into statusFlow through the callback.
                    extractArchive(
                        zipFile,
                        gamePackage,
                        { extractStatus -> statusFlow.value = extractStatus },
                        completedStatus,
                    )
                    logger.i("DownloadManager", "Extraction completed successfully")
                } catch (e: Exception) {
                    logger.e("DownloadManager", "Extraction failed", e)
                    // Copies from completedStatus, not the current flow value, so any partial
                    // extraction progress is overwritten.
                    statusFlow.value = completedStatus.copy(
                        state = DownloadStatus.State.EXTRACT_FAILED,
                        exception = PlayLinkException("Extraction failed", e),
                    )
                }
            } else {
                // Caught by the outer handler, which keeps this PlayLinkException unchanged in the
                // FAILED status.
                throw PlayLinkException(
                    "ZIP file does not exist or has zero size: ${zipFile.absolutePath}",
                )
            }
        } else {
            logger.w(
                "DownloadManager",
                "Download did not complete successfully, skipping extraction. State: ${completedStatus.state}",
            )
            if (completedStatus.exception != null) {
                logger.e(
                    "DownloadManager",
                    "Download failed with exception",
                    completedStatus.exception,
                )
            }
        }
    } catch (e: CancellationException) {
        val currentState = statusFlow.value
        // A cancellation that arrives after a completed state leaves that status untouched.
        if (currentState != null && (currentState.state == DownloadStatus.State.EXTRACT_COMPLETED ||
                    currentState.state == DownloadStatus.State.DOWNLOAD_COMPLETED)
        ) {
            logger.i("DownloadManager", "Download already completed, ignoring cancellation")
        } else {
            statusFlow.value = statusFlow.value!!.copy(
                state = DownloadStatus.State.CANCELLED,
            )
        }
    } catch (e: Exception) {
        logger.e("DownloadManager", "Download failed", e)
        val currentState = statusFlow.value!!
        // Existing PlayLinkExceptions are kept as they are; any other exception is wrapped with
        // "Download failed".
        statusFlow.value = currentState.copy(
            state = DownloadStatus.State.FAILED,
            exception = e as? PlayLinkException
                ?: PlayLinkException("Download failed", e),
        )
    } finally {
        // 清理资源
        val downloadId = activeJobs[taskId]?.downloadId
        // The id has to be read from activeJobs before the job entry is removed below.
        if (downloadId != null) {
            downloadIdToTaskId.remove(downloadId)
        }
        gameIdToTaskId.remove(gamePackage.gameId)
        activeJobs.remove(taskId)
    }
}
