/*
 * A stateless singleton callback whose invoke does nothing.
 */
package com.quararo.game.game_redpackage.ui

object NoOpAction : () -> Unit {
    override fun invoke() {
        // do nothing
    }
}
