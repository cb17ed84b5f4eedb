/*
 * Keeps one STS upload token for the APM reporter and fetches it with a blocking OkHttp GET to the
 * configured token URL. getToken serves the cached token while isValid accepts it and otherwise
 * refreshes it. Both entry points lock the same object, so concurrent callers cannot start two
 * fetches at once.
 */
package auth

import apm.sdk.ApmLogs
import apm.sdk.ApmSdk
import com.daltavia.apm.core.reporter.upload.token.TokenResult
import com.google.gson.Gson
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * APM 上传凭证：从 uploader.tokenServerUrl 取 STS token，缓存到过期前。
 */
object TokenManager {
    private val tag = TokenManager::class.java.simpleName
    /**
     * Created on the first refresh and reused for every fetch after it.
     */
    private val client by lazy { OkHttpClient() }

    @Volatile
    private var token: TokenResult? = null

    /**
     * 返回仍有效的缓存 token，否则向服务端请求新的。
     */
    @Synchronized
    fun getToken(): TokenResult? {
        val cached = token
        // getToken already holds the lock when it calls refreshToken, which takes the same lock
        // again; this works because JVM monitors are reentrant.
        return if (isValid(cached)) cached else refreshToken()
    }

    @Synchronized
    fun refreshToken(): TokenResult? {
        val url = ApmSdk.config.uploader.tokenServerUrl
        // With no token URL configured, the call returns null and leaves the cached token
        // untouched.
        if (url.isBlank()) {
            return null
        }
        return try {
            client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                val body = response.body?.string()
                val result = if (response.isSuccessful && !body.isNullOrBlank()) {
                    Gson().fromJson(body, TokenResult::class.java)
                } else {
                    null
                }
                // A reply without access_key_id, or a failed HTTP reply, clears the cache to null.
                // An exception skips this line, so the old token stays cached.
                token = result?.takeIf { !it.access_key_id.isNullOrEmpty() }
                token
            }
        } catch (e: Exception) {
            ApmLogs.logger.e(tag, "refreshToken :: failed, exp = ${e.message}")
            null
        }
    }

    /**
     * expiration 为过期时间戳（秒或毫秒）；没有 expiration 的 token 视为长期有效。
     */
    fun isValid(token: TokenResult?): Boolean {
        if (token == null || token.access_key_id.isNullOrEmpty()) {
            return false
        }
        val expiration = token.expiration ?: return true
        // Values below 10^11 are read as seconds; for example, a ten-digit expiration is
        // multiplied by 1000 before it is compared with the current milliseconds.
        val expireAt = if (expiration < 100_000_000_000L) expiration * 1000 else expiration
        return System.currentTimeMillis() < expireAt
    }
}
