/*
 * Runs blocks off the caller's thread on one shared pool.
 */
package app.gift.util

import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

internal object BackgroundExecutor {

    /**
     * With an unbounded queue, only the single core thread ever runs, and later tasks wait in
     * order.
     */
    private val executor = ThreadPoolExecutor(
        1,
        5,
        10,
        TimeUnit.SECONDS,
        LinkedBlockingQueue()
    )

    init {
        executor.allowCoreThreadTimeOut(true)
    }

    fun execute(block: () -> Unit) {
        executor.execute {
            block()
        }
    }
}
