/*
 * Reports an error result of a say hi call to the caller as false plus the whole ApiResult, which
 * may be null, not just its error text.
 */
package dranolor.room

import com.cydanix.dranolor.dranolor_api.bean.SayHiResultBean
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

class SayHiResponseCallback(
    private val callback: ((Boolean, Any?) -> Unit)?
) : Function2<ApiCall<ResponseBaseBean<SayHiResultBean>>, ApiResult?, Unit> {
    override fun invoke(call: ApiCall<ResponseBaseBean<SayHiResultBean>>, result: ApiResult?) {
        callback?.invoke(false, result)
    }
}
