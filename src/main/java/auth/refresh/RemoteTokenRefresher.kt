/*
 * Refreshes the user's token by posting the stored user id and token, plus the scene, as JSON to
 * the configured authorization endpoint, then maps the reply into an AuthBean. The returned pair
 * holds 0 when stored credentials are missing, otherwise the HTTP status code. The call is
 * synchronous on the given client, so network failures reach the caller as IOException.
 */
package auth.refresh

import app.domain.DomainUtil
import app.storage4.KvStoreManager
import app.text.isNullish
import app.util.JsonUtils
import auth2.AuthBean
import com.daltavia.base.network.legacy.auth.bean.AuthorizationBean
import com.daltavia.base.network.legacy.bean.ResponseWrapper
import dns.httpdns.AliyunDns
import dns.httpdns.LoggerHolder
import java.io.IOException
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import com.google.gson.reflect.TypeToken

class RemoteTokenRefresher : TokenRefresher {

    @JvmField
    val TAG = RemoteTokenRefresher::class.java.simpleName


    @Throws(IOException::class)
    override fun refreshToken(
        scene: String?,
        uid: String,
        client: OkHttpClient,
    ): Pair<Int, AuthBean?>? {
        // The id sent comes from this stored value, which shadows the uid parameter.
        val uid =
            KvStoreManager.getStore().getString("pre_local_user_id")
        val token =
            KvStoreManager.getStore()
                .getString("pre_local_user_token")
        if (uid.isNullish() || token.isNullish()) {
            // 获取用户信息失败
            LoggerHolder.logger.e(TAG, "refreshToken :: unable to refresh token, user info is null")
            // No request is made in this case; callers get status 0 and an AuthBean whose fields
            // this method does not set.
            return 0 to AuthBean()
        }

        val url =
            DomainUtil.replaceApiUrl(AliyunDns.config.apiConfig.getServerUrl())
        // The base URL and API path are joined with exactly one slash, since any trailing slash on
        // the base and any leading slash on the path are trimmed first.
        val request = okhttp3.Request.Builder()
            .method(
                "POST", RequestBody.create(
                    "application/json".toMediaTypeOrNull(),
                    """
                            {
                                "code": "$token",
                                "id": "$uid",
                                "scene": "${scene ?: ""}"
                            }
                        """.trimIndent()
                )
            )
            .url(
                "${url.trimEnd('/')}/${AliyunDns.config.apiConfig.getAuthorizationApi().trimStart('/')}"
            )
            .build()

        val type = AuthResponseType().type
        client.newCall(request).execute().run {
            return if (isSuccessful && body != null) {
                val code = code
                val response = body?.string()
                LoggerHolder.logger.i(TAG, "refreshToken :: code = $code")
                val authResponse = JsonUtils.fromJson<ResponseWrapper<AuthorizationBean>>(
                    response,
                    type
                )
                // The token is taken from the top level first, then from data.token, and is an
                // empty string if both are null.
                val newToken = authResponse?.token ?: authResponse?.data?.token ?: ""
                val expireTime = authResponse?.data?.expired_minute
                val code2 = authResponse?.data?.code
                LoggerHolder.logger.i(TAG, "refreshToken :: success")
                // requestAuthCode keeps the stored token that was sent, next to the new token, the
                // expiry in minutes and both codes.
                code to AuthBean()
                    .apply {
                        this.token = newToken
                        this.tokenTime = expireTime
                        this.code = authResponse?.code
                        this.authCode = code2
                        this.requestAuthCode = token
                    }
            } else {
                LoggerHolder.logger.e(
                    TAG,
                    "refreshToken :: failed, code = $code, response = ${body?.string()}"
                )
                // A non-2xx reply or one without a body still returns the HTTP code, with an
                // AuthBean left unset.
                code to AuthBean()
            }
        }
    }

    /**
     * Keeps the generic wrapper type at runtime so JsonUtils can parse the reply as
     * ResponseWrapper<AuthorizationBean>.
     */
    private class AuthResponseType : TypeToken<ResponseWrapper<AuthorizationBean>>()
}
