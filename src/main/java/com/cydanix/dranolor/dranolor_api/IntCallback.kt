/*
 * Adapts an Int callback to a coroutine Continuation, resuming it with the received value
 * unchanged. invoke and onIntResult behave identically.
 */
package com.cydanix.dranolor.dranolor_api

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class IntCallback(private val callback: Continuation<Int>) : (Int) -> Unit {
    // 原样返回结果
    fun onIntResult(result: Int) {
        callback.resume(result)
    }

    override fun invoke(result: Int) {
        onIntResult(result)
    }
}
