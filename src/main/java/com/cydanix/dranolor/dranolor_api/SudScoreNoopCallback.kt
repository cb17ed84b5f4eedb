package com.cydanix.dranolor.dranolor_api

/**
 * Both arguments of the send result are ignored.
 */
object SudScoreNoopCallback : Function2<Boolean, Any?, Unit> {
    override fun invoke(p1: Boolean, p2: Any?) {
        onSudResult(p1, p2)
    }
    @JvmName("onSudResult")
    fun onSudResult(sudOk: Boolean, extra: Any?) {
        // 静默
    }
}
