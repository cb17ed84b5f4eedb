package app.scheduling

/**
 * Runs block on MainDispatcher's pool; the caller does not wait for it.
 */
fun comeFrom(block: () -> Unit) = MainDispatcher.executeOnPool(block)
