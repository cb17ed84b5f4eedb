/*
 * Reports any API error on an untyped ResponseBaseBean<Any> call as (false, null), ignoring the
 * ApiResult.
 */
package family.api

import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

class ObjectApiErrorCallback(private val callback: (Boolean, Any?) -> Unit) :
    Function2<ApiCall<ResponseBaseBean<Any>>, ApiResult?, Unit> {
    override fun invoke(call: ApiCall<ResponseBaseBean<Any>>, result: ApiResult?) {
        callback.invoke(false, null)
    }
}
