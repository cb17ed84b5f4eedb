/*
 * Asks the member service whether account deletion may proceed and acts on the reply
 * asynchronously. The Retrofit call is enqueued, and AuditCallback then opens the phone
 * authentication page, shows the server's error text, or passes the failure to ApiErrorHandler.
 */
package app.member.delete

import app.coroutine2.Globals.AppContext
import app.coroutine2.Globals.ToastUtils
import app.live.cpgift.NavManager
import app.net.request.ApiErrorHandler
import app.network.ApiClient
import com.cydanix.feature.member.delete.bean.AuditResult
import com.cydanix.feature.member.delete.view.PhoneAuthenticationFragment
import memberapi.MemberApi
import retrofit2.Call as ApiCall
import retrofit2.Callback
import retrofit2.Response as Response2
import route2.Route2

object DeleteAuditGate {

    /**
     * 销户审核：成功且 code==0 → 手机号认证页；否则 Toast。
     */
    fun registerAuditCallback(requireRoute: Route2) {
        ApiClient.instance
            .getDefaultService(MemberApi::class.java)
            .auditCall()
            .enqueue(AuditCallback())
    }

    private class AuditCallback : Callback<AuditResult> {
        override fun onFailure(call: ApiCall<AuditResult>, e: Throwable) {
            // A transport failure only reaches this log call, so no navigation or toast follows.
            ApiErrorHandler?.logException(AppContext.getApplicationContext(), e, "请求失败")
        }

        override fun onResponse(call: ApiCall<AuditResult>, response: Response2<AuditResult>?) {
            if (response != null && response.isSuccessful()) {
                val result = response.body()
                // An HTTP success with a null body or a nonzero code is treated as a refusal.
                if (result != null && result.code == 0) {
                    NavManager.instance.navigateWithDefaults(PhoneAuthenticationFragment())
                } else {
                    // result can be null here, in which case a null message is passed to the
                    // toast.
                    ToastUtils.showToast(result?.error)
                }
            } else {
                // A null response or a non-2xx status goes to the shared error handler.
                ApiErrorHandler.handleResponse(AppContext.getApplicationContext(), response)
            }
        }
    }
}
