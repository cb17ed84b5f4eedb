package app.http2

import java.net.HttpURLConnection
import java.net.URL

/** Which HTTP answers are redirects, and where a redirected request goes next (at most 5 hops). */
object RedirectPolicy {
    private const val MAX_REDIRECTS = 5

    class Request(val url: String, val redirects: Int = 0)

    fun isRedirect(code: Int): Boolean = code == HttpURLConnection.HTTP_MOVED_PERM ||
        code == HttpURLConnection.HTTP_MOVED_TEMP || code == HttpURLConnection.HTTP_SEE_OTHER ||
        code == 307 || code == 308

    /** The request to the address the server points at; null past the hop limit or without a Location. */
    fun resolveRedirect(request: Request): Request? {
        if (request.redirects >= MAX_REDIRECTS) return null
        var connection: HttpURLConnection? = null
        return try {
            connection = URL(request.url).openConnection() as HttpURLConnection
            connection.instanceFollowRedirects = false
            connection.requestMethod = "HEAD"
            connection.connectTimeout = 15000
            connection.readTimeout = 15000
            val location = connection.getHeaderField("Location") ?: return null
            Request(URL(URL(request.url), location).toString(), request.redirects + 1)
        } catch (e: Exception) {
            null
        } finally {
            connection?.disconnect()
        }
    }
}
