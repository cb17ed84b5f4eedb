/*
 * Error handler for the packet-rain member-info call: it passes the ApiResult, which may be null,
 * to the caller's callback with false, whereas the failure handler sends null.
 */
package dranolor.room

import com.cydanix.dranolor.dranolor_api.bean.packetrain.PacketRainMemberInfo
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call

internal class PacketRainResultCallback(
    private val callback: ((Boolean, Any?) -> Unit)?,
) : (Call<ResponseBaseBean<PacketRainMemberInfo?>>, ApiResult?) -> Unit {
    override fun invoke(
        call: Call<ResponseBaseBean<PacketRainMemberInfo?>>,
        result: ApiResult?
    ) {
        callback?.invoke(false, result)
    }
}
