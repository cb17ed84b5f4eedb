/*
 * Error-path handler for an untyped request that ignores the ApiResult, even when it is null, and
 * always reports false.
 */
package app.conversation

import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call

class RequestBooleanErrorHandler(private val onResult: (Boolean) -> Unit) :
    (Call<ResponseBaseBean<Any>>, ApiResult?) -> Unit {
    override fun invoke(call: Call<ResponseBaseBean<Any>>, result: ApiResult?) {
        onResult(false)
    }
}
