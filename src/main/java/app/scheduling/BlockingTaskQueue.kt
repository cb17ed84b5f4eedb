/*
 * A bounded FIFO of Runnables drained by one worker loop, which is submitted to the shared cached
 * pool from QueueFactory. start() must run before enqueue(): until then, and after the queue is
 * destroyed, tasks are dropped with a log line. The worker takes each item and runs it either
 * inline or on the main thread, as the Scheduler selects. The RateLimiter then paces the next
 * take. The volatile running and destroyed flags are the state shared between callers and the
 * worker, and once destroyed is set, start() refuses to run again.
 */
package app.scheduling

import app.logging4.LogChannels
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Future
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

internal class BlockingTaskQueue(
    limit: Int = 50,
    private val scheduler: Scheduler = Scheduler.DEFAULT,
    private val frequency: RateLimiter = RateLimiter.ZERO
) : TaskQueue {
    /**
     * Future of the worker loop, kept so destroy() can cancel it.
     */
    private var task: Future<*>? = null

    @Volatile
    private var running = false

    @Volatile
    private var destroyed = false

    private val tag = BlockingTaskQueue::class.java.simpleName
    /**
     * put() blocks the caller when limit items are waiting, e.g. with the default 50 a 51st
     * enqueue waits until the worker takes one.
     */
    private val queue: LinkedBlockingQueue<Runnable> = LinkedBlockingQueue(limit)

    @Throws(InterruptedException::class)
    private fun destroy() {
        if (!destroyed) {
            // Set before the rest of teardown so concurrent enqueue and start calls bail out at
            // once.
            destroyed = true
            LogChannels.COMMON.i(tag, "Queue destroying")
            running = false

            // Cleared first so the following put finds room instead of blocking on a full queue.
            queue.clear()
            queue.put(Runnable { LogChannels.COMMON.i(tag, "Queue exit") })

            // With false the worker thread is not interrupted.
            task?.cancel(false)
            LogChannels.COMMON.i(tag, "Queue destroyed")

        } else {
            LogChannels.COMMON.i(tag, "Queue already been destroyed")
        }
    }

    override fun enqueue(runnable: Runnable?) {
        if (destroyed) {
            LogChannels.COMMON.i(tag, "Queue already destroyed, won't accept any task")
            return
        }
        if (!running) {
            //queue has been stooped
            LogChannels.COMMON.w(tag, "Queue not start or has been stooped")
            return
        }
        // A null runnable is silently ignored.
        if (runnable != null)
            queue.put(runnable)
    }

    @Throws(InterruptedException::class)
    private fun executeInternal2(r: Runnable) {
        LogChannels.COMMON.i(tag, "executeInternal()")
        // The UI branch blocks the worker until the main thread has run r or 4 seconds pass. The
        // await result is ignored, so on timeout the loop moves on while r may still be pending on
        // the main thread.
        when (scheduler) {
            Scheduler.DEFAULT -> {
                r.run()
            }
            Scheduler.UI -> {
                //add to ui thread's queue
                val done = CountDownLatch(1)
                // Called from the worker thread, so this always posts. The finally counts down
                // even if r throws, ending the wait early.
                MainDispatcher.initDelayed {
                    try {
                        r.run()
                    } finally {
                        done.countDown()
                    }
                }
                // wait up to 4 seconds for the main thread to finish the item
                done.await(4L, TimeUnit.SECONDS)
            }
        }
    }

    override fun start() {
        //FIXME not safe
        when {
            destroyed -> {
                LogChannels.COMMON.i(tag, "Queue already destroyed")
                return
            }
            running -> {
                LogChannels.COMMON.i(tag, "Queue already started")
                return
            }
            else -> {
                LogChannels.COMMON.i(tag, "Queue start")
                running = true
                // Zeroing lastTime makes the first throttle after start skip its wait.
                frequency.reset()
                task =
                    QueueFactory.getExecutor().submit(Runnable {
                        try {
                            while (running) {
                                // take() blocks while the queue is empty, and running is only
                                // checked again after an item arrives.
                                val t = queue.take()
                                if (t != null) {
                                    try {
                                        executeInternal2(t)
                                    } catch (e: RuntimeException) {
                                        LogChannels.COMMON.e(tag, "Queue task failed: $e")
                                    }
                                    LogChannels.COMMON.i(tag, "Queue count")

                                    frequency.throttle()
                                }
                            }
                        } finally {
                            // Runs however the loop ends and destroys the queue for good.
                            LogChannels.COMMON.e(tag, "Queue exception")
                            //destroy on finally
                            destroy()
                        }
                    })
            }
        }
    }


}
