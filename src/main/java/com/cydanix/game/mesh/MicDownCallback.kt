/*
 * Result callback for the mic-down status check; it ignores the Boolean.
 */
package com.cydanix.game.mesh

object MicDownCallback : Function1<Boolean, Unit> {
    override fun invoke(result: Boolean) {
        // no-op
    }
}
