package app.startup

import app.coroutine2.Globals.AppContext
import app.download.DownloadListener
import app.download.DownloadManager2
import app.download.DownloadTask
import app.log4.Logger2
import com.opensource.svgaplayer.load.download.IFileDownloader
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.net.URL

class SvgaFileDownloader : IFileDownloader {

    private val TAG = SvgaFileDownloader::class.java.simpleName
    private val cacheDir = "${AppContext.applicationContext.filesDir?.absolutePath}${File.separator}svga"

    override fun resume(url: URL, complete: (InputStream) -> Unit, failure: (Exception) -> Unit): () -> Unit {
        Logger2.info(TAG, "resume:: url=${url}")
        // Creates the svga folder under filesDir only when it is missing; mkdirs also creates any
        // absent parent folders.
        File(cacheDir).run {
            if (!exists()) this
            else null
        }?.mkdirs()

        // Each call starts a new task that saves into cacheDir, with true passed as setPath's
        // second argument.
        DownloadManager2.getInstance().createTask(url.toString())
            .setPath(cacheDir, true)
            .setListener(object : DownloadListener {

                override fun connected(task: DownloadTask?, etag: String?, isContinue: Boolean, soFarBytes: Int, totalBytes: Int) {
                }

                override fun completed(task: DownloadTask) {
                    Logger2.info(TAG, "completed:: file=${task.path}, status=${task.status}")
                    // -3 is the status of a finished download
                    if (task.status.toInt() == -3) {
                        // The stream is opened here and is not closed anywhere in this class.
                        File(task.path).takeIf {
                            it.exists()
                        }?.also {
                            complete(FileInputStream(it))
                        }
                    } else {
                        // Any other status counts as a failure and is reported with the task's
                        // message.
                        failure(Exception(task.message))
                    }
                }

                override fun pending(task: DownloadTask) {
                }

                override fun started(task: DownloadTask?) {
                }

                override fun paused(task: DownloadTask, soFarBytes: Int, totalBytes: Int) {
                }

                override fun error(task: DownloadTask, e: Throwable) {
                    Logger2.info(TAG, "error:: url=${url}, error=${e.message}")
                    // Download errors are wrapped so that failure always receives an Exception.
                    failure(Exception(e))
                }

                override fun retry(task: DownloadTask?, e: Throwable?, retryingTimes: Int, soFarBytes: Int) {
                }

                override fun progress(task: DownloadTask, soFarBytes: Int, totalBytes: Int) {
                }

                override fun blockComplete(task: DownloadTask, blockIndex: Int, retryingTimes: Int) {
                }

            }).start()

        // The returned cancel callback does nothing, so calling it leaves the started task
        // running.
        return {}
    }
}
