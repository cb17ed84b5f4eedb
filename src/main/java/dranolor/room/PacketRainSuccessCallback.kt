package dranolor.room

import com.cydanix.dranolor.dranolor_api.bean.packetrain.PacketRainMemberInfo
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as Ilili_2

internal class PacketRainSuccessCallback(private val callback: ((Boolean, Any?) -> Unit)?) :
    (Ilili_2<ResponseBaseBean<PacketRainMemberInfo?>>, PacketRainMemberInfo?) -> Unit {
    fun onSuccess(
        call: Ilili_2<ResponseBaseBean<PacketRainMemberInfo?>>,
        info: PacketRainMemberInfo?,
    ) {
        // The member info may be null even on success; callers must handle a true flag with no
        // data.
        callback?.invoke(true, info)
    }

    override fun invoke(
        call: Ilili_2<ResponseBaseBean<PacketRainMemberInfo?>>,
        info: PacketRainMemberInfo?
    ) {
        onSuccess(call, info)
    }
}
