/*
 * Abstract OkHttp Authenticator that keeps an optional TokenRefresher and leaves token access,
 * expiry, refresh and invalidation to subclasses.
 */
package app.network4

import auth.refresh.TokenRefresher
import okhttp3.Authenticator

abstract class AuthManager(val tokenProvider: TokenRefresher?) : Authenticator {

    abstract fun getAccessToken(): String?
    abstract fun getExpiryTime(): Long
    abstract fun refreshToken(scene: String? = null): String?
    abstract fun invalidate()
}
