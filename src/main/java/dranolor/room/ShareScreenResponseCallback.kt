/*
 * Reports an error result of a share screen call as false with null, so the caller sees the same
 * values as for a transport failure.
 */
package dranolor.room

import com.cydanix.dranolor.dranolor_api.bean.ShareScreenResultBean
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

class ShareScreenResponseCallback(
    private val callback: ((Boolean, Any?) -> Unit)?
) : Function2<ApiCall<ResponseBaseBean<ShareScreenResultBean?>>, ApiResult?, Unit> {
    override fun invoke(call: ApiCall<ResponseBaseBean<ShareScreenResultBean?>>, result: ApiResult?) {
        callback?.invoke(false, null as Any?)
    }
}
