package app.download

import java.io.File

/**
 * One file download: url, target path (a directory, with the name taken from the url, or the
 * file itself), a caller tag, and the state that DownloadQueue leaves on it.
 */
class DownloadTask(val url: String?) {

    /** A number of its own, by which a caller may drop the task (each task gets the next one). */
    val id: Int = nextId.incrementAndGet()

    var path: String? = null
        private set
    var isPathAsDirectory = false
        private set
    var tag: Any? = null
        private set

    @Volatile
    var status: Int = STATUS_INVALID
        internal set

    @Volatile
    var errorCause: Throwable? = null
        internal set

    @Volatile
    var soFarBytes: Long = 0
        internal set

    @Volatile
    var totalBytes: Long = -1
        internal set

    fun setPath(path: String?, pathAsDirectory: Boolean): DownloadTask {
        this.path = path
        this.isPathAsDirectory = pathAsDirectory
        return this
    }

    fun setTag(tag: Any?): DownloadTask {
        this.tag = tag
        return this
    }

    /**
     * The file name: the last path segment of the url (query left out) when the path is a
     * directory, else the name of the path.
     */
    val filename: String?
        get() {
            val p = path ?: return null
            return if (isPathAsDirectory) {
                url?.substringBefore('?')?.substringAfterLast('/')?.takeIf { it.isNotEmpty() }
                    ?: url?.hashCode()?.toString()
            } else {
                File(p).name
            }
        }

    val targetFile: File?
        get() {
            val p = path ?: return null
            return if (isPathAsDirectory) filename?.let { File(p, it) } else File(p)
        }

    companion object {
        private val nextId = java.util.concurrent.atomic.AtomicInteger()

        const val STATUS_INVALID = 0
        const val STATUS_PENDING = 1
        const val STATUS_PROGRESS = 3
        const val STATUS_PAUSED = -2
        const val STATUS_COMPLETED = -3
        const val STATUS_WARN = -4
        const val STATUS_ERROR = -1
    }
}
