/*
 * Passes a share screen result to the caller as true plus the result bean, which may be null;
 * invoke delegates to onSuccess, so both entry points behave the same.
 */
package dranolor.room

import com.cydanix.dranolor.dranolor_api.bean.ShareScreenResultBean
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

class ShareScreenSuccessCallback(
    private val callback: ((Boolean, Any?) -> Unit)?
) : Function2<ApiCall<ResponseBaseBean<ShareScreenResultBean?>>, ShareScreenResultBean?, Unit> {
    override fun invoke(call: ApiCall<ResponseBaseBean<ShareScreenResultBean?>>, result: ShareScreenResultBean?) {
        onSuccess(call, result)
    }

    public fun onSuccess(call: ApiCall<ResponseBaseBean<ShareScreenResultBean?>>, result: ShareScreenResultBean?) {
        callback?.invoke(true, result)
    }
}
