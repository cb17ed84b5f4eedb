/*
 * Implements the SVGA player's file downloader on top of the app's download queue, caching files
 * in an svga folder under the app's files directory. Each resume call queues a task for the URL,
 * and the listener sends the outcome back: a finished, existing file goes to complete as an
 * InputStream, while a duplicate-download warning or an error goes to failure.
 */
package app.startup

import app.coroutine2.Globals.AppContext
import app.download.DownloadListener
import app.download.DownloadQueue
import app.download.DownloadTask
import app.download.DownloadTaskFactory
import app.log4.Logger2
import com.opensource.svgaplayer.load.download.IFileDownloader
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.net.URL

class SvgaFileDownloader : IFileDownloader {

    private val TAG = SvgaFileDownloader::class.java.simpleName
    /**
     * Built once per downloader from the application context's files directory.
     */
    private val cacheDir = "${AppContext.applicationContext.filesDir?.absolutePath}${File.separator}svga"

    override fun resume(url: URL, complete: (InputStream) -> Unit, failure: (Exception) -> Unit): () -> Unit {
        Logger2.info(TAG, "resume:: url=${url}")
        // Calls mkdirs only when the cache directory does not exist yet.
        File(cacheDir).run {
            if (!exists()) this
            else null
        }?.mkdirs()

        // Each call starts a new task that saves into cacheDir (the path is a directory, the file
        // named from the url).
        val task = DownloadTaskFactory.getInstance().create(url.toString()).setPath(cacheDir, true)
        DownloadQueue(object : DownloadListener() {
            override fun onPending(task: DownloadTask?, current: Int, total: Int) {
            }

            override fun onProgress(task: DownloadTask?, current: Int, total: Int) {
            }

            override fun onPaused(task: DownloadTask?, current: Int, total: Int) {
            }

            override fun onWarn(task: DownloadTask?) {
                // The same file is being downloaded by another task.
                failure(Exception("already downloading: $url"))
            }

            // If no target file exists, neither complete nor failure is called.
            override fun onCompleted(task: DownloadTask?) {
                Logger2.info(TAG, "completed:: file=${task?.targetFile}, status=${task?.status}")
                task?.targetFile?.takeIf { it.exists() }?.also {
                    complete(FileInputStream(it))
                }
            }

            override fun onError(task: DownloadTask?, error: Throwable?) {
                Logger2.info(TAG, "error:: url=${url}, error=${error?.message}")
                // The original throwable becomes the cause of the new Exception.
                failure(Exception(error))
            }
        }).setTasks(listOf(task)).start()

        // The returned cancel callback does nothing, so the queued download keeps running.
        return {}
    }
}
