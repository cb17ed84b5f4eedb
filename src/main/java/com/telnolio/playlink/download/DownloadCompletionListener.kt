/*
 * Turns the downloader's completion and error callbacks for one download into its final
 * DownloadStatus by writing a copy of the shared status flow's current value. On completion it
 * checks the file at directory/fileName and reports either DOWNLOAD_COMPLETED with the file's
 * length or EXCEPTION. On error it builds a message and reports EXCEPTION. Both callbacks still
 * log but leave the flow alone while it holds null.
 */
package com.telnolio.playlink.download

import com.downloader.Error
import com.downloader.OnDownloadListener
import com.telnolio.playlink.exceptions.PlayLinkException
import com.telnolio.playlink.models.DownloadStatus
import kotlinx.coroutines.flow.MutableStateFlow
import java.io.File

/**
 * Listener for download completion.
 *
 * Handles download completion callback.
 *
 * @property manager Download manager.
 * @property downloadId Download identifier.
 * @property statusFlow Status flow.
 * @property directory Download directory.
 * @property fileName File name.
 */
internal class DownloadCompletionListener(
    private val manager: DownloadManager,
    private val downloadId: String,
    private val statusFlow: MutableStateFlow<DownloadStatus?>,
    private val directory: String,
    private val fileName: String
) : OnDownloadListener {

    override fun onDownloadComplete() {
        manager.logger.info("DownloadManager", "Download completed: $downloadId")
        // With no status set yet, nothing is written, though the completion has already been
        // logged.
        val current = statusFlow.value ?: return
        val file = File(directory, fileName)

        // Validate file exists and has content
        if (!file.exists() || file.length() == 0L) {
            manager.logger.error("DownloadManager", "Downloaded file does not exist or has zero size: ${file.absolutePath}")
            statusFlow.value = current.copy(
                state = DownloadStatus.State.EXCEPTION,
                throwable = PlayLinkException("Downloaded file is invalid")
            )
            return
        }

        // size and totalBytes are both taken from the file, so a 5000-byte file reports 5000 of
        // 5000 whatever earlier progress said.
        statusFlow.value = current.copy(
            state = DownloadStatus.State.DOWNLOAD_COMPLETED,
            size = file.length(),
            totalBytes = file.length()
        )
    }

    override fun onError(error: Error?) {
        val errorMessage = when {
            error == null -> "Unknown error"
            // A connection exception with a null message falls back to the response code, so a
            // null message with code 404 gives "404".
            error.connectionException != null -> error.connectionException?.message ?: error.responseCode.toString()
            else -> error.responseCode.toString()
        }
        // The logged throwable is the connection exception when present, otherwise a new Exception
        // carrying the same message.
        manager.logger.errorWithThrowable("DownloadManager", "Download error: $downloadId, error: $errorMessage", error?.connectionException ?: Exception(errorMessage))
        val current = statusFlow.value ?: return
        statusFlow.value = current.copy(
            state = DownloadStatus.State.EXCEPTION,
            throwable = PlayLinkException("Download failed: $errorMessage", error?.connectionException)
        )
    }
}
