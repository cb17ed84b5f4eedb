/*
 * Callback for score invites that accepts the success flag and extra value and does nothing.
 */
package com.cydanix.dranolor.dranolor_api

object SudScoreNoopCallback : Function2<Boolean, Any?, Unit> {
    override fun invoke(sudOk: Boolean, extra: Any?) {
        onSudResult(sudOk, extra)
    }
    @JvmName("onSudResult")
    fun onSudResult(sudOk: Boolean, extra: Any?) {
        // 静默
    }
}
