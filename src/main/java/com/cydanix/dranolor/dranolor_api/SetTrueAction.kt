/*
 * Resumes a Boolean coroutine Continuation with true when invoked as a no-argument action. It must
 * be invoked at most once, since a Continuation can be resumed only once.
 */
package com.cydanix.dranolor.dranolor_api

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class SetTrueAction(private val callback: Continuation<Boolean>) : () -> Unit {
    // 直接返回true
    fun onSuccess() {
        callback.resume(true)
    }

    override fun invoke() {
        onSuccess()
    }

}
