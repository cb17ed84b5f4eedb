/*
 * Failure-path handler for an ApiResult request that discards the call and the throwable,
 * including a null throwable, and always reports false.
 */
package app.conversation

import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call

class ApiResultFailureHandler(private val onResult: (Boolean) -> Unit) :
    (Call<ResponseBaseBean<ApiResult>>, Throwable?) -> Unit {
    override fun invoke(call: Call<ResponseBaseBean<ApiResult>>, throwable: Throwable?) {
        onResult(false)
    }
}
