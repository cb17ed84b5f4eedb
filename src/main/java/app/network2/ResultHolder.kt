/*
 * Connects a callback-completed request to coroutines through a CompletableDeferred that receives
 * an ApiResponse, or null on failure. await stores the caller's options and then suspends until a
 * result arrives. onResponse completes the deferred and then, when autoHandleError is set, marks
 * unsuccessful responses as consumed.
 */
package app.network2

import java.net.URL
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CompletableDeferred

class ResultHolder<T>() {
    private val channel = CompletableDeferred<ApiResponse<T>?>()
    private val ignoreFailure: AtomicBoolean = AtomicBoolean(false)
    private val autoHandleError: AtomicBoolean = AtomicBoolean(true)
    private var errorMessage: String = ""

    suspend fun await(
            ignoreFailure: Boolean = false,
            autoHandleError: Boolean = true,
            errorMsg: String = ""
    ): ApiResponse<T>? {
        // These options are read by onResponse; if the response arrives before await is called,
        // the default autoHandleError of true applies.
        this.ignoreFailure.set(ignoreFailure)
        this.autoHandleError.set(autoHandleError)
        errorMessage = errorMsg
        return channel.await()
    }

    fun onResponse(response: ApiResponse<T>) {
        // The deferred accepts only its first value, so any later completion has no effect on what
        // await returns.
        channel.complete(response)
        if (autoHandleError.get() && !response.isSuccessful) {
            response.markConsumed()
        }
    }

    fun handleFailure(throwable: Throwable, url: URL): Boolean {
        // A failure reaches awaiting callers as null; the return value is true only if this call
        // was the one that completed the deferred.
        return channel.complete(null)
    }
}
