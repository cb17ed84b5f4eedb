/*
 * Callback used for optType 1: a true result forwards optType, userId and seat to
 * callSendGameAction, and false does nothing.
 */
package com.cydanix.game.mesh

class SeatActionCallback(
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
