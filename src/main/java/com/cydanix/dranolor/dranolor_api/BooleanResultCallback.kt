/*
 * Resumes a suspended coroutine with the Boolean from a two-argument callback and discards the
 * second argument.
 */
package com.cydanix.dranolor.dranolor_api

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class BooleanResultCallback(private val callback: Continuation<Boolean>) : (Boolean, Any?) -> Unit {
    override fun invoke(value: Boolean, extra: Any?) {
        callback.resume(value)
    }
}
