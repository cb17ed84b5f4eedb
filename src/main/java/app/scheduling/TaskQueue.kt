package app.scheduling

/**
 * Tasks given before start or after the queue stops are dropped.
 */
interface TaskQueue {
    /**
     * Start scheduler.
     * NOP if queue been started.
     */
    fun start()

    /**
     * Add [runnable] to the execution queue.
     */
    fun enqueue(runnable: Runnable?)
}
