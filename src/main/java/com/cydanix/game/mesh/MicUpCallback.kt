/*
 * Result callback for the mic-up status update; it ignores the Boolean.
 */
package com.cydanix.game.mesh

object MicUpCallback : Function1<Boolean, Unit> {
    override fun invoke(result: Boolean) {
        // no-op
    }
}
