package shared.base.core.feature.sound.effects.library.songs

import android.content.Context
import app.coroutine2.Globals.AppContext
import com.liulishuo.okdownload.DownloadListener
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.OkDownload
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.cause.ResumeFailedCause
import java.io.File

/**
 * The camera screens' materials (songs, voices, album packages and pictures) on disk: each is kept
 * under the materials folder as <folder>/<name><suffix>, downloaded with okdownload, and a folder
 * is kept under a size by deleting its oldest files.
 */
object MaterialStore {

    interface Callback {
        fun onProgress(task: DownloadTask?, url: String?, offset: Int, total: Int) {}

        fun onPaused(task: DownloadTask?, url: String?, offset: Int, total: Int)

        fun onError(task: DownloadTask?, url: String?, offset: Int, e: Throwable?)

        fun onCompleted(task: DownloadTask?, url: String?, file: File)
    }

    /** The materials folder, with a trailing separator. */
    @JvmStatic
    fun rootDir(): String = File(AppContext.getApplicationContext().filesDir, "moment_material").path + File.separator

    /** A folder under the materials folder, with a trailing separator. */
    @JvmStatic
    fun folder(name: String): String = rootDir() + name + File.separator

    /** The file a material of [url] is kept in: [name] (or the url's last part) with [suffix] in [dir]. */
    @JvmStatic
    fun fileOf(url: String?, dir: String, name: String?, suffix: String): File {
        val base = name?.takeIf { it.isNotEmpty() } ?: url?.substringAfterLast('/')?.substringBefore('?')?.substringBeforeLast('.') ?: "material"
        return File(dir, base + suffix)
    }

    @JvmStatic
    fun exists(dir: String, name: String?): Boolean = name != null && File(dir, name).exists()

    /** Deletes the oldest files of [dir] until the rest take at most [maxBytes]. */
    @JvmStatic
    fun trim(context: Context?, dir: String, maxBytes: Long) {
        val files = File(dir).listFiles()?.filter { it.isFile }?.sortedBy { it.lastModified() } ?: return
        var total = files.sumOf { it.length() }
        for (file in files) {
            if (total <= maxBytes) break
            val size = file.length()
            if (file.delete()) total -= size
        }
    }

    /** Downloads [url] into [target]; the task's id lets [cancel] stop it. */
    @JvmStatic
    fun download(url: String?, target: File, callback: Callback?): DownloadTask? {
        if (url.isNullOrEmpty()) return null
        target.parentFile?.mkdirs()
        val task = DownloadTask.Builder(url, target.parentFile ?: return null)
            .setFilename(target.name)
            .setConnectionCount(1)
            .build()
        task.enqueue(object : DownloadListener {
            override fun taskStart(task: DownloadTask) {}
            override fun connectTrialStart(task: DownloadTask, requestHeaderFields: MutableMap<String, MutableList<String>>) {}
            override fun connectTrialEnd(task: DownloadTask, responseCode: Int, responseHeaderFields: MutableMap<String, MutableList<String>>) {}
            override fun downloadFromBeginning(task: DownloadTask, info: BreakpointInfo, cause: ResumeFailedCause) {}
            override fun downloadFromBreakpoint(task: DownloadTask, info: BreakpointInfo) {}
            override fun connectStart(task: DownloadTask, blockIndex: Int, requestHeaderFields: MutableMap<String, MutableList<String>>) {}
            override fun connectEnd(task: DownloadTask, blockIndex: Int, responseCode: Int, responseHeaderFields: MutableMap<String, MutableList<String>>) {}
            override fun fetchStart(task: DownloadTask, blockIndex: Int, contentLength: Long) {}
            override fun fetchProgress(task: DownloadTask, blockIndex: Int, increaseBytes: Long) {
                val info = task.info
                callback?.onProgress(task, url, (info?.totalOffset ?: 0L).toInt(), (info?.totalLength ?: 0L).toInt())
            }
            override fun fetchEnd(task: DownloadTask, blockIndex: Int, contentLength: Long) {}
            override fun taskEnd(task: DownloadTask, cause: EndCause, realCause: Exception?) {
                val info = task.info
                val offset = (info?.totalOffset ?: 0L).toInt()
                when (cause) {
                    EndCause.COMPLETED -> callback?.onCompleted(task, url, task.file ?: target)
                    EndCause.CANCELED -> callback?.onPaused(task, url, offset, (info?.totalLength ?: 0L).toInt())
                    else -> callback?.onError(task, url, offset, realCause)
                }
            }
        })
        return task
    }

    /** Stops the download of [id] (0: none). */
    @JvmStatic
    fun cancel(id: Int) {
        if (id != 0) OkDownload.with().downloadDispatcher().cancel(id)
    }
}
