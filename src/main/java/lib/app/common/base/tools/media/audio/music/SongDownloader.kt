package lib.app.common.base.tools.media.audio.music

import android.content.Context
import app.coroutine2.Globals.AppContext
import app.download.DownloadListener
import app.download.DownloadQueue
import app.download.DownloadTask
import java.io.File

/**
 * Downloads the songs a moment is set to, into the app's music folder (the app's downloader,
 * app.download), and keeps that folder under a size.
 */
object SongDownloader {

    /** Where songs are downloaded and kept. */
    @JvmStatic
    val DOWNLOAD_DIR: String
        get() = File(AppContext.getApplicationContext().filesDir, "moment_music").path

    @JvmStatic
    val SAVE_DIR: String
        get() = DOWNLOAD_DIR

    interface DownloadCallback {
        fun onComplete(task: DownloadTask?, url: String?, file: File)

        fun onProgress(task: DownloadTask?, url: String?, downloadedBytes: Int, totalBytes: Int)
    }

    /** The tag downloads of songs carry. */
    @JvmStatic
    fun getDownloadTag(): String = "moment_song"

    /** Deletes the oldest files of [dir] until the rest take at most [maxBytes]. */
    @JvmStatic
    fun clearOldFiles(context: Context, dir: String, maxBytes: Long) {
        val files = File(dir).listFiles()?.filter { it.isFile }?.sortedBy { it.lastModified() } ?: return
        var total = files.sumOf { it.length() }
        for (file in files) {
            if (total <= maxBytes) break
            val size = file.length()
            if (file.delete()) total -= size
        }
    }

    /** Downloads [url] into [dir] as the song [id] (its extension kept); a song already there completes at once. */
    @JvmStatic
    fun download(url: String?, dir: String, id: String?, tag: String, callback: DownloadCallback?) {
        if (url.isNullOrEmpty()) return
        val name = (id ?: url.hashCode().toString()) + url.substringAfterLast('/', "").substringBefore('?').let { last ->
            if (last.contains('.')) "." + last.substringAfterLast('.') else ""
        }
        val target = File(dir, name)
        if (target.isFile && target.length() > 0) {
            callback?.onComplete(null, url, target)
            return
        }
        File(dir).mkdirs()
        val task = DownloadTask(url).setPath(target.path, false).setTag(tag)
        DownloadQueue(object : DownloadListener() {
            override fun onPending(task: DownloadTask?, current: Int, total: Int) {}

            override fun onProgress(task: DownloadTask?, current: Int, total: Int) {
                callback?.onProgress(task, url, current, total)
            }

            override fun onPaused(task: DownloadTask?, current: Int, total: Int) {}

            override fun onWarn(task: DownloadTask?) {}

            override fun onError(task: DownloadTask?, error: Throwable?) {}

            override fun onCompleted(task: DownloadTask?) {
                callback?.onComplete(task, url, target)
            }
        }).setTasks(listOf(task)).start()
    }
}
