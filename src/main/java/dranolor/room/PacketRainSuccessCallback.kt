/*
 * Success handler for the packet-rain member-info call: invoke delegates to onSuccess, which hands
 * the PacketRainMemberInfo, which may be null, to the caller's callback with true.
 */
package dranolor.room

import com.cydanix.dranolor.dranolor_api.bean.packetrain.PacketRainMemberInfo
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call

internal class PacketRainSuccessCallback(private val callback: ((Boolean, Any?) -> Unit)?) :
    (Call<ResponseBaseBean<PacketRainMemberInfo?>>, PacketRainMemberInfo?) -> Unit {
    fun onSuccess(
        call: Call<ResponseBaseBean<PacketRainMemberInfo?>>,
        info: PacketRainMemberInfo?,
    ) {
        // Unlike the member-list success path, the whole bean is passed here, not one of its
        // fields.
        callback?.invoke(true, info)
    }

    override fun invoke(
        call: Call<ResponseBaseBean<PacketRainMemberInfo?>>,
        info: PacketRainMemberInfo?
    ) {
        onSuccess(call, info)
    }
}
