/*
 * Passes a room request's error response to the shared callback as false with the ApiResult; the
 * Call is ignored, and nothing happens when the callback is null.
 */
package dranolor.room

import retrofit2.Call as ApiCall
import com.cydanix.feature.common.bean.bean.dranolor.DranoLorRoom
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean

/**
 * 房间请求错误回调
 */
internal class DranoLorRoomErrorCallback(
    private val callback: ((Boolean, Any?) -> Unit)?
) : (ApiCall<ResponseBaseBean<DranoLorRoom?>>, ApiResult?) -> Unit {
    override fun invoke(
        call: ApiCall<ResponseBaseBean<DranoLorRoom?>>,
        error: ApiResult?
    ) {
        callback?.invoke(false, error)
    }
}
