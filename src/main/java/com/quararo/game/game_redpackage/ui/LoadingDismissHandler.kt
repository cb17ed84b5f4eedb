/*
 * Coroutine exception handler that dismisses the given loading dialog when a coroutine with this
 * handler in its context fails.
 */
package com.quararo.game.game_redpackage.ui

import com.daltavia.core.uikit.dialog.LoadingDialog
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * 加载对话框取消处理器
 */
class LoadingDismissHandler(
    private val dialog: LoadingDialog
) : CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Allowing state loss lets the dismiss run even after the host has saved its state.
        dialog.dismissAllowingStateLoss()
    }
}
