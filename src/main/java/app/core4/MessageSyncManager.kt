package app.core4

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Runs the message sync tasks (sync requests, page-state resets) one at a time, in the order they
 * were enqueued, on one worker thread.
 */
object MessageSyncManager {

    @JvmStatic
    val instance: MessageSyncManager
        get() = this

    private val queue = MessageQueue()

    private var worker: ExecutorService? = null

    private var running = false

    /** Starts the worker if it is not running; tasks enqueued before run once it starts. */
    @JvmStatic
    @Synchronized
    fun startWorker() {
        if (worker == null) {
            worker = Executors.newSingleThreadExecutor { r -> Thread(r, "msg-sync") }
        }
        scheduleNext()
    }

    /** Queues a task; an equal task already waiting is not queued twice. */
    @JvmStatic
    @Synchronized
    fun enqueue(task: Runnable) {
        queue.enqueue(task)
        if (worker == null) {
            startWorker()
        } else {
            scheduleNext()
        }
    }

    @Synchronized
    private fun scheduleNext() {
        val executor = worker ?: return
        if (running || queue.queue.isEmpty()) {
            return
        }
        running = true
        executor.execute {
            try {
                queue.dispatchNext()
            } finally {
                synchronized(this) { running = false }
                scheduleNext()
            }
        }
    }
}
