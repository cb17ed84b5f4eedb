/*
 * Callback used for optType 0 after updateLiveStatus: a true result forwards optType, userId and
 * seat to callSendGameAction, and false is dropped.
 */
package com.cydanix.game.mesh

class SeatActionFallbackCallback(
    private val game: QuaneLia,
    private val optType: Int,
    private val userId: String,
    private val seat: Int,
) : Function1<Boolean, Unit> {
    override fun invoke(result: Boolean) {
        if (result) {
            QuaneLia.callSendGameAction(game, optType, userId, seat)
        }
    }
}
