/*
 * Passes the manager's wallet score to a listener as either a pending or a reward score, chosen by
 * the constructor flag.
 */
package dranolor.room2

class ApplyCountDelta(private val pending: Boolean) :
    Function1<MicRedPacketManager.RedPacketListener, Unit> {
    override fun invoke(listener: MicRedPacketManager.RedPacketListener) {
        // A null wallet score skips the listener entirely.
        MicRedPacketManager.walletScore?.let {
            if (pending) {
                listener.onPendingScoreChanged(it.toLong())
            } else {
                listener.onRewardScoreChanged(it.toLong())
            }
        }
    }
}
