package progress

import android.util.Log
import app.download.DownloadTask

/**
 * Logs a task's progress each time it passes another tenth of its size.
 */
class DownloadProgressReporter {
    private val reported = HashMap<DownloadTask, Int>()

    @Synchronized
    fun report(task: DownloadTask, soFarBytes: Long, totalBytes: Long) {
        if (totalBytes <= 0) return
        val tenth = (soFarBytes * 10 / totalBytes).toInt()
        if (reported[task] != tenth) {
            reported[task] = tenth
            Log.d("DownloadProgress", "${task.url} ${tenth * 10}% ($soFarBytes/$totalBytes)")
        }
        if (soFarBytes >= totalBytes) {
            reported.remove(task)
        }
    }
}
