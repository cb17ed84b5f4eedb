package com.telnolio.playlink.download

import com.downloader.OnPauseListener
import com.telnolio.playlink.models.DownloadStatus
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Listener for download pause events.
 *
 * Handles PRDownloader pause callback.
 *
 * @property manager Download manager.
 * @property downloadId Download identifier.
 * @property statusFlow Status flow.
 */
internal class DownloadPauseListener(
    private val manager: DownloadManager,
    private val downloadId: String,
    private val statusFlow: MutableStateFlow<DownloadStatus?>
) : OnPauseListener {

    override fun onPause() {
        manager.logger.debug("DownloadManager", "Download paused: $downloadId")
        // A null status means no download is being tracked, so the pause is only logged.
        val current = statusFlow.value ?: return
        // Progress fields are kept, so a paused download still shows how far it got.
        statusFlow.value = current.copy(
            state = DownloadStatus.State.PAUSED
        )
    }
}
