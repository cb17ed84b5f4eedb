/*
 * Bridges an Int callback to a coroutine, resuming the waiting continuation with the received
 * value.
 */
package com.cydanix.dranolor.dranolor_api

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class IntValueCallback(private val callback: Continuation<Int>) : (Int) -> Unit {
    override fun invoke(value: Int) {
        callback.resume(value)
    }
}
