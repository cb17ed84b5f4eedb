/*
 * Declares three hooks around an HTTP call: rewriting the outgoing request, reporting a failure
 * with its cause, and rewriting the response, which may throw IOException.
 */
package interceptor2

import okhttp3.Request
import okhttp3.Response
import java.io.IOException

abstract class BaseInterceptor {
    abstract fun interceptRequest(request: Request): Request?
    abstract fun onRequestFailed(request: Request, t: Throwable)

    @Throws(IOException::class)
    abstract fun interceptResponse(request: Request, response: Response): Response?
}
