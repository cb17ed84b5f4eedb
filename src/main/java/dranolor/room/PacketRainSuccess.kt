/*
 * Delivers the packet-rain reward list to the caller's callback with true, which completes the
 * success path set up by PacketRainRequest.
 */
package dranolor.room

import retrofit2.Call as ApiCall
import com.cydanix.dranolor.dranolor_api.bean.packetrain.PacketRainRewardList
import com.daltavia.core.common.api.ResponseBaseBean
import kotlin.jvm.internal.Lambda

class PacketRainSuccess(private val callback: Function2<Boolean, Any?, Unit>?) : Lambda<Unit>(2), Function2<ApiCall<ResponseBaseBean<PacketRainRewardList?>>, PacketRainRewardList?, Unit> {
    override operator fun invoke(call: ApiCall<ResponseBaseBean<PacketRainRewardList?>>, res: PacketRainRewardList?) {
        // A null reward list is passed through as it is.
        callback?.invoke(true, res)
    }
}
