package dranolor.room2

/**
 * Passes the current red packet to the listener with the value -1.
 */
internal class ClearRedPacketAction : (MicRedPacketManager.RedPacketListener) -> Unit {
    override fun invoke(listener: MicRedPacketManager.RedPacketListener) {
        // The packet may be null, and listeners receive it together with -1.
        listener.onRedPacketInfo(MicRedPacketManager.currentRedPacket, -1)
    }
}
