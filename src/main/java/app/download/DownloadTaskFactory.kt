package app.download

import android.content.Context
import progress.DownloadProgressReporter
import java.util.Collections
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Makes download tasks and holds what all downloads share: the connection settings, the progress
 * reporter, the worker threads and the tasks now running (so that they can be cancelled).
 */
class DownloadTaskFactory private constructor() {

    @Volatile
    internal var client: HttpConfig.Client = HttpConfig.Client()

    @Volatile
    internal var reporter: DownloadProgressReporter? = null

    internal val executor: ExecutorService = Executors.newCachedThreadPool { r ->
        Thread(r, "DownloadTask").apply { isDaemon = true }
    }

    internal val running: MutableSet<DownloadTask> = Collections.synchronizedSet(HashSet())

    @Volatile
    internal var generation = 0
        private set

    fun create(url: String?): DownloadTask = DownloadTask(url)

    /**
     * Stops every task that is running or waiting; each one ends as paused.
     */
    fun cancelAll() {
        generation++
    }

    class Setup internal constructor(private val factory: DownloadTaskFactory) {
        fun setReporter(maker: () -> DownloadProgressReporter): Setup {
            factory.reporter = maker()
            return this
        }

        fun setClient(client: HttpConfig.Client): Setup {
            factory.client = client
            return this
        }
    }

    companion object {
        private val instance = DownloadTaskFactory()

        @JvmStatic
        fun getInstance(): DownloadTaskFactory = instance

        /**
         * Starts the setup of the shared downloader, once at application start.
         */
        @JvmStatic
        fun create(context: Context): Setup = Setup(instance)
    }
}
