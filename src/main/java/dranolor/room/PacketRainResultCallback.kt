package dranolor.room

import com.cydanix.dranolor.dranolor_api.bean.packetrain.PacketRainMemberInfo
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as Ilili_2

internal class PacketRainResultCallback(
    private val callback: ((Boolean, Any?) -> Unit)?,
) : (Ilili_2<ResponseBaseBean<PacketRainMemberInfo?>>, ApiResult?) -> Unit {
    override fun invoke(
        call: Ilili_2<ResponseBaseBean<PacketRainMemberInfo?>>,
        result: ApiResult?
    ) {
        // Passes the ApiResult through unchanged so the caller can tell a server-side rejection
        // from a transport failure.
        callback?.invoke(false, result)
    }
}
