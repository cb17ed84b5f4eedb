/*
 * Response-path handler for an ApiResult request that reports true to onResult whatever the
 * payload is, even a null result.
 */
package app.conversation

import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call

class ApiResultSuccessHandler(private val onResult: (Boolean) -> Unit) :
    (Call<ResponseBaseBean<ApiResult>>, ApiResult?) -> Unit {
    override fun invoke(call: Call<ResponseBaseBean<ApiResult>>, result: ApiResult?) {
        onResult(true)
    }
}
