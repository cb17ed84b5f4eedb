/*
 * Manages an API access token for per-account requests: it caches the token in memory, persists it
 * and its expiry in a key-value store under keys built from the session uid, and refreshes it
 * through a token provider. refreshToken throttles refreshes by elapsed time since the last
 * attempt and uses double-checked locking so that concurrent callers trigger only one provider
 * call. After each attempt it records the outcome and publishes the result code to AppState.
 * authenticate first asks for a refresh, then retries the refused request with the current token
 * and a fresh nonce, or gives up by returning null.
 */
package auth.token

import android.os.SystemClock
import app.device.NetworkConnectivity
import app.storage4.KvStoreManager
import auth2.AuthBean
import dns.httpdns.AliyunDns as AppState
import dns.httpdns.LoggerHolder
import app.network4.ApiService
import app.network4.AuthManager
import auth.refresh.TokenRefresher as TokenProvider
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import session.SessionCache
import java.util.UUID

class TokenAuthenticator(
    private val apiService: ApiService,
    tokenProvider: TokenProvider?
) : AuthManager(tokenProvider) {

    /**
     * In-memory copy of the token; while it is null or blank, loadToken reads the store again.
     */
    private var token: String? = null
    /**
     * Set only after a code-400 refresh with no token for a non-blank account. Until invalidate
     * resets it, this flag blocks refreshes and retries.
     */
    private var isForbidden = false

    /**
     * Elapsed-realtime stamp of the last refresh attempt, successful or not. It is volatile so
     * that the check made outside the lock sees writes made inside it.
     */
    @Volatile
    private var lastRefreshTime: Long = 0

    private val tag = TokenAuthenticator::class.java.simpleName


    /**
     * Wall-clock expiry in milliseconds, written by saveExpireTime and overwritten from the store
     * on every loadExpireTime.
     */
    private var tokenExpireTime: Long? = 0L

    override fun getAccessToken(): String {
        return loadToken()
    }

    /**
     * Whether or not a refresh ran, the result is always whatever loadToken returns afterwards.
     */
    override fun refreshToken(scene: String?): String {
        tokenProvider?.let { provider ->
            var code: Int
            // token未过期可以使用
            if (!isForbidden && isTokenExpired()) {
                LoggerHolder.logger.verboseWithUpload(tag, "refreshToken :: token is dirty, executing refresh :: ", upload = true)
                synchronized(this) {
                    if (!isForbidden && isTokenExpired()) {
                        val accountKey = getAccountKey()
                        // Being offline, a thrown exception and a null provider result all become
                        // code 0 with an empty AuthBean. They then take the blank-token path and
                        // only log a failure.
                        val pair = try {
                            if (NetworkConnectivity.isNetworkConnected(AppState.context)) {
                                provider.refreshToken(scene, accountKey, apiService.createHttpClient()) ?: (0 to AuthBean())
                            } else {
                                0 to AuthBean()
                            }
                        } catch (e: Exception) {
                            0 to AuthBean()
                        }
                        code = pair.first
                        val tokenBean: AuthBean? = pair.second
                        // The stamp is set even on failure, so a failed refresh is not tried again
                        // until the interval has passed again.
                        lastRefreshTime = SystemClock.elapsedRealtime()
                        if (tokenBean?.code == 50200) {
                            LoggerHolder.logger.d(tag, "refreshToken :: synchronized : refresh : refresh fail：：50200, token = $tokenBean")
                            // A bean code of 50200 clears both the cached and the stored token.
                            saveToken("")
                        } else {
                            if (tokenBean?.token.isNullOrBlank()) {
                                if (code == 400) {
                                    LoggerHolder.logger.w(tag, "refreshToken :: synchronized :: refresh : request is forbidden")
                                    isForbidden = accountKey.isNotBlank()
                                } else {
                                    LoggerHolder.logger.errorWithUpload(tag, "refreshToken :: synchronized : refresh : refresh failed, token is empty", upload = true)
                                }
                            } else {
                                LoggerHolder.logger.debugWithUpload(tag, "refreshToken :: synchronized : refresh : refresh success", upload = true)
                                saveToken(tokenBean?.token)
                                // tokenTime is taken as minutes. For example, tokenTime 30 gives
                                // now + 30 × 60 × 1000 = now + 1,800,000 ms.
                                saveExpireTime(System.currentTimeMillis() + tokenBean?.tokenTime!! * 60 * 1000)
                            }
                        }
                        // The code is posted and applyAuth runs after every attempt inside the
                        // lock, failed ones included.
                        AppState.statusLiveData.postValue(tokenBean?.code)
                        AppState.applyAuth(tokenBean)
                    } else {
                        LoggerHolder.logger.v(tag, "refreshToken :: synchronized : token already be refreshed")
                    }
                }
            } else {
                LoggerHolder.logger.w(tag, "refreshToken :: token is not dirty, skip refresh...")
            }
        } ?: run {
            LoggerHolder.logger.w(tag, "refreshToken :: tokenProvider is null")
        }
        return loadToken()
    }


    override fun authenticate(route: Route?, response: Response): Request? {
        refreshToken(null)
        // Returning null tells OkHttp to stop retrying and deliver the 401 response to the caller;
        // so does a token equal to the one the server just refused.
        return if (!isForbidden && loadToken().isNotBlank() && loadToken() != response.request.header("Authorization")) {
            LoggerHolder.logger.d(tag, "authenticate :: re call with token : url = " + response.request.url.encodedPath)
            // The refused response is closed before the retry is built, and any error from closing
            // is swallowed.
            runCatching { response.close() }
            val builder = response.request.newBuilder()
            // The nonce is a random UUID with its dashes removed, which leaves 32 hex characters.
            val nonce = UUID.randomUUID().toString()
            // The rebuilt request passes through the API service's interceptor chain before OkHttp
            // sends it.
            return builder
                .header("Noncestr", nonce.replace("-", ""))
                .header("Authorization", loadToken())
                .build()?.let { apiService.interceptorChain.interceptRequest(it) }
        } else {
            LoggerHolder.logger.e(tag, "authenticate :: cant request, isForbiddenRequest = $isForbidden")
            null
        }
    }

    fun getAccountKey(): String {
        // With no uid the account key is empty, and isForbidden then cannot become true.
        return SessionCache.uid ?: "".toString()
    }

    /**
     * Measures time since the last refresh attempt against the configured interval, not against
     * the stored expiry. For example, with an interval of 60000 and lastRefreshTime 0, an uptime
     * of 90000 counts as expired.
     */
    fun isTokenExpired() = SystemClock.elapsedRealtime() - lastRefreshTime > apiService.config.apiConfig.getTokenRefreshInterval()


    fun loadToken(): String {
        if (token.isNullOrBlank()) {
            token = KvStoreManager.getStore().getString(tokenKey())
        }
        return token ?: ""
    }

    fun saveToken(value: String?) {
        token = value
        // A null value is stored as an empty string, which makes the next loadToken read the store
        // again.
        KvStoreManager.getStore().putString(tokenKey(), token ?: "")
    }

    /**
     * 获取token有效期
     */
    override fun getExpiryTime(): Long {
        return loadExpireTime()
    }

    /**
     * 加载token有效期
     */
    fun loadExpireTime(): Long {
        tokenExpireTime = KvStoreManager.getStore().getLong(tokenTimeKey())
        return tokenExpireTime ?: 0L
    }

    /**
     * 保存token有效期
     */
    fun saveExpireTime(value: Long) {
        tokenExpireTime = value
        KvStoreManager.getStore().putLong(tokenTimeKey(), tokenExpireTime)
    }

    /** 清除token和过期时间 */
    override fun invalidate() {
        LoggerHolder.logger.i(tag, "clear :: cleared token")
        token = ""
        tokenExpireTime = 0L
        isForbidden = false
    }

    /**
     * Keys are scoped by account key, so each uid keeps its own token and expiry.
     */
    fun tokenKey() = "mi_api_token_${getAccountKey()}"


    fun tokenTimeKey() = "mi_api_token_time_${getAccountKey()}"
}
