/*
 * Adds two headers to each request it passes on, X-Timestamp and X-Sign, built from the request's
 * own parameters; the request's URL and body go on unchanged.
 */
package app.network.interceptor

import app.network4.ApiService
import app.util.Md5Util
import dns.httpdns.LoggerHolder
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.Response

/**
 * 业务签名：对请求的 query 与表单参数按名称排序拼接，加上时间戳后取 md5，放在 header 中。
 */
class BusinessSignInterceptor(private val apiService: ApiService) : Interceptor {

    private val tag = "BusinessSignInterceptor"

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val params = sortedMapOf<String, String>()
        val url = request.url
        for (name in url.queryParameterNames) {
            params[name] = url.queryParameter(name).orEmpty()
        }
        val body = request.body
        if (body is FormBody) {
            for (i in 0 until body.size) {
                // A form field named like a query parameter overwrites it, so only the form value
                // is signed.
                params[body.name(i)] = body.value(i)
            }
        }
        val timestamp = (System.currentTimeMillis() / 1000).toString()
        // The timestamp follows the last pair with no separator: a=1 and b=2 at second 1000 give
        // a=1&b=21000.
        val source = params.entries.joinToString("&") { "${it.key}=${it.value}" } + timestamp
        val sign = Md5Util.md5(source).orEmpty()
        LoggerHolder.logger.d(tag, "intercept :: ${url.encodedPath} sign = $sign")
        return chain.proceed(
            request.newBuilder()
                .header("X-Timestamp", timestamp)
                .header("X-Sign", sign)
                .build()
        )
    }
}
