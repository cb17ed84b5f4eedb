/*
 * Turns an API-level error into a plain boolean result by reporting false, whatever call or
 * ApiResult arrives, including null.
 */
package iill

import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call

internal class BooleanApiError(private val callback: (success: Boolean) -> Unit) :
    Function2<Call<ResponseBaseBean<Any?>>, ApiResult?, Unit> {
    override operator fun invoke(call: Call<ResponseBaseBean<Any?>>, result: ApiResult?) {
        callback(false)
    }
}
