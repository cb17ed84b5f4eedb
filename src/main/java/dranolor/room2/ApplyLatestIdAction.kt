package dranolor.room2

/**
 * Passes the current wallet score to the listener's countdown tick.
 */
internal class ApplyLatestIdAction : (MicRedPacketManager.RedPacketListener) -> Unit {
    override fun invoke(listener: MicRedPacketManager.RedPacketListener) {
        // A missing wallet score ticks as 0 rather than skipping the tick.
        listener.onCountDownTick(MicRedPacketManager.walletScore ?: 0L)
    }
}
