/*
 * Bridges a one-argument Boolean callback to a coroutine by resuming its continuation with the
 * value.
 */
package com.cydanix.dranolor.dranolor_api

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class BooleanValueCallback(private val callback: Continuation<Boolean>) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        callback.resume(value)
    }
}
