/*
 * On a transport failure of a share screen call, it tells the caller false with null and drops the
 * throwable, so the cause is not passed on.
 */
package dranolor.room

import com.cydanix.dranolor.dranolor_api.bean.ShareScreenResultBean
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

class ShareScreenFailureCallback(
    private val callback: ((Boolean, Any?) -> Unit)?
) : Function2<ApiCall<ResponseBaseBean<ShareScreenResultBean?>>, Throwable, Unit> {
    override fun invoke(call: ApiCall<ResponseBaseBean<ShareScreenResultBean?>>, throwable: Throwable) {
        callback?.invoke(false, null as Any?)
    }
}
