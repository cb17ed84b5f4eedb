/*
 * Reports a transport failure of the packet-rain request to the caller as false with a null
 * payload.
 */
package dranolor.room

import retrofit2.Call as ApiCall
import com.cydanix.dranolor.dranolor_api.bean.packetrain.PacketRainRewardList
import com.daltavia.core.common.api.ResponseBaseBean
import kotlin.jvm.internal.Lambda

class PacketRainFailure(private val callback: Function2<Boolean, Any?, Unit>?) : Lambda<Unit>(2), Function2<ApiCall<ResponseBaseBean<PacketRainRewardList?>>, Throwable, Unit> {
    override operator fun invoke(call: ApiCall<ResponseBaseBean<PacketRainRewardList?>>, throwable: Throwable) {
        // The throwable is not forwarded, and the repository is not involved here.
        callback?.invoke(false, null)
    }
}
