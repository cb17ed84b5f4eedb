/*
 * Relays an API-level error from the packet-rain reward request to the caller's callback as false
 * plus the ApiResult.
 */
package dranolor.room

import retrofit2.Call as ApiCall
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import com.cydanix.dranolor.dranolor_api.bean.packetrain.PacketRainRewardList
import kotlin.jvm.internal.Lambda

class PacketRainApiError(private val callback: Function2<Boolean, Any?, Unit>?) : Lambda<Unit>(2), Function2<ApiCall<ResponseBaseBean<PacketRainRewardList?>>, ApiResult?, Unit> {
    override operator fun invoke(call: ApiCall<ResponseBaseBean<PacketRainRewardList?>>, info: ApiResult?) {
        // When the callback is null, the error is ignored.
        callback?.invoke(false, info)
    }
}
