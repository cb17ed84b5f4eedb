package app.dialog.state

class RetryTimer {
    var count = 10

    var timeout = 30000L
    /**
     * Timing starts when the object is constructed, not when a retry begins.
     */
    var startTime = System.currentTimeMillis()

    var status: Int? = 0

    /** The pause between two tries, in ms (the top recommendation dialog sets 100). */
    var retryDelay = 0L

    fun setDelay(delay: Long) {
        retryDelay = delay
    }
    /**
     * Strictly greater than timeout: exactly 30000 ms elapsed is not yet timed out.
     */
    val isTimedOut: Boolean
    get() = (System.currentTimeMillis() - startTime) > timeout
}
