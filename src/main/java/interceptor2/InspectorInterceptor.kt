/*
 * Runs each request and response through registered HttpInterceptor decorators and tells
 * RequestCallback inspectors when a request starts, fails, or gets a JSON response, identifying
 * each call by its Noncestr header. interceptRequest also stores every non-blank request header in
 * a shared map, which getCapturedHeaders exposes as a live map. Start and response notifications
 * run on a cached thread pool, while failures are reported on the calling thread. Both lists are
 * copy-on-write, so decorators and inspectors can be added while calls are in flight.
 */
package interceptor2

import app.http.listener.RequestCallback
import network.interceptor.HttpInterceptor
import okhttp3.HttpUrl
import okhttp3.Request
import okhttp3.Response
import dns.httpdns.LoggerHolder
import app.util.JsonUtils
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors

class InspectorInterceptor : BaseInterceptor() {

    private val tag = InspectorInterceptor::class.java.simpleName
    private val executor = Executors.newCachedThreadPool()
    private val decorators = CopyOnWriteArrayList<HttpInterceptor>()
    private val inspectors = CopyOnWriteArrayList<RequestCallback>()

    /**
     * Returns an empty string when the header is absent.
     */
    fun getNonceStr(request: Request): String {
        return request.header("Noncestr") ?: ""
    }

    private val capturedHeaders = ConcurrentHashMap<String, String>()

    override fun interceptRequest(request: Request): Request? {
        var real: Request? = null
        // Every decorator receives the original request rather than the previous result, so only
        // the last decorator's output is kept. With decorators A then B, B's result is used. If
        // the last decorator returns null, the original request is used.
        decorators.forEach {
            real = it.interceptRequest(request)
        }
        val p = real ?: request
        // The nonce and the captured headers come from the original request, not the decorated
        // one.
        val nonce = getNonceStr(request)
        val url = copyUrl(p.url)
        executor.execute {
            inspectors.forEach {
                it.onRequestStart(nonce, url)
            }
        }

        // When the same header name appears again, on this request or a later one, the newer value
        // overwrites the stored one.
        request.headers.names().forEach { key ->
            val value = request.headers[key]
            value?.takeIf { !it.isBlank() }?.let {
                capturedHeaders.put(key, it)
            }
        }
        return real ?: request
    }

    /**
     * Returns the live concurrent map, not a snapshot.
     */
    fun getCapturedHeaders(): Map<String, String> {
        return capturedHeaders
    }

    override fun onRequestFailed(request: Request, t: Throwable) {
        inspectors.forEach {
            it.onFailure(getNonceStr(request), copyUrl(request.url), t)
        }
    }

    @Throws(IOException::class)
    override fun interceptResponse(request: Request, response: Response): Response? {
        var decorated: Response? = null
        // As with requests, each decorator sees the original response and only the last one's
        // non-null result is used.
        decorators.forEach {
            decorated = it.interceptResponse(response)
        }
        val self = decorated ?: response

        // The content-type check reads the original response. peekBody buffers the body without
        // consuming it, so the caller can still read it.
        if (response.header("content-type")?.contains("application/json") == true) {
            val body = response.peekBody(Int.MAX_VALUE.toLong()).string()
            // the body is read here, the inspectors are notified on the executor
            executor.execute {
                LoggerHolder.getLogger().v(
                    tag,
                    "dispatchResponse :: url = ${request.url.encodedPath} : content-type = ${response.header("content-type")}, code = ${response.code}, body = $body"
                )
                // A body that does not parse to a JSON object skips the inspectors and is only
                // logged as an error.
                val json = JsonUtils.toJsonObject(body)
                if (json != null) {
                    inspectors.forEach {
                        // The HTTP code and message come from the decorated response, while the
                        // code (default 0), error and data fields come from the original body.
                        it.onResponse(
                            getNonceStr(request),
                            copyUrl(request.url),
                            self.code,
                            self.message, json.optInt("code", 0), json.optString("error"),
                            json.optJSONObject("data")
                        )
                    }
                } else {
                    LoggerHolder.getLogger().e(tag, "dispatchResponse :: detach irregular response body from ${request.url}")
                }
            }
        }

        return self
    }

    /**
     * Builds a new HttpUrl from the same components for each listener call.
     */
    fun copyUrl(url: HttpUrl): HttpUrl {
        return url.newBuilder().build()
    }

    fun addInspector(inspector: RequestCallback) {
        inspectors.add(inspector)
    }

    fun addDecorator(decorator: HttpInterceptor) {
        decorators.add(decorator)
    }

}
