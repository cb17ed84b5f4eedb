/*
 * Reports a successful live background response to the caller as true plus the parsed
 * PublicLiveBackgroundResult.
 */
package dranolor.room

import com.cydanix.dranolor.dranolor_api.bean.PublicLiveBackgroundResult
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

/**
 * 成功回调
 */
class BackgroundSuccessCallback(
    private val callback: ((Boolean, Any?) -> Unit)?
) : (
    ApiCall<ResponseBaseBean<PublicLiveBackgroundResult?>>,
    PublicLiveBackgroundResult?
) -> Unit {

    override fun invoke(
        call: ApiCall<ResponseBaseBean<PublicLiveBackgroundResult?>>,
        entity: PublicLiveBackgroundResult?
    ) {
        // A null entity is still reported as true; nothing happens without a callback.
        callback?.invoke(true, entity)
    }
}
