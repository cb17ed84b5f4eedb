/*
 * Runs SDK work off the calling thread. Delayed and periodic jobs go to a single scheduled thread.
 * One-off jobs go to a separate pool. Both pools name their threads from one shared counter.
 */
package com.daltavia.apm.core.tools.base.utils

import apm.sdk.ApmLogs
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.RejectedExecutionHandler
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

object TaskScheduler {

    private val TAG = TaskScheduler::class.java.simpleName

    /**
     * Shared by both factories, so thread numbers interleave, e.g. ApmScheduleTask-1 and then
     * ApmAsyncTask-2.
     */
    private val mIndex = AtomicInteger(1)

    private val mThreadFactory = ThreadFactory { r ->
        Thread(r, "ApmScheduleTask-" + mIndex.getAndIncrement()).apply {
            priority = Thread.MAX_PRIORITY
        }
    }

    /**
     * One thread, so scheduled and periodic jobs run one at a time; a long job delays the ones
     * after it.
     */
    private var scheduledExecutor: ScheduledExecutorService =
        ScheduledThreadPoolExecutor(1, mThreadFactory)

    /**
     * Because the deque is unbounded, queuing never fails. A ThreadPoolExecutor adds threads
     * beyond its core size only when queuing fails, so tasks run one after another on a single
     * thread.
     */
    private var executor = ThreadPoolExecutor(
            1,
            16,
            15,
            TimeUnit.SECONDS,
            LinkedBlockingDeque<Runnable>(),
            ThreadFactory { r ->
                Thread(r, "ApmAsyncTask-" + mIndex.getAndIncrement())
            },
            RejectedExecutionHandler { r, executor -> executor.execute {} }).apply {
        // The only worker exits after 15 seconds idle and is recreated by the next execute call.
        allowCoreThreadTimeOut(true)
    }

    fun execute(runnable: Runnable) {
        executor.execute(runnable)
    }

    fun schedule(runnable: Runnable, delay: Long) {
        ApmLogs.logger.i(TAG, "schedule :: delay = $delay")
        scheduledExecutor.schedule(runnable, delay, TimeUnit.MILLISECONDS)
    }

    fun scheduleAtFixedRate(runnable: Runnable, initialDelay: Long, period: Long) {
        ApmLogs.logger.i(TAG, "scheduleAtFixRate :: delay = $period")
        // Runs every period milliseconds after initialDelay. Under ScheduledExecutorService rules,
        // an exception thrown by the runnable cancels all later runs.
        scheduledExecutor.scheduleAtFixedRate(runnable, initialDelay, period, TimeUnit.MILLISECONDS)
    }

}
