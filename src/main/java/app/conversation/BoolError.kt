/*
 * Turns an API error callback into a plain false result, ignoring both the call and the ApiResult,
 * even when null.
 */
package app.conversation

import retrofit2.Call as ApiCall
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean

internal class BoolError(
    private val onResult: (Boolean) -> Unit
) : Function2<ApiCall<ResponseBaseBean<Any>>, ApiResult?, Unit> {

    override fun invoke(call: ApiCall<ResponseBaseBean<Any>>, result: ApiResult?) {
        onResult(false)
    }
}
