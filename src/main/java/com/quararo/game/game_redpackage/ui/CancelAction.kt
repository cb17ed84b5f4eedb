/*
 * Shared no-op callback, used as the cancel button action in the exchange dialog.
 */
package com.quararo.game.game_redpackage.ui

/**
 * 取消（空操作）
 */
object CancelAction : () -> Unit {
    override fun invoke() {
        // 取消操作，什么都不做
    }
}
