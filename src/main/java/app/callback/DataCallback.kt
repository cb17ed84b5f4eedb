package app.callback

/**
 * Handed to a list data source with its page request: the source passes it a block to run on the
 * main thread (UiKitRecyclerViewPage hands in its doUI).
 */
typealias DataCallback<T> = (() -> T) -> Unit
