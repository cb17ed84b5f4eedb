/*
 * Each call builds a new RedPackageData with action 2 and countdown progress 0, and passes it to
 * the listener's onRedPackageUpdate.
 */
package dranolor.room2

import com.cydanix.dranolor.dranolor_api.view.PublicLiveRedPackageView

/**
 * Clears countdown progress from listeners.
 */
internal class ResetCountDownAction : (MicRedPacketManager.RedPacketListener) -> Unit {
    override fun invoke(listener: MicRedPacketManager.RedPacketListener) {
        listener.onRedPackageUpdate(
            PublicLiveRedPackageView.RedPackageData().apply {
                action = 2
                countDownProgress = 0f
            },
        )
    }
}
