package com.daltavia.base.common.concurrent

import app.scheduling.MainDispatcher

/** Work for the main thread, at once or after a delay (MainDispatcher). */
object ThreadUtil {
    @JvmStatic
    fun postDelayed(delayMs: Long, block: () -> Unit) = MainDispatcher.postDelayed(delayMs, Runnable { block() })

    @JvmStatic
    fun runOnMain(block: () -> Unit) = MainDispatcher.post(Runnable { block() })
}
