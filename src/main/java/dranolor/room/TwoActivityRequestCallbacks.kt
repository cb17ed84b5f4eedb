/*
 * Turns one (isSuccess, data) callback into the three outcome handlers of a CallbackBuilder for
 * TwoActivityDada requests. invoke registers one wrapper for each outcome. Every wrapper forwards
 * to the same callback, and a null callback makes every outcome a no-op.
 */
package dranolor.room

import retrofit2.Call as ApiCall
import app.net.request.CallbackBuilder
import com.cydanix.dranolor.dranolor_api.bean.TwoActivityDada
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean

/**
 * 请求回调：成功时回传 true 和 TwoActivityDada，失败/异常时回传 false 和 null。
 */
class TwoActivityRequestCallbacks(
    private val callback: ((isSuccess: Boolean, data: Any?) -> Unit)?
) : (CallbackBuilder<TwoActivityDada?>) -> Unit {

    override fun invoke(requestBuilder: CallbackBuilder<TwoActivityDada?>) {
        requestBuilder.setOnResponse(SuccessCallback(callback))
        requestBuilder.setOnError(ApiErrorCallback(callback))
        requestBuilder.setOnFailure(ThrowableCallback(callback))
    }

    class SuccessCallback(
        private val callback: ((isSuccess: Boolean, data: Any?) -> Unit)?
    ) : (ApiCall<ResponseBaseBean<TwoActivityDada?>>, TwoActivityDada?) -> Unit {
        override fun invoke(call: ApiCall<ResponseBaseBean<TwoActivityDada?>>, data: TwoActivityDada?) {
            // data can be null even on success, so isSuccess == true does not guarantee data is
            // present.
            callback?.invoke(true, data)
        }
    }

    class ApiErrorCallback(
        private val callback: ((isSuccess: Boolean, data: Any?) -> Unit)?
    ) : (ApiCall<ResponseBaseBean<TwoActivityDada?>>, ApiResult?) -> Unit {
        override fun invoke(call: ApiCall<ResponseBaseBean<TwoActivityDada?>>, error: ApiResult?) {
            // The ApiResult is discarded, so the caller sees the same (false, null) for an API
            // error as for a thrown failure.
            callback?.invoke(false, null)
        }
    }

    class ThrowableCallback(
        private val callback: ((isSuccess: Boolean, data: Any?) -> Unit)?
    ) : (ApiCall<ResponseBaseBean<TwoActivityDada?>>, Throwable) -> Unit {
        override fun invoke(call: ApiCall<ResponseBaseBean<TwoActivityDada?>>, thr: Throwable) {
            // The Throwable is not passed on or logged here.
            callback?.invoke(false, null)
        }
    }
}
