package com.telnolio.playlink.download

import com.downloader.OnProgressListener
import com.downloader.Progress
import com.telnolio.playlink.models.DownloadStatus
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Listener for download progress updates.
 *
 * Handles progress callbacks from PRDownloader.
 *
 * @property statusFlow Status flow.
 * @param startMarker Mutable start time marker wrapper.
 * @param bytesMarker Mutable bytes marker wrapper.
 */
internal class DownloadProgressListener(
    private val statusFlow: MutableStateFlow<DownloadStatus?>,
    private val startMarker: Ref.LongRef,
    private val bytesMarker: Ref.LongRef
) : OnProgressListener {

    /**
     * Starts at zero, so the first progress callback always passes the throttle.
     */
    private var lastUpdateTime = 0L

    override fun onProgress(progress: Progress?) {
        progress?.let {
            val now = System.currentTimeMillis()
            // At most one update per 100 ms, except once the download has all its bytes
            if (now - lastUpdateTime < 100 && it.currentBytes < it.totalBytes) return
            lastUpdateTime = now

            val current = statusFlow.value ?: return
            val elapsed = now - startMarker.element
            // The speed is recomputed only after at least a second has passed
            if (elapsed >= 1000) {
                val bytesDelta = it.currentBytes - bytesMarker.element
                val speed = if (elapsed > 0) (bytesDelta * 1000 / elapsed) else 0L
                statusFlow.value = current.copy(
                    state = DownloadStatus.State.DOWNLOADING,
                    size = it.currentBytes,
                    totalBytes = it.totalBytes,
                    downloadSpeed = speed
                )
                // Both markers reset together, so the next speed covers only the window after this
                // update.
                bytesMarker.element = it.currentBytes
                startMarker.element = now
            } else {
                // Under a second, the previous downloadSpeed is kept from the copied status.
                statusFlow.value = current.copy(
                    state = DownloadStatus.State.DOWNLOADING,
                    size = it.currentBytes,
                    totalBytes = it.totalBytes
                )
            }
        }
    }
}
