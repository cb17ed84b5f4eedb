/*
 * Obtains a JWT access token for an app id and user id pair. It reuses a token cached in private
 * SharedPreferences while that token is still valid, and otherwise logs in over HTTP. A single
 * process-wide instance is created lazily from the application context. getValidAccessToken checks
 * the cached token, its expiry and its identity; when any check fails it calls login, which POSTs
 * JSON credentials, parses the reply and stores the new tokens and expiry for the next call. Both
 * suspend functions do their blocking work on Dispatchers.IO.
 */
package app.auth4

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import java.io.IOException
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL
import java.nio.charset.StandardCharsets
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

class JwtAuthenticator(context: Context) {

    /**
     * Holds access_token, refresh_token, expires_at in epoch seconds, app_id and user_id; login
     * writes them and getValidAccessToken reads them.
     */
    private val prefs: SharedPreferences =
        context.getSharedPreferences("jwt_auth_prefs", Context.MODE_PRIVATE)

    companion object JwtAuthenticatorProvider {
        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var INSTANCE: JwtAuthenticator? = null

        fun getInstance(context: Context): JwtAuthenticator {
            // Double-checked locking: the first read skips the lock once the instance is set, and
            // the second read inside synchronized stops two threads from both creating one. Only
            // the application context is kept, so no Activity is held.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: JwtAuthenticator(context.applicationContext).also { INSTANCE = it }
            }
        }
    }

    // 登录函数实现
    private suspend fun login(app_id: String, user_id: String): String {
        return withContext(Dispatchers.IO) {
            try {
                val url = URL("https://api-test.example:81/api/auth/login")
                with(url.openConnection() as HttpURLConnection) {
                    requestMethod = "POST"
                    setRequestProperty("Content-Type", "application/json")
                    setRequestProperty("Accept", "application/json")
                    // Must be true before the request body is written to outputStream.
                    doOutput = true
                    connectTimeout = 15000
                    readTimeout = 15000

                    // 构建请求体
                    val postData = JSONObject().apply {
                        put("app_id", app_id)
                        put("user_id", user_id)
                    }.toString()

                    // 发送请求
                    OutputStreamWriter(outputStream, StandardCharsets.UTF_8).use { writer ->
                        writer.write(postData)
                        writer.flush()
                    }

                    // 处理响应
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        val response = inputStream.bufferedReader().use { it.readText() }
                        val json = JSONObject(response)

                        // optInt gives 0 when "code" is absent, so such a body counts as success;
                        // getJSONObject, getString and getInt then throw JSONException if their
                        // fields are missing.
                        if (json.optInt("code") == 0) {
                            val data = json.getJSONObject("data")
                            val accessToken = data.getString("access_token")
                            val refreshToken = data.getString("refresh_token")
                            val expiresIn = data.getInt("expires_in")
                            // With expires_in 3600 at a current time of 1,000,000 s, expires_at
                            // becomes 1,003,600.
                            val expiresAt = System.currentTimeMillis() / 1000 + expiresIn

                            // 保存到 SharedPreferences
                            prefs.edit()
                                .putString("access_token", accessToken)
                                .putString("refresh_token", refreshToken)
                                .putLong("expires_at", expiresAt)
                                .putString("app_id", app_id)
                                .putString("user_id", user_id)
                                .apply()

                            return@with accessToken
                        } else {
                            throw IOException("API error: ${json.optString("msg")}")
                        }
                    } else {
                        throw IOException("HTTP error code: $responseCode")
                    }
                }
            } catch (e: Exception) {
                // Network, HTTP, API and JSON failures are all printed and then rethrown unchanged
                // to the caller of getValidAccessToken.
                e.printStackTrace()
                throw e // 抛出异常以便调用方处理
            }
        }
    }

    suspend fun getValidAccessToken(app_id: String, user_id: String): String = withContext(Dispatchers.IO) {
        val accessToken = prefs.getString("access_token", null)
        val expiresAt = prefs.getLong("expires_at", 0)
        val savedAppId = prefs.getString("app_id", "")
        val savedUserId = prefs.getString("user_id", "")
        val currentTime = System.currentTimeMillis() / 1000

        // The cached token must outlive the current time by more than 60 seconds and match both
        // ids; expires_at 1,003,600 is reused only while now is below 1,003,540. A missing
        // expires_at reads as 0 and forces a login.
        if (accessToken != null && expiresAt > currentTime + 60 && savedAppId == app_id && savedUserId == user_id) {
            return@withContext accessToken
        }

        return@withContext login(app_id, user_id)
    }
}
