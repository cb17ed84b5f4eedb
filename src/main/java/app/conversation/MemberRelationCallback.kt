/*
 * Passes a fetched MemberRelation to the callback on success, even when null; errors only raise a
 * toast, and neither errors nor failures invoke the callback.
 */
package app.conversation

import app.coroutine2.Globals.ToastUtils
import app.net.request.ResponseCallback
import com.cydanix.core.common.data.member.MemberRelation
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

class MemberRelationCallback(
    private val callback: (MemberRelation?) -> Unit
) : ResponseCallback<MemberRelation>() {

    override fun onSuccess(
        call: ApiCall<ResponseBaseBean<MemberRelation>>,
        relation: MemberRelation?
    ) {
        callback(relation)
    }

    override fun onError(call: ApiCall<ResponseBaseBean<MemberRelation>>, result: ApiResult?) {
        // The toast appears only when both the result and its error are non-null.
        result?.error?.let { ToastUtils.showToast(it) }
    }

    override fun onFail(call: ApiCall<ResponseBaseBean<MemberRelation>>, t: Throwable) {
        // Failures are ignored.
    }
}
