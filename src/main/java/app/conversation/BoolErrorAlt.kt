/*
 * Maps an API error callback to a false result; neither the call nor the possibly null ApiResult
 * is read.
 */
package app.conversation

import retrofit2.Call as ApiCall
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean

internal class BoolErrorAlt(
    private val onResult: (Boolean) -> Unit
) : Function2<ApiCall<ResponseBaseBean<Any>>, ApiResult?, Unit> {

    override fun invoke(call: ApiCall<ResponseBaseBean<Any>>, result: ApiResult?) {
        onResult(false)
    }
}
