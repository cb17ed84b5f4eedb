/*
 * Notifies a listener of red packet state 4 by sending an update with only action 4, followed by
 * the current red packet tagged 4.
 */
package dranolor.room2

import com.cydanix.dranolor.dranolor_api.view.PublicLiveRedPackageView

object RedPacketAction4 : Function1<MicRedPacketManager.RedPacketListener, Unit> {
    override fun invoke(listener: MicRedPacketManager.RedPacketListener) {
        listener.onRedPackageUpdate(PublicLiveRedPackageView.RedPackageData().apply {
            action = 4
        })
        listener.onRedPacketInfo(MicRedPacketManager.currentRedPacket, 4)
    }
}
