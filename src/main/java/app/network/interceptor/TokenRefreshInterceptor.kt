package app.network.interceptor

import app.network4.ApiService
import dns.httpdns.LoggerHolder
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Refreshes the token before a request once its stored expiry time has passed, and sends the
 * request with the refreshed token.
 */
class TokenRefreshInterceptor(private val apiService: ApiService) : Interceptor {

    private val tag = "TokenRefreshInterceptor"

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val authManager = apiService.getAuthManager()
        val expiry = authManager.getExpiryTime()
        if (expiry > 0 && System.currentTimeMillis() >= expiry) {
            LoggerHolder.logger.i(tag, "intercept :: token expired, refreshing")
            val token = authManager.refreshToken(null)
            if (!token.isNullOrBlank()) {
                return chain.proceed(request.newBuilder().header("Authorization", token).build())
            }
        }
        return chain.proceed(request)
    }
}
