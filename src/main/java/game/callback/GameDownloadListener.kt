/*
 * Declares a single callback that receives a changed DownloadStatus.
 */
package game.callback

import com.telnolio.playlink.models.DownloadStatus

interface GameDownloadListener {
    fun onDownloadStatusChanged(downloadStatus: DownloadStatus)
}
