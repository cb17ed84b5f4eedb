package app.scheduling

/**
 * Runs block on the shared background pool; the caller never waits for it.
 */
fun postIO(block: () -> Unit) = MainDispatcher.executeOnPool(block)

/**
 * Runs block on the main thread: at once when already there, otherwise posted to the main looper.
 */
fun postMain(block: () -> Unit) = MainDispatcher.runOnMain(block)
