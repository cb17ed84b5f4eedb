/*
 * start hands each task to the shared DownloadTaskFactory executor, stamped with the factory's
 * generation at that moment. cancelAll bumps that generation, and run and fetch check it to end
 * the task as paused. The factory's running set lets only one task write a given target file at a
 * time; any other task aimed at that file ends with onWarn. fetch streams into a .temp file beside
 * the target and renames it only once the body is complete, so the target itself is never written
 * part way.
 */
package app.download

import fileutils.FileUtils
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection

/**
 * Downloads a list of tasks in parallel (as many at once as FileUtils allows), retrying a failed
 * task up to the retry count, and tells the listener how each one goes.
 */
class DownloadQueue(private val listener: DownloadListener) {

    private var retryCount = 0
    private var tasks: List<DownloadTask> = emptyList()

    fun setRetryCount(count: Int): DownloadQueue {
        retryCount = count
        return this
    }

    fun setTasks(tasks: List<DownloadTask>): DownloadQueue {
        this.tasks = tasks
        return this
    }

    fun start() {
        val factory = DownloadTaskFactory.getInstance()
        // Read only once, here. A cancelAll before a worker reaches the task makes run report it
        // paused without fetching.
        val generation = factory.generation
        tasks.forEach { task ->
            task.status = DownloadTask.STATUS_PENDING
            listener.onPending(task, 0, -1)
            factory.executor.execute { run(factory, task, generation) }
        }
    }

    private fun run(factory: DownloadTaskFactory, task: DownloadTask, generation: Int) {
        val target = task.targetFile
        // A null or empty url, or a missing path, fails at once, with no retry and no running-set
        // entry.
        if (task.url.isNullOrEmpty() || target == null) {
            fail(task, DownloadException("invalid task: url=${task.url}, path=${task.path}"))
            return
        }
        // The check and the add happen under the set's own lock, so two tasks aimed at an equal
        // File cannot both pass. File equality compares path strings.
        val busy = synchronized(factory.running) {
            if (factory.running.any { it.targetFile == target }) {
                true
            } else {
                factory.running.add(task)
                false
            }
        }
        // This return comes before the try, so the task takes no FileUtils slot and leaves the
        // running set as it was.
        if (busy) {
            task.status = DownloadTask.STATUS_WARN
            listener.onWarn(task)
            return
        }
        // Paired with releaseThread in the finally block, so every exit below, whether completed,
        // paused or failed, gives the slot back.
        FileUtils.acquireThread()
        try {
            var attempt = 0
            while (true) {
                if (factory.generation != generation) {
                    task.status = DownloadTask.STATUS_PAUSED
                    listener.onPaused(task, task.soFarBytes.toInt(), task.totalBytes.toInt())
                    return
                }
                try {
                    if (fetch(factory, task, target, generation)) {
                        task.status = DownloadTask.STATUS_COMPLETED
                        listener.onCompleted(task)
                    } else {
                        task.status = DownloadTask.STATUS_PAUSED
                        listener.onPaused(task, task.soFarBytes.toInt(), task.totalBytes.toInt())
                    }
                    return
                } catch (e: Exception) {
                    // retryCount counts extra attempts, made at once with no delay. With
                    // retryCount 2, a task that keeps throwing is fetched three times (attempt 0,
                    // 1, 2) and then fails with the last exception.
                    if (attempt >= retryCount) {
                        fail(task, e)
                        return
                    }
                    attempt++
                }
            }
        } finally {
            FileUtils.releaseThread()
            // Removed only after the listener has been told, so the target stays busy until its
            // outcome is reported.
            factory.running.remove(task)
        }
    }

    private fun fail(task: DownloadTask, e: Throwable) {
        task.errorCause = e
        task.status = DownloadTask.STATUS_ERROR
        listener.onError(task, e)
    }

    /**
     * Returns false when the download was cancelled part way.
     */
    @Throws(IOException::class)
    private fun fetch(factory: DownloadTaskFactory, task: DownloadTask, target: File, generation: Int): Boolean {
        val connection: HttpURLConnection = factory.client.open(task.url!!)
        try {
            // Read before responseCode connects, because HttpURLConnection refuses
            // getRequestProperties once connected.
            val requestHeaders = connection.requestProperties
            val code = connection.responseCode
            if (code !in 200..299) {
                throw ResponseCodeException(code, requestHeaders, connection.headerFields)
            }
            // This is -1 when the server sends no length, the same unknown total that onPending
            // reports.
            task.totalBytes = connection.contentLengthLong
            task.soFarBytes = 0
            task.status = DownloadTask.STATUS_PROGRESS
            target.parentFile?.mkdirs()
            val temp = File(target.path + ".temp")
            connection.inputStream.use { input ->
                temp.outputStream().use { output ->
                    val buffer = ByteArray(16 * 1024)
                    while (true) {
                        // Checked once per buffer, so a cancel takes effect after at most one more
                        // read. The partial .temp is deleted, soFarBytes keeps its count, and run
                        // reports the task paused.
                        if (factory.generation != generation) {
                            temp.delete()
                            return false
                        }
                        val start = System.currentTimeMillis()
                        val read = input.read(buffer)
                        if (read < 0) break
                        output.write(buffer, 0, read)
                        task.soFarBytes += read
                        factory.reporter?.report(task, task.soFarBytes, task.totalBytes)
                        listener.onProgress(task, task.soFarBytes.toInt(), task.totalBytes.toInt())
                        // throttleMillis is given how long this read-and-report round took. Only a
                        // positive result sleeps.
                        val pause = FileUtils.throttleMillis(System.currentTimeMillis() - start)
                        if (pause > 0) Thread.sleep(pause)
                    }
                }
            }
            // An existing target is deleted first because renameTo need not replace a file. If the
            // delete or the rename fails, the .temp stays and the IOException counts as a failed
            // attempt.
            if (target.exists() && !target.delete() || !temp.renameTo(target)) {
                throw IOException("unable to move ${temp.path} to ${target.path}")
            }
            return true
        } finally {
            connection.disconnect()
        }
    }
}
