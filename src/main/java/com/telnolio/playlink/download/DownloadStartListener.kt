package com.telnolio.playlink.download

import com.downloader.OnStartOrResumeListener
import com.telnolio.playlink.models.DownloadStatus
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Listener for download start/resume events.
 *
 * Handles PRDownloader start or resume callback.
 *
 * @property manager Download manager.
 * @property downloadId Download identifier.
 * @property statusFlow Status flow.
 */
internal class DownloadStartListener(
    private val manager: DownloadManager,
    private val downloadId: String,
    private val statusFlow: MutableStateFlow<DownloadStatus?>
) : OnStartOrResumeListener {

    override fun onStartOrResume() {
        manager.logger.info("DownloadManager", "Download started: $downloadId")
        // A null status means no download is being tracked, so the event is only logged.
        val current = statusFlow.value ?: return
        // Only the state changes; progress and speed carry over, so a resumed download keeps
        // showing its earlier figures.
        statusFlow.value = current.copy(
            state = DownloadStatus.State.DOWNLOADING
        )
    }
}
