/*
 * Reacts to the downloader's cancel callback by logging the task name and setting the current
 * status in the shared flow to CANCELLED, leaving a null status untouched.
 */
package com.telnolio.playlink.download

import com.downloader.OnCancelListener
import com.telnolio.playlink.models.DownloadStatus
import kotlinx.coroutines.flow.MutableStateFlow

internal class DownloadCancelListener(
    private val manager: DownloadManager,
    private val taskName: String,
    private val statusFlow: MutableStateFlow<DownloadStatus?>
) : OnCancelListener {
    override fun onCancel() {
        manager.logger.debug("DownloadManager", "Download cancelled: $taskName")
        statusFlow.value?.let {
            statusFlow.value = it.copy(state = DownloadStatus.State.CANCELLED)
        }
    }
}
