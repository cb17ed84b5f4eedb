/*
 * Runs work either on the Android main thread, through a Handler bound to the main looper, or on a
 * private thread pool. initDelayed and postDelayed run the work inline when already on the main
 * thread with no delay, and post it otherwise, so the work ends up on the main thread either way.
 * post and runOnMain are zero-delay aliases. executeOnPool, execute and runAsync all hand work to
 * the pool.
 */
package app.scheduling

import android.os.Handler
import android.os.Looper
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.RejectedExecutionHandler
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

object MainDispatcher {
    /**
     * With an unbounded deque, the pool only grows past its one core thread if offering to the
     * queue fails. Idle threads, core included, exit after 10 seconds.
     */
    private val executor: ThreadPoolExecutor = ThreadPoolExecutor(
        1,
        Runtime.getRuntime().availableProcessors() + 1,
        10, TimeUnit.SECONDS,
        LinkedBlockingDeque<Runnable>(),
        RejectedExecutionHandler { r, e ->
            requeueRejected(r, e)
        }
    ).apply {
        allowCoreThreadTimeOut(true)
    }
    private val mainHandler: Handler = Handler(Looper.getMainLooper())
    private fun requeueRejected(r: Runnable?, e: ThreadPoolExecutor?) {
        try {
            // Puts a rejected task straight into the pool's queue; any failure is only printed.
            e?.queue?.put(r)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    fun initDelayed(delay: Long = 0, init: () -> Unit) {
        // E.g. delay 0 on the main thread runs init before returning, while delay 0 from another
        // thread posts it, so it runs after the caller moves on.
        if (Thread.currentThread() == Looper.getMainLooper().thread && delay <= 0) {
            init()
        } else {
            mainHandler.postDelayed(init, delay)
        }
    }

    fun postDelayed(delay: Long = 0, r: Runnable) {
        if (Thread.currentThread() == Looper.getMainLooper().thread && delay <= 0) {
            r.run()
        } else {
            mainHandler.postDelayed(r, delay)
        }
    }

    fun post(r: Runnable) = postDelayed(0, r)

    // Runs block at once on the main thread, otherwise posts it there.
    fun runOnMain(block: () -> Unit) = initDelayed(0, block)

    fun ignore(action: (() -> Unit)) {

    }

    fun executeOnPool(init: () -> Unit) {
        executor.execute {
            init()
        }
    }

    fun execute(init: () -> Unit) = executeOnPool(init)

    fun runAsync(init: () -> Unit) = executeOnPool(init)
}
