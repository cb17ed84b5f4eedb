/*
 * Reports an API error as false along with the result's code; a null ApiResult gives a null code
 * rather than throwing.
 */
package app.conversation

import retrofit2.Call as ApiCall
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean

internal class ResultCodeErrorCallback(
    private val onResult: (Boolean, Int?) -> Unit
) : Function2<ApiCall<ResponseBaseBean<ApiResult>>, ApiResult?, Unit> {

    override fun invoke(call: ApiCall<ResponseBaseBean<ApiResult>>, result: ApiResult?) {
        onResult(false, result?.code)
    }
}
