/*
 * Hands the Member from a successful response, or null, straight to the caller's callback. A
 * network failure instead shows the exception through ApiErrorHandler using the app-wide context.
 */
package app.conversation

import app.coroutine2.Globals
import retrofit2.Call as ApiCall
import app.net.request.ApiErrorHandler
import app.net.request.ResponseCallback
import com.cydanix.core.common.data.member.Member
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean

internal class MemberRequestCallback(
    private val onResult: (Member?) -> Unit
) : ResponseCallback<Member>() {

    override fun onSuccess(call: ApiCall<ResponseBaseBean<Member>>, data: Member?) {
        onResult(data)
    }

    /**
     * No callback fires for an API error result.
     */
    override fun onError(call: ApiCall<ResponseBaseBean<Member>>, result: ApiResult?) {
    }

    override fun onFail(call: ApiCall<ResponseBaseBean<Member>>, t: Throwable) {
        ApiErrorHandler.showException(Globals.AppContext.getContext(), t)
    }
}
