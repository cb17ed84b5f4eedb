package dranolor.room2

import com.cydanix.core.common.data.live.OnMicRedPacketBean

/**
 * Shows the speak hint unless the current red packet's mic sign is limited.
 */
internal class ShowSpeakHintAction : (MicRedPacketManager.RedPacketListener) -> Unit {
    override fun invoke(listener: MicRedPacketManager.RedPacketListener) {
        // A missing red packet or mic sign gives null, which is not 1, so the hint still shows.
        val isUnavailable = MicRedPacketManager.currentRedPacket
            ?.sign_mic
            ?.limit_status == 1
        if (!isUnavailable) {
            listener.onSpeakStateChanged("开口说话得红包", true)
        }
    }
}
