package dranolor.room2

import com.cydanix.dranolor.dranolor_api.view.PublicLiveRedPackageView

/**
 * Sends the listener a red package update with action 5.
 */
internal class CloseRedPacketAction : (MicRedPacketManager.RedPacketListener) -> Unit {
    override fun invoke(listener: MicRedPacketManager.RedPacketListener) {
        listener.onRedPackageUpdate(
            PublicLiveRedPackageView.RedPackageData().apply {
                // Only action is set here; every other field keeps its RedPackageData default.
                action = 5
            },
        )
    }
}
