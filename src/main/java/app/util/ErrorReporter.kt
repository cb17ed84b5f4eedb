/*
 * Holds settable providers for a debug flag and a context, and forwards errors to a reporter. An
 * error reported before any reporter exists is kept and delivered when setReporter is called.
 */
package app.util

import android.annotation.SuppressLint
import android.content.Context

@Suppress("unused")
object ErrorReporter {

    /**
     * Only the latest pending error is kept; each earlier one is overwritten.
     */
    private var pendingError: Throwable? = null

    private var debugProvider: (() -> Boolean)? = null

    fun setDebugProvider(provider: () -> Boolean) {
        debugProvider = provider
    }

    val isDebug: Boolean
        get() = debugProvider?.invoke() ?: false

    private var contextProvider: (() -> Context)? = null

    fun setContextProvider(provider: () -> Context) {
        contextProvider = provider
    }

    val context: Context?
        get() = contextProvider?.invoke()

    private var reporter: ((Throwable) -> Unit)? = null

    fun setReporter(reporter: (Throwable) -> Unit) {
        this.reporter = reporter
        pendingError?.let {
            reporter.invoke(it)
        }
        pendingError = null
    }

    @SuppressLint("CheckResult")
    fun report(e: Throwable) {
        reporter?.invoke(e) ?: run {
            pendingError = e
        }
    }
}
