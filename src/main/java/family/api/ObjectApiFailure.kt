/*
 * Handles the API-error path of the generic Any-typed request by reporting (false, null).
 */
package family.api

import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

/**
 * 通用请求 Api异常处理
 * @param callback 回调
 */
class ObjectApiFailure(private val callback: (Boolean, Any?) -> Unit) :
    (ApiCall<ResponseBaseBean<Any>>, ApiResult?) -> Unit {

    override fun invoke(call: ApiCall<ResponseBaseBean<Any>>, result: ApiResult?) {
        // The ApiResult is not forwarded to the callback.
        callback(false, null)
    }
}
