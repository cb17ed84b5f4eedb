/*
 * Configures a packet-rain member-info request by attaching success, error and failure handlers
 * that share one caller callback, whose flag is true only on the success path.
 */
package dranolor.room

import app.net.request.CallbackBuilder
import com.cydanix.dranolor.dranolor_api.bean.packetrain.PacketRainMemberInfo

internal class PacketRainRequestBlock(
    private val callback: ((Boolean, Any?) -> Unit)?,
) : (CallbackBuilder<PacketRainMemberInfo?>) -> Unit {
    override fun invoke(request: CallbackBuilder<PacketRainMemberInfo?>) {
        request.setOnResponse(PacketRainSuccessCallback(callback))
        request.setOnError(PacketRainResultCallback(callback))
        request.setOnFailure(PacketRainFailureCallback(callback))
    }
}
