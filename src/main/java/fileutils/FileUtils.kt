package fileutils

/**
 * Limits of the file downloads: how many run at once and what share of the unthrottled speed
 * they may use. Both limits are off until enabled.
 */
object FileUtils {
    const val DEFAULT_THREAD_COUNT = 3

    @Volatile
    private var threadLimit = false

    @Volatile
    private var downloadLimit = false

    @Volatile
    private var threadCount = DEFAULT_THREAD_COUNT

    @Volatile
    private var speedPercent = 1f

    private val lock = Object()
    private var running = 0

    @JvmStatic
    fun getInstance(): FileUtils = this

    fun cpuCount(): Int = Runtime.getRuntime().availableProcessors()

    @JvmStatic
    fun setThreadLimitEnabled(enabled: Boolean) {
        threadLimit = enabled
        synchronized(lock) { lock.notifyAll() }
    }

    @JvmStatic
    fun setDownloadLimitEnabled(enabled: Boolean) {
        downloadLimit = enabled
    }

    /**
     * percent of the unthrottled speed, in (0, 1].
     */
    @JvmStatic
    fun setSpeedLimit(percent: Float) {
        speedPercent = percent
    }

    @JvmStatic
    fun setThreadCount(count: Int) {
        threadCount = count
        synchronized(lock) { lock.notifyAll() }
    }

    private fun allowedThreads(): Int =
        if (threadLimit) threadCount.coerceAtLeast(1) else DEFAULT_THREAD_COUNT

    /**
     * Blocks until one more download may run.
     */
    fun acquireThread() {
        synchronized(lock) {
            while (running >= allowedThreads()) {
                lock.wait()
            }
            running++
        }
    }

    fun releaseThread() {
        synchronized(lock) {
            running--
            lock.notifyAll()
        }
    }

    /**
     * With the download limit on, how long to pause after a chunk that took chunkMillis, so that
     * the speed drops to the set share.
     */
    fun throttleMillis(chunkMillis: Long): Long {
        val percent = speedPercent
        if (!downloadLimit || percent <= 0f || percent >= 1f) return 0
        return (chunkMillis * (1 - percent) / percent).toLong()
    }
}
