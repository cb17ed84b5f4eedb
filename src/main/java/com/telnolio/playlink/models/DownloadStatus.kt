/*
 * Holds one download task's snapshot as an immutable value: its identity, lifecycle state, byte
 * counts, speed, extraction progress and error. Changes go through withState, withProgress and
 * withSpeed, each of which returns a new copy and leaves the receiver unchanged. The state drives
 * combinedProgress and the is* flags. The text, duration and estimate properties are recomputed on
 * every read, and downloadDuration reads the clock, so two reads can differ.
 */
package com.telnolio.playlink.models

import androidx.annotation.Keep
import java.io.File

/**
 * 下载任务 — 不可变数据类
 *
 * 所有状态变更通过复制(copy)实现。
 */
@Keep
data class DownloadStatus(
    val taskId: String = "",
    val url: String = "",
    val fileName: String = "",
    val targetFile: String = "",

    // 状态
    val state: State = State.PENDING,

    // 进度
    val downloadedBytes: Long = 0,
    val totalBytes: Long = -1,
    val speedBytesPerSecond: Long = 0,
    val extractProgress: Float = 0f,

    // 异常
    val exception: Exception? = null,

    // 下载参数
    val isUpdate: Boolean = false,
    val downloadStartTime: Long = System.currentTimeMillis(),
    val source: String = "",
    val patchBaseLineDir: File? = null,
) {
    // ========== 状态枚举 ==========

    @Keep
    enum class State {
        PENDING,
        CONNECTING,
        DOWNLOADING,
        EXTRACTING,
        DOWNLOAD_COMPLETED,
        EXTRACT_COMPLETED,
        EXCEPTION,
        FAILED,
        EXTRACT_FAILED,
        CANCELLED,
        PAUSED,
        WAITING_FOR_NETWORK
    }

    // ========== 计算属性 ==========

    val progress: Float
        get() = if (totalBytes <= 0) 0f else downloadedBytes.toFloat() / totalBytes.toFloat()

    /**
     * Download fills the first half of the scale and extraction the second half. For example,
     * DOWNLOADING at 40% gives 0.2, and EXTRACTING at 0.6 gives 0.5 + 0.3 = 0.8. Failed,
     * cancelled, paused and the other remaining states fall back to raw download progress.
     */
    val combinedProgress: Float
        get() = when (state) {
            State.PENDING, State.CONNECTING, State.DOWNLOADING -> progress * 0.5f
            State.DOWNLOAD_COMPLETED -> 0.5f
            State.EXTRACTING -> 0.5f + extractProgress * 0.5f
            State.EXTRACT_COMPLETED -> 1f
            else -> progress
        }

    val progressText: String
        get() = if (totalBytes <= 0) "0%"
        else "${(progress * 100).toInt()}%"

    val speedText: String
        get() = when {
            speedBytesPerSecond <= 0 -> "0 B/s"
            speedBytesPerSecond < 1024 -> "$speedBytesPerSecond B/s"
            // KB uses integer division, so 1536 B/s shows "1 KB/s", while MB is shown with two
            // decimals.
            speedBytesPerSecond < 1024 * 1024 -> "${speedBytesPerSecond / 1024} KB/s"
            else -> String.format("%.2f MB/s", speedBytesPerSecond / (1024.0 * 1024.0))
        }

    val downloadDuration: Long
        get() = System.currentTimeMillis() - downloadStartTime

    val downloadDurationText: String
        get() {
            // Integer division truncates, so 125,400 ms gives 125 s and shows "2 min 5 sec".
            val totalSeconds = downloadDuration / 1000
            val minutes = totalSeconds / 60
            val seconds = totalSeconds % 60
            return if (minutes > 0) "$minutes min $seconds sec"
            else "$seconds sec"
        }

    val estimatedTimeRemaining: Long
        get() {
            // Returns -1 when speed or total is unknown or the download is already done, meaning
            // there is no estimate.
            if (speedBytesPerSecond <= 0 || totalBytes <= 0 || downloadedBytes >= totalBytes) return -1
            // For example, 10 MB left at 1 MB/s gives 10 seconds.
            return (totalBytes - downloadedBytes) / speedBytesPerSecond
        }

    val estimatedTimeRemainingText: String
        get() {
            val seconds = estimatedTimeRemaining
            // Gives an empty string for -1 and also for 0, which integer division yields when less
            // than one second's worth of bytes remains.
            if (seconds <= 0) return ""
            val minutes = seconds / 60
            val secs = seconds % 60
            return when {
                // For example, 125 s gives "2 min 5 sec remaining" and 120 s gives "2 min
                // remaining".
                minutes > 0 && secs > 0 -> "$minutes min $secs sec remaining"
                minutes > 0 -> "$minutes min remaining"
                else -> "$secs sec remaining"
            }
        }

    // ========== 状态判断 ==========

    val isInProgress: Boolean
        get() = state == State.CONNECTING || state == State.DOWNLOADING
                || state == State.EXTRACTING

    val isDownloadCompleted: Boolean
        get() = state == State.DOWNLOAD_COMPLETED

    val isFailed: Boolean
        get() = state == State.FAILED

    val isCancelled: Boolean
        get() = state == State.CANCELLED

    // ========== 状态变更 ==========

    fun withState(newState: State): DownloadStatus = copy(state = newState)

    /**
     * A total of 0 or -1 keeps progress and progressText at zero.
     */
    fun withProgress(downloaded: Long, total: Long): DownloadStatus =
        copy(downloadedBytes = downloaded, totalBytes = total)

    fun withSpeed(bytesPerSecond: Long): DownloadStatus =
        copy(speedBytesPerSecond = bytesPerSecond)
}
