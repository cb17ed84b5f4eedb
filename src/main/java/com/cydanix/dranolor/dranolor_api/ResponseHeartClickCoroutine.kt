/*
 * Reacts to a heart-click response by showing a toast when responded is true, and otherwise
 * emitting on responseHeartClickFlow.
 */
package com.cydanix.dranolor.dranolor_api

import app.coroutine2.Globals.ToastUtils
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body launched by responseHeartClick.
 */
class ResponseHeartClickCoroutine(
    private val responded: Boolean,
    private val model: PublicLiveViewModel,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        if (responded) {
            ToastUtils.showText("\u4f60\u56de\u5e94\u4e86\u5bf9\u65b9\uff0c\u4eb2\u5bc6\u503c+2")
        } else {
            // The emitted value is the constant 5; the toast branch emits nothing.
            model.responseHeartClickFlow().emit(5)
        }
    }
}
