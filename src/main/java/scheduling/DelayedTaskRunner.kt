package scheduling

import app.scheduling.MainDispatcher

/**
 * Main-thread scheduling under the names the callers write. Each runs the block on the main thread
 * after the delay (at once when already there with no delay), through MainDispatcher.initDelayed.
 */
object DelayedTaskRunner {
    fun runDelayed(delay: Long = 0, block: () -> Unit) = MainDispatcher.initDelayed(delay, block)

    fun postDelayed(delay: Long = 0, block: () -> Unit) = MainDispatcher.initDelayed(delay, block)

    fun runOnMainThread(delay: Long = 0, task: () -> Unit) = MainDispatcher.initDelayed(delay, task)
}

/** The same runner under the other name one caller writes. */
typealias MainThread = DelayedTaskRunner

fun postDelayed(delay: Long = 0, block: () -> Unit) = MainDispatcher.initDelayed(delay, block)

fun runOnMainThread(block: () -> Unit) = MainDispatcher.runOnMain(block)

/** Runs the block on the main thread after this many milliseconds. */
fun Long.delayInMs(block: () -> Unit) = MainDispatcher.initDelayed(this, block)
