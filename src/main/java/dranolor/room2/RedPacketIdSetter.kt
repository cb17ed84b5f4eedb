/*
 * Passes the wallet score to onCountDownTick, substituting 0 when it is null.
 */
package dranolor.room2

object RedPacketIdSetter : Function1<MicRedPacketManager.RedPacketListener, Unit> {
    override fun invoke(listener: MicRedPacketManager.RedPacketListener) {
        listener.onCountDownTick(MicRedPacketManager.walletScore ?: 0)
    }
}
