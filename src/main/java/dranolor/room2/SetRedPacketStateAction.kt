package dranolor.room2

/**
 * Passes the current wallet score to the listener, as reward or pending score depending on the flag.
 */
internal class SetRedPacketStateAction(
    private val needAcceptConfirm: Boolean,
) : (MicRedPacketManager.RedPacketListener) -> Unit {
    override fun invoke(listener: MicRedPacketManager.RedPacketListener) {
        // Read once, so both listener calls receive the same score; a null score becomes 0.
        val currentScore = MicRedPacketManager.walletScore ?: 0L
        if (needAcceptConfirm) {
            listener.onRewardScoreChanged(currentScore)
        } else {
            listener.onPendingScoreChanged(currentScore)
        }
        // The tick fires in both branches, after the score change.
        listener.onCountDownTick(currentScore)
    }
}
