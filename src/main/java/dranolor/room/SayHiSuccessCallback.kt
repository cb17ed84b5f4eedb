/*
 * Forwards a successful say hi response to the caller as true plus the result bean; invoke only
 * delegates to onSuccess, which can also be called directly.
 */
package dranolor.room

import com.cydanix.dranolor.dranolor_api.bean.SayHiResultBean
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

class SayHiSuccessCallback(
    private val callback: ((Boolean, Any?) -> Unit)?
) : Function2<ApiCall<ResponseBaseBean<SayHiResultBean>>, SayHiResultBean?, Unit> {
    override fun invoke(call: ApiCall<ResponseBaseBean<SayHiResultBean>>, result: SayHiResultBean?) {
        onSuccess(call, result)
    }

    public fun onSuccess(call: ApiCall<ResponseBaseBean<SayHiResultBean>>, result: SayHiResultBean?) {
        callback?.invoke(true, result)
    }
}
