/*
 * Serves WebView resource requests either from a locally downloaded bundle directory or by
 * fetching them again from a rewritten host. interceptLocal is the entry point. It falls back to
 * shouldInterceptRemote when the local HTML config has its switch off, when the path cannot be
 * parsed, or when the path has no known extension. shouldInterceptRemote proxies only URLs that
 * DomainUtil accepts as resource URLs. Known extensions go to loadLocalFile, which resolves the
 * path under the dist directory of cacheConfig and refuses anything that resolves outside it.
 * Failures come back as null rather than as exceptions.
 */
package app.imagepicker

import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import app.cache.error.SyteTiaDownloader
import app.domain.DomainUtil
import app.log4.Logger2
import com.cydanix.core.common.data.config.ClientLocalHtmlConfigBean
import com.daltavia.feature.webview.local.SyteTiaConfigBean
import webview.WebViewManager
import java.io.File
import java.io.FileInputStream
import java.net.HttpURLConnection
import java.net.URI
import java.net.URL

class WebResourceInterceptor {

    companion object {
        private const val TAG = "WVRequestInterceptor"
    }

    /**
     * Read once when the interceptor is constructed, so loadLocalFile keeps using this snapshot
     * for the object's lifetime; null turns every local lookup into a null result.
     */
    val cacheConfig: SyteTiaConfigBean? = SyteTiaDownloader.getLocalConfig()

    // 获取本地 Html 配置
    val localHtmlConfig: ClientLocalHtmlConfigBean?
        get() = WebViewManager.getConfig().getAppConfigFun?.invoke()

    /**
     * Proxies only URLs that DomainUtil classifies as resource URLs; a null request, a null URL or
     * any other URL yields null.
     */
    fun shouldInterceptRemote(request: WebResourceRequest?): WebResourceResponse? {
        val urlStr = request?.url?.toString() ?: return null
        if (DomainUtil.isResourceUrl(urlStr)) {
            return fetchRemoteResponse(request)
        }

        return null
    }

    /**
     * Fetches the request again from the URL returned by DomainUtil.replaceAnyDomain, copying the
     * original request headers, and streams the body back without buffering it. If the rewrite
     * leaves the URL unchanged it returns null instead of fetching the same address itself.
     */
    fun fetchRemoteResponse(request: WebResourceRequest): WebResourceResponse? {
        val urlStr = request.url.toString()
        val newUrl = DomainUtil.replaceAnyDomain(urlStr)
        if (newUrl == urlStr) return null

        var response: WebResourceResponse? = null
        try {
            val url = URL(newUrl)
            val conn = url.openConnection() as HttpURLConnection
            conn.instanceFollowRedirects = true
            conn.useCaches = false
            conn.connectTimeout = 8000 // 设置连接超时
            conn.readTimeout = 8000 // 设置读取超时

            // 添加请求头
            for ((key, value) in request.requestHeaders) {
                conn.setRequestProperty(key, value)
            }

            conn.connect()

            // The MIME type is the part of Content-Type before the first semicolon, e.g.
            // "text/css; charset=UTF-8" gives "text/css"; with no header it is guessed from the
            // URL suffix.
            val mimeType = conn.contentType?.split(";")?.getOrNull(0) ?: guessMimeType(newUrl)
            // The charset is taken from the first charset= parameter with quotes stripped, e.g.
            // charset="ISO-8859-1" gives ISO-8859-1; without one it defaults to utf-8.
            val encoding = conn.contentType?.split(";")?.map { it.trim() }
                ?.firstOrNull { it.startsWith("charset=", ignoreCase = true) }
                ?.substringAfter("=")?.trim('"') ?: "utf-8"

            // Any status of 400 or above returns null, so an error page is never returned as the
            // resource body.
            if (conn.responseCode >= 400) {
                conn.errorStream?.close()
                conn.disconnect()
                return null
            }

            // The stream stays open and is owned by the returned response, which is why this path
            // does not disconnect the connection.
            val inputStream = conn.inputStream

            val webResponse = WebResourceResponse(mimeType, encoding, inputStream)

            // 设置响应头
            val headers = conn.headerFields
            // 过滤掉 null 键
            val responseHeaders = headers?.filterKeys { it != null }?.mapValues { it.value.joinToString("; ") }
            // A header with several values becomes one string joined with "; ", e.g. two
            // Set-Cookie values merge into a single entry.
            webResponse.responseHeaders = responseHeaders
            response = webResponse
        } catch (e: Exception) {
            // A connect or read timeout (8 seconds each), a malformed URL or an I/O error leaves
            // response null, so the caller gets null.
            e.printStackTrace()
        }

        return response
    }

    /**
     * The switch check comes before the null checks, so when the config is disabled even a null
     * view goes to the remote path, which returns null for a null request.
     */
    fun interceptLocal(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
        val urlString = request?.url?.toString()
        // Copied into a local because the property calls the config function again on every
        // access.
        val localHtmlConfig = localHtmlConfig

        if (localHtmlConfig != null && !localHtmlConfig.switch) {
            return shouldInterceptRemote(request)
        }

        if (view == null || urlString == null) {
            SyteTiaDownloader.getLogger()?.d(TAG, "View or URL is null, skip interception.")
            return null
        }

        val path = parsePath(urlString)
        if (path.isEmpty()) {
            SyteTiaDownloader.getLogger()?.d(TAG, "Failed to parse path from URL: $urlString")
            return shouldInterceptRemote(request)
        }

        SyteTiaDownloader.getLogger()?.d(TAG, "shouldInterceptRequest::request url: $urlString")

        // Suffix matching here is case-sensitive, unlike guessMimeType, so /logo.PNG goes remote.
        // JavaScript is labelled text/javascript here but application/javascript in guessMimeType.
        return when {
            path.endsWith(".js") -> loadLocalFile(path, "text/javascript")
            path.endsWith(".css") -> loadLocalFile(path, "text/css")
            path.endsWith(".html") -> loadLocalFile(path, "text/html")
            path.endsWith(".webp") -> loadLocalFile(path, "image/webp")
            path.endsWith(".png") -> loadLocalFile(path, "image/png")
            path.endsWith(".jpg") || path.endsWith(".jpeg") -> loadLocalFile(path, "image/jpeg")
            path.endsWith(".gif") -> loadLocalFile(path, "image/gif")
            path.endsWith(".svg") -> loadLocalFile(path, "image/svg+xml")
            else -> {
                SyteTiaDownloader.getLogger()?.d(TAG, "No interception for path: $path")
                shouldInterceptRemote(request)
            }
        }

    }

    /**
     * Used only when the server sends no Content-Type; unmatched suffixes fall back to
     * application/octet-stream. It tests the whole URL, so a query such as a.png?x=1 does not
     * match.
     */
    fun guessMimeType(url: String): String {
        return when {
            url.endsWith(".js", ignoreCase = true) -> "application/javascript"
            url.endsWith(".css", ignoreCase = true) -> "text/css"
            url.endsWith(".png", ignoreCase = true) -> "image/png"
            url.endsWith(".jpg", ignoreCase = true) || url.endsWith(".jpeg", ignoreCase = true) -> "image/jpeg"
            url.endsWith(".gif", ignoreCase = true) -> "image/gif"
            url.endsWith(".webp", ignoreCase = true) -> "image/webp"
            url.endsWith(".avif", ignoreCase = true) -> "image/avif"
            url.endsWith(".bmp", ignoreCase = true) -> "image/bmp"
            url.endsWith(".svg", ignoreCase = true) -> "image/svg+xml"
            url.endsWith(".ico", ignoreCase = true) -> "image/x-icon"
            url.endsWith(".ttf", ignoreCase = true) -> "font/ttf"
            url.endsWith(".otf", ignoreCase = true) -> "font/otf"
            url.endsWith(".woff", ignoreCase = true) -> "font/woff"
            url.endsWith(".woff2", ignoreCase = true) -> "font/woff2"
            url.endsWith(".mp4", ignoreCase = true) -> "video/mp4"
            url.endsWith(".webm", ignoreCase = true) -> "video/webm"
            url.endsWith(".mp3", ignoreCase = true) -> "audio/mpeg"
            url.endsWith(".wav", ignoreCase = true) -> "audio/wav"
            else -> "application/octet-stream"
        }
    }

    /**
     * Returns an empty string for a malformed URL or a URI with no path, and interceptLocal treats
     * that as a signal to go remote.
     */
    fun parsePath(url: String): String {
        return try {
            val uri = URI(url)
            uri.path ?: ""
        } catch (e: Exception) {
            SyteTiaDownloader.getLogger()?.e(TAG, "Failed to parse URL: $url")
            ""
        }
    }

    /**
     * File(baseDir, serverPath) places the leading-slash path under baseDir, e.g. /app/main.js
     * becomes dist/app/main.js. The result is null with no cache config, a missing file or any
     * error, and the encoding is fixed at UTF-8 even for images.
     */
    fun loadLocalFile(serverPath: String, mimeType: String): WebResourceResponse? {
        try {
            val config = cacheConfig ?: return null

            val baseDir = File(SyteTiaDownloader.getDistDir(config).toString())
            val file = File(baseDir, serverPath)
            Logger2.debug("WVRequestInterceptor", "serverPath: $serverPath")
            Logger2.debug("WVRequestInterceptor", "localPath: $file")

            // Both paths are canonicalised before comparing, so ".." segments are resolved and a
            // path that climbs out of the dist directory is rejected.
            if (!isInsideDir(baseDir, file)) {
                SyteTiaDownloader.getLogger()?.e(TAG, "fail::Path outside of cache dir: $serverPath")
                return null
            }

            if (file.exists()) {
                SyteTiaDownloader.getLogger()?.i(TAG, "success::Loading file from disk: $serverPath")
                return WebResourceResponse(mimeType, "UTF-8", FileInputStream(file))
            } else {
                SyteTiaDownloader.getLogger()?.e(TAG, "fail::File does not exist: $serverPath")
            }
        } catch (e: Exception) {
            SyteTiaDownloader.getLogger()?.e(TAG, "fail::Failed to load file: $serverPath")
        }
        return null
    }

    private fun isInsideDir(baseDir: File, file: File): Boolean {
        val basePath = baseDir.canonicalPath
        val filePath = file.canonicalPath
        // The trailing separator stops a sibling such as /dist2 from passing as inside /dist under
        // a plain prefix match.
        val prefix = if (basePath.endsWith(File.separator)) basePath else basePath + File.separator
        return filePath == basePath || filePath.startsWith(prefix)
    }
}
