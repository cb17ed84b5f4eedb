package callback

/**
 * Hands one result back to the caller that asked for it (route builders, join requests).
 */
fun interface ResultCallback<T> {
    fun onResult(result: T)
}
