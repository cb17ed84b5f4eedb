/*
 * Builds BlockingTaskQueue instances and hands out one shared cached thread pool, where each
 * started queue's worker loop holds a thread of its own.
 */
package app.scheduling

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object QueueFactory {
    fun createQueue(
        limit: Int,
        scheduler: Scheduler,
        frequency: RateLimiter
    ): TaskQueue =
        BlockingTaskQueue(limit, scheduler, frequency)

    fun getExecutor(): ExecutorService {
        return cachedExecutor
    }

    private val cachedExecutor: ExecutorService = Executors.newCachedThreadPool()


}
