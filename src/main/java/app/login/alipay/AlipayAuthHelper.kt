/*
 * Runs a two-step Alipay login: it fetches a signed auth string from the server, then hands it to
 * the Alipay SDK's AuthTask on a background thread. login drives the flow, requestSignInfo reduces
 * the network outcome to a boolean plus the sign bean, and authenticate turns the SDK's result map
 * into an AlipayLoginResponse. A network failure, a missing activity or a status other than 9000
 * each produce a response with success set to false.
 */
package app.login.alipay

import android.app.Activity
import app.log4.Logger2
import app.net.request.request
import app.network.ApiClient
import com.alipay.sdk.app.AuthTask
import com.cydanix.core.common.data.alipay.AlipayLoginResponse
import com.cydanix.feature.login.alipay.bean.AlipayAuthResult
import com.cydanix.feature.login.alipay.bean.AlipaySignBean
import app.coroutine2.Globals.AppContext
import pay.api.AliAuthApi

class AlipayAuthHelper {
    private val TAG = AlipayAuthHelper::class.java.simpleName
    /**
     * Both the failure and error handlers report (false, null); only the response handler passes
     * the bean on.
     */
    private fun requestSignInfo(callback: (Boolean, AlipaySignBean?) -> Unit) {
        ApiClient.instance.getDefaultService(AliAuthApi::class.java).fetchAlipaySign().request {
            setOnResponse { call, result -> callback.invoke(true, result) }
            setOnFailure { call, t -> callback.invoke(false, null) }
            setOnError { call, result -> callback.invoke(false, null) }
        }
    }

    /**
     * The activity is read before the thread starts, and a null authInfo is passed to authV2 as an
     * empty string. The callback then runs on the worker thread, so callers that touch the UI must
     * switch threads themselves.
     */
    private fun authenticate(authInfo: String?, callback: (AlipayLoginResponse) -> Unit) {
        val activity: Activity? = AppContext.instance.currentActivity
        val info: String = authInfo ?: ""
        // AuthTask blocks, so it runs off the calling thread
        Thread {
            if (activity != null) {
                val authTask = AuthTask(activity)
                val result = authTask.authV2(info, true)

                Logger2.info(TAG, "resultStatus = ${result["resultStatus"]}")
                val alipayResult = AlipayAuthResult(result["resultStatus"], result["result"])
                // Only the status string "9000" counts as success; the auth fields are then copied
                // from the parsed result.
                if (alipayResult.resultStatus == "9000") {
                    val resp = AlipayLoginResponse()

                    resp.apply {
                        success = true
                        auth_code = alipayResult.auth_code
                        result_code = alipayResult.result_code
                        alipay_open_id = alipayResult.alipay_open_id
                        user_id = alipayResult.user_id
                    }
                    callback.invoke(resp)
                } else {

                    callback.invoke(AlipayLoginResponse().apply { this.success = false })
                }
            } else {

                // Without a current activity no AuthTask can be built, so failure is reported
                // without calling the SDK.
                callback.invoke(AlipayLoginResponse().apply { this.success = false })
            }
        }.start()
    }

    /**
     * If the sign fetch fails, the flow stops with a failed response and authenticate is never
     * reached.
     */
    fun login(callback: (AlipayLoginResponse) -> Unit) {
        requestSignInfo { success, resp ->
            if (success) {
                authenticate(resp?.sign_str, callback)
            } else {
                callback.invoke(AlipayLoginResponse().apply { this.success = false })
            }
        }

    }

}
