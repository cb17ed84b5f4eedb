/*
 * Reduces an API error callback to false for the caller, disregarding the call and the ApiResult,
 * which may be null.
 */
package app.conversation

import retrofit2.Call as ApiCall
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean

internal class BoolErrorCopy(
    private val onResult: (Boolean) -> Unit
) : Function2<ApiCall<ResponseBaseBean<Any>>, ApiResult?, Unit> {

    override fun invoke(call: ApiCall<ResponseBaseBean<Any>>, result: ApiResult?) {
        onResult(false)
    }
}
