package com.telnolio.playlink.download

import com.telnolio.playlink.models.DownloadStatus

/**
 * Lambda implementation for extraction progress updates.
 *
 * Updates the progress callback with game extraction progress.
 *
 * @property callback Progress callback.
 * @property status Download status.
 */
internal class ExtractGameStatusLambda(
    private val callback: (DownloadStatus) -> Unit,
    private val status: DownloadStatus
) {

    /**
     * Each call reports a copy of the captured status, so fields other than state and progress
     * never change between extraction updates.
     */
    suspend operator fun invoke(progress: Float) {
        callback(
            status.copy(
                state = DownloadStatus.State.EXTRACTING,
                progress = progress
            )
        )
    }
}
