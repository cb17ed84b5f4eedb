/*
 * Sets up a CallbackBuilder for the packet-rain reward request, attaching success, API-error and
 * failure handlers that all report to one caller callback.
 */
package dranolor.room

import app.net.request.CallbackBuilder
import com.cydanix.dranolor.dranolor_api.bean.packetrain.PacketRainRewardList
import kotlin.jvm.internal.Lambda

class PacketRainRequest(private val callback: Function2<Boolean, Any?, Unit>?) : Lambda<Unit>(1), Function1<CallbackBuilder<PacketRainRewardList?>, Unit> {
    override operator fun invoke(it: CallbackBuilder<PacketRainRewardList?>) {
        it.setOnResponse(PacketRainSuccess(callback))
        it.setOnError(PacketRainApiError(callback))
        // No repository is needed, because the failure handler calls the callback directly.
        it.setOnFailure(PacketRainFailure(callback))
    }
}
