/*
 * Error-path handler for an ApiResult request that ignores the call and any ApiResult, even a null
 * one, and always reports false.
 */
package app.conversation

import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call

class ApiResultErrorHandler(private val onResult: (Boolean) -> Unit) :
    (Call<ResponseBaseBean<ApiResult>>, ApiResult?) -> Unit {
    override fun invoke(call: Call<ResponseBaseBean<ApiResult>>, result: ApiResult?) {
        onResult(false)
    }
}
