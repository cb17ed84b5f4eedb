/*
 * Runs the repository's two Retrofit calls asynchronously, logs each outcome under the class tag,
 * and reduces it to a success flag plus a payload for the caller's lambda. checkToken reports the
 * server's error text; authenticate hands back the whole response body.
 */
package auth

import android.content.Context
import app.log4.Logger
import com.daltavia.core.common.api.ResponseBaseBean
import com.daltavia.feature.auth.ali.repository.data.AliAuthResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import wechat.auth.AuthParam

/**
 * AliAuthApi over the server's Alipay auth endpoints: a request counts as successful only when the
 * HTTP call succeeds and the body's code is 0.
 */
internal class AliAuthApiImpl(
    private val context: Context,
    private val repository: AliAuthRepository,
    private val logger: Logger
) : AliAuthApi {

    /**
     * Log tag; it comes from the class's simple name, so renaming the class changes the tag in the
     * logs.
     */
    private val tag = AliAuthApiImpl::class.java.simpleName

    /**
     * The `to` argument is sent as the ticket_id field of the result check.
     */
    override fun checkToken(to: String?, cb: (suc: Boolean, resp: String) -> Unit) {
        repository.checkToken(to).enqueue(object : Callback<ResponseBaseBean<Any?>> {
            override fun onResponse(call: Call<ResponseBaseBean<Any?>>, response: Response<ResponseBaseBean<Any?>>) {
                val body = response.body()
                // An HTTP 200 with a non-zero code, or a missing body, counts as failure; for
                // example, code 1 gives success = false.
                val success = response.isSuccessful && body?.code == 0
                logger.i(tag, "checkToken :: success = $success, code = ${body?.code}")
                // When the body is missing or has no error text, the callback gets an empty string
                // rather than null.
                cb(success, body?.error.orEmpty())
            }

            // Reached when the request could not complete, such as a network error; the exception
            // message, or an empty string, becomes the response text.
            override fun onFailure(call: Call<ResponseBaseBean<Any?>>, t: Throwable) {
                logger.e(tag, "checkToken :: failed : ${t.message}")
                cb(false, t.message.orEmpty())
            }
        })
    }

    override fun authenticate(mPageConfig: AuthParam, cb: (suc: Boolean, resp: AliAuthResponse) -> Unit) {
        repository.authenticate(
            mPageConfig.scene.value,
            mPageConfig.realName,
            mPageConfig.idCardNo,
            mPageConfig.source,
            mPageConfig.face,
            mPageConfig.meta_info
        ).enqueue(object : Callback<AliAuthResponse> {
            override fun onResponse(call: Call<AliAuthResponse>, response: Response<AliAuthResponse>) {
                val body = response.body()
                val success = response.isSuccessful && body?.code == 0
                logger.i(tag, "authenticate :: success = $success, code = ${body?.code}")
                // With no body, the caller still gets a non-null response whose error is the HTTP
                // status message.
                cb(success, body ?: AliAuthResponse(error = response.message()))
            }

            override fun onFailure(call: Call<AliAuthResponse>, t: Throwable) {
                logger.e(tag, "authenticate :: failed : ${t.message}")
                // The callback always receives an AliAuthResponse, here carrying only the
                // exception message as its error.
                cb(false, AliAuthResponse(error = t.message))
            }
        })
    }
}
