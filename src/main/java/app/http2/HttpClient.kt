/*
 * Sends a JSON POST on the IO dispatcher and returns the body of a 200 response as one string,
 * following redirects with RedirectPolicy. Each pass of the loop opens a new connection for the
 * current request, writes the same body and reads the status. If the status is a redirect and
 * RedirectPolicy resolves it to a new request, that request replaces the current one and the loop
 * runs again. Any other non-200 status raises an IOException carrying the error stream text, and
 * the finally block disconnects the latest connection.
 */
package app.http2

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL
import java.nio.charset.StandardCharsets
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object HttpClient {

    /**
     * headers may be null; its entries are set after the two default headers, so a caller's
     * Content-Type or Accept replaces the default value.
     */
    suspend fun post(url: String, requestBody: String, headers: Map<String, String>?): String {
        return withContext(Dispatchers.IO) {
            var connection: HttpURLConnection? = null
            var request = RedirectPolicy.Request(url)
            try {
                // The loop leaves only by returning the body or throwing; a followed redirect just
                // swaps the request and starts another pass.
                while (true) {
                    // 打开连接
                    val obj = URL(request.url)
                    val currentConnection = obj.openConnection() as HttpURLConnection

                    // 设置请求方法为 POST
                    currentConnection.requestMethod = "POST"
                    // Each timeout is 15000 ms, one for connecting and one for each read.
                    currentConnection.connectTimeout = 15000
                    currentConnection.readTimeout = 15000

                    // 设置请求头
                    currentConnection.setRequestProperty("Content-Type", "application/json")
                    currentConnection.setRequestProperty("Accept", "application/json")
                    headers?.forEach { (key, value) ->
                        currentConnection.setRequestProperty(key, value)
                    }

                    // 启用输出流
                    currentConnection.doOutput = true
                    // Only the latest connection is kept for the finally block; earlier
                    // connections left behind by redirects are disconnected before the next hop.
                    connection = currentConnection

                    // 写入请求体
                    OutputStreamWriter(connection.outputStream, StandardCharsets.UTF_8).use { writer ->
                        writer.write(requestBody)
                        writer.flush()
                    }

                    // 获取响应码
                    val responseCode = connection.responseCode
                    // Only exactly 200 counts as success; a 201 or 204 goes to the else branch and
                    // throws unless RedirectPolicy treats it as a redirect.
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        // 成功，读取响应体
                        val response = StringBuilder()
                        BufferedReader(InputStreamReader(connection.inputStream)).use { reader ->
                            var line: String?
                            while (reader.readLine().also { line = it } != null) {
                                // readLine strips line terminators, so a body of "a\nb" comes back
                                // as "ab"; the stream is decoded with the platform default
                                // charset.
                                response.append(line)
                            }
                        }
                        return@withContext response.toString()
                    } else {
                        // resolveRedirect is called only for codes that isRedirect accepts; if it
                        // returns null, the redirect cannot be followed and the status is handled
                        // as an error.
                        val redirectRequest = if (RedirectPolicy.isRedirect(responseCode)) {
                            RedirectPolicy.resolveRedirect(request)
                        } else {
                            null
                        }
                        if (redirectRequest != null) {
                            // 处理重定向
                            currentConnection.disconnect()
                            // The next pass opens a new connection to the new URL and sends the
                            // whole body again with POST.
                            request = redirectRequest
                        } else {
                            // 请求失败，读取错误信息
                            val errorMessage = if (connection.errorStream != null) {
                                val error = StringBuilder()
                                BufferedReader(InputStreamReader(connection.errorStream)).use { reader ->
                                    var line: String?
                                    while (reader.readLine().also { line = it } != null) {
                                        error.append(line)
                                    }
                                }
                                error.toString()
                            } else {
                                "Unknown error"
                            }
                            // The message holds the status and the joined error body, or "Unknown
                            // error" when there is no error stream; finally still disconnects.
                            throw IOException("HTTP error code: $responseCode, message: $errorMessage")
                        }
                    }
                }
                // Never reached, because the loop body only returns or throws.
                @Suppress("UNREACHABLE_CODE")
                throw IllegalStateException("unreachable")
            } finally {
                // 确保关闭连接
                connection?.disconnect()
            }
        }
    }

}
