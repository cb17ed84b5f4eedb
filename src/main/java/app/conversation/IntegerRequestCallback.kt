/*
 * Response callback for an Int-valued request that hands the value to onResult on success and null
 * on an error or a failure. It posts a RequestSuccessEvent only on the success path.
 */
package app.conversation

import app.base2.EventBus
import app.model.RequestSuccessEvent
import app.net.request.ResponseCallback
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call

class IntegerRequestCallback(private val onResult: (Int?) -> Unit) : ResponseCallback<Int>() {
    override fun onSuccess(call: Call<ResponseBaseBean<Int>>, data: Int?) {
        onResult(data)

        // The event is posted only after onResult returns, and a null data value still counts as
        // success here.
        EventBus.post(RequestSuccessEvent())
    }

    override fun onError(call: Call<ResponseBaseBean<Int>>, result: ApiResult?) {
        onResult(null)
    }

    override fun onFail(call: Call<ResponseBaseBean<Int>>, t: Throwable) {
        onResult(null)
    }
}
