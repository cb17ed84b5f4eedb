/*
 * Reports a successful kick-out response to the caller as true plus the returned string, which may
 * be null; without a callback it does nothing.
 */
package dranolor.room

import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

/**
 * 成功回调
 */
class KickOutSuccessCallback(
    private val callback: ((Boolean, Any?) -> Unit)?
) : (
    ApiCall<ResponseBaseBean<String?>>,
    String?
) -> Unit {

    override fun invoke(
        call: ApiCall<ResponseBaseBean<String?>>,
        entity: String?
    ) {
        callback?.invoke(true, entity)
    }
}
