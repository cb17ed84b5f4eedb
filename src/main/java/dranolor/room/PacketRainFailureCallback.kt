/*
 * Failure handler for the packet-rain member-info call: it reports false with null data to the
 * caller's callback and does not log or pass on the throwable.
 */
package dranolor.room

import com.cydanix.dranolor.dranolor_api.bean.packetrain.PacketRainMemberInfo
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call

internal class PacketRainFailureCallback(
    private val callback: ((Boolean, Any?) -> Unit)?,
): (Call<ResponseBaseBean<PacketRainMemberInfo?>>, Throwable) -> Unit {
    override fun invoke(
        call: Call<ResponseBaseBean<PacketRainMemberInfo?>>,
        e: Throwable
    ) {
        callback?.invoke(false, null)
    }
}
