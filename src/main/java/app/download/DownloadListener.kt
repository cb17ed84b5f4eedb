package app.download

/**
 * Callbacks of a DownloadQueue for each of its tasks; current and total are byte counts
 * (total is -1 while unknown).
 */
abstract class DownloadListener {
    abstract fun onPending(task: DownloadTask?, current: Int, total: Int)

    abstract fun onProgress(task: DownloadTask?, current: Int, total: Int)

    abstract fun onPaused(task: DownloadTask?, current: Int, total: Int)

    /**
     * The same target is already being downloaded by another task.
     */
    abstract fun onWarn(task: DownloadTask?)

    abstract fun onError(task: DownloadTask?, error: Throwable?)

    abstract fun onCompleted(task: DownloadTask?)
}
