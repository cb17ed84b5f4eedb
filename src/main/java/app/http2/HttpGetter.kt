/*
 * Performs a blocking GET with a JSON Accept header and returns the body of a 200 response, with
 * its lines joined without separators. Any other status throws an IOException, and the connection
 * is disconnected in finally either way.
 */
@file:JvmName("HttpGetter")

package app.http2

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL

@Throws(IOException::class)
fun get(urlString: String): String {
    var connection: HttpURLConnection? = null
    try {
        // 创建 URL 对象
        val url = URL(urlString)
        // 打开连接
        connection = url.openConnection() as HttpURLConnection
        // 设置请求方法为 GET
        connection.requestMethod = "GET"
        // 设置连接超时、读取超时时间（毫秒）
        connection.connectTimeout = 15000
        connection.readTimeout = 15000
        // 设置请求头
        connection.setRequestProperty("Accept", "application/json")
        // 获取响应码
        val responseCode = connection.responseCode
        // Any status other than 200 throws below, so the body of an error response is never read.
        if (responseCode == HttpURLConnection.HTTP_OK) {
            // 读取响应体
            return BufferedReader(InputStreamReader(connection.inputStream)).useLines { lines ->
                lines.joinToString("")
            }
        } else {
            throw IOException("HTTP error code: $responseCode")
        }
    } finally {
        // 确保关闭连接
        connection?.disconnect()
    }
}
