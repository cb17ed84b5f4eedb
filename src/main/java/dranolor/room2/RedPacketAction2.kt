/*
 * Sends a listener an action 2 update that carries the manager's progressAngle as countdown
 * progress, with no onRedPacketInfo call.
 */
package dranolor.room2

import com.cydanix.dranolor.dranolor_api.view.PublicLiveRedPackageView

object RedPacketAction2 :
    Function1<MicRedPacketManager.RedPacketListener, Unit> {
    override fun invoke(listener: MicRedPacketManager.RedPacketListener) {
        listener.onRedPackageUpdate(PublicLiveRedPackageView.RedPackageData().apply {
            action = 2
            countDownProgress = MicRedPacketManager.progressAngle
        })
    }
}
