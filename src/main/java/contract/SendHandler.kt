package contract

/** The thread a queued send's result is delivered on. */
typealias SendHandler = android.os.Handler
