/*
 * Forwards a parsed ApiResult to the shared callback with a true flag and ignores the call object.
 */
package family.api

import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

/**
 * ApiResult 请求成功处理
 * @param callback 回调
 */
class ApiResultSuccess(private val callback: (Boolean, Any?) -> Unit) :
    (ApiCall<ResponseBaseBean<com.daltavia.core.common.api.ApiResult>>, com.daltavia.core.common.api.ApiResult?) -> Unit {

    override fun invoke(
        call: ApiCall<ResponseBaseBean<com.daltavia.core.common.api.ApiResult>>,
        t: com.daltavia.core.common.api.ApiResult?
    ) {
        // The result may be null and is passed through unchecked, so the callback must handle a
        // null value.
        callback(true, t)
    }
}
