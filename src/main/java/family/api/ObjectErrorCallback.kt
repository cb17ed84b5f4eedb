/*
 * Error handler used by ObjectRequestBlock2 for untyped requests; it ignores the call and the
 * ApiResult and reports (false, null).
 */
package family.api

import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

class ObjectErrorCallback(private val callback: (Boolean, Any?) -> Unit) : Function2<ApiCall<ResponseBaseBean<Any?>>, ApiResult?, Unit> {

    override fun invoke(call: ApiCall<ResponseBaseBean<Any?>>, result: ApiResult?) {
        callback(false, null)
    }

}
