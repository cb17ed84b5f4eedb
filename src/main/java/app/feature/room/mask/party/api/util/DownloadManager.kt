package app.feature.room.mask.party.api.util

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.coroutine2.Globals.AppContext
import app.download.DownloadQueue
import app.download.DownloadTask
import java.io.File
import java.util.Collections

/**
 * The masked-ball room's files (songs of the music panel, special sounds): each is kept under a
 * cache folder as <folder>/<name>, the name made from the song's id (or the sound's address), so
 * that a file once downloaded is found again by [getCacheFile]. Downloads run on the app's
 * downloader; their listener hears on the main thread, unless the task was cancelled first.
 */
object DownloadManager {

    const val MUSIC_DIR = "mask_music"
    const val CACHE_DIR = MUSIC_DIR

    /** The folder of the special sounds. */
    const val downloadDir = "mask_special_audio"

    /** What one download reports; a listener overrides the calls it needs. */
    interface DownloadListener {
        fun onCompleted(task: DownloadTask, url: String?, file: File) = onSuccess(task, url, file)
        fun onSuccess(task: DownloadTask?, url: String?, file: File) {}
        fun onError(task: DownloadTask, url: String?, code: Int, throwable: Throwable?) {}
        fun onPaused(task: DownloadTask, url: String?, completedLength: Int, totalLength: Int) {}
    }

    private val main = Handler(Looper.getMainLooper())
    private val cancelled = Collections.synchronizedSet(HashSet<Int>())

    /** This manager, under the name its callers reach it by. */
    fun getHelper(): DownloadManager = this

    @get:JvmName("helperProperty")
    val helper: DownloadManager
        get() = this

    /** The folder all the room's files are kept under. */
    val cachePath: String
        get() = AppContext.get().cacheDir.absolutePath

    fun getCacheDir(): String = cachePath

    fun cacheName(): String = cachePath

    fun getCacheFile(url: String?, dir: String, id: String?, cachePath: String): File =
        File(File(cachePath, dir), fileName(id, url))

    fun getCachedFile(url: String?, dir: String, id: String?, cacheDir: String): File = getCacheFile(url, dir, id, cacheDir)

    /** Keeps folder [dir] under [maxBytes]: the oldest files go first. */
    fun setCacheSize(context: Context?, dir: String, maxBytes: Long) {
        val files = File(cachePath, dir).listFiles()?.filter { it.isFile }?.sortedBy { it.lastModified() } ?: return
        var total = files.sumOf { it.length() }
        for (file in files) {
            if (total <= maxBytes) break
            total -= file.length()
            file.delete()
        }
    }

    /** Downloads [url] to the cache file of [id] in [dir] under [path]; null without an address. */
    fun download(url: String?, dir: String, id: String?, path: String, listener: DownloadListener?): DownloadTask? {
        if (url.isNullOrEmpty()) return null
        val target = getCacheFile(url, dir, id, path)
        val task = DownloadTask(url).setPath(target.absolutePath, false)
        DownloadQueue(object : app.download.DownloadListener() {
            override fun onPending(task: DownloadTask?, current: Int, total: Int) {}
            override fun onProgress(task: DownloadTask?, current: Int, total: Int) {}
            override fun onWarn(task: DownloadTask?) {}

            override fun onPaused(task: DownloadTask?, current: Int, total: Int) {
                deliver(task) { listener?.onPaused(it, url, current, total) }
            }

            override fun onError(task: DownloadTask?, error: Throwable?) {
                val code = (error as? app.download.ResponseCodeException)?.responseCode ?: -1
                deliver(task) { listener?.onError(it, url, code, error) }
            }

            override fun onCompleted(task: DownloadTask?) {
                deliver(task) { listener?.onCompleted(it, url, target) }
            }
        }).setTasks(listOf(task)).start()
        return task
    }

    /** The listener of task [id] hears nothing more. */
    fun cancelTask(id: Int) {
        if (id != 0) cancelled.add(id)
    }

    private fun deliver(task: DownloadTask?, call: (DownloadTask) -> Unit) {
        if (task == null) return
        main.post {
            if (!cancelled.remove(task.id)) call(task)
        }
    }

    private fun fileName(id: String?, url: String?): String {
        val key = id ?: url ?: ""
        val base = if (key.matches(Regex("[A-Za-z0-9._-]+"))) key else Integer.toHexString(key.hashCode())
        val ext = url?.substringBefore('?')?.substringAfterLast('/')?.substringAfterLast('.', "")
        return if (ext.isNullOrEmpty() || ext.length > 5 || base.endsWith(".$ext")) base else "$base.$ext"
    }
}
