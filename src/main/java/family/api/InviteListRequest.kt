/*
 * Prepares a family invite list request by installing one success handler and two failure
 * handlers, all sharing a single callback. Success passes (true, bean) and both failures pass
 * (false, null).
 */
package family.api

import app.net.request.CallbackBuilder
import com.cydanix.dranolor.dranolor_api.family.bean.FamilyInviteListBean

/**
 * 家族邀请列表请求回调分发
 * @param callback 回调
 * @see FamilyInviteSuccessHandler 成功处理
 * @see FamilyInviteThrowableHandler 异常处理
 * @see FamilyInviteApiErrorHandler Api异常处理
 */
class InviteListRequest(private val callback: (Boolean, Any?) -> Unit) :
    (CallbackBuilder<FamilyInviteListBean>) -> Unit {

    /**
     * Each call creates new handler objects bound to the same callback.
     */
    override fun invoke(request: CallbackBuilder<FamilyInviteListBean>) {
        request.apply {
            onResponse = FamilyInviteSuccessHandler(callback)
            // The throwable path and the API-error path below are indistinguishable to the
            // callback.
            onFailure = FamilyInviteThrowableHandler(callback)
            onError = FamilyInviteApiErrorHandler(callback)
        }
    }
}
