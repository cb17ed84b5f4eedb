/*
 * Turns a room-enter Boolean callback into an Int resume of a coroutine Continuation, dropping the
 * ext value. invoke forwards to onResult, and it may fire only once because a Continuation can be
 * resumed only once.
 */
package com.cydanix.dranolor.dranolor_api

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class RoomEnterCallback(private val callback: Continuation<Int>) :
    (Boolean, Any?) -> Unit {
    // 成功时返回1，失败时返回2
    fun onResult(isSuccess: Boolean, @Suppress("UNUSED_PARAMETER") ext: Any?) {
        if (isSuccess) {
            callback.resume(1)
        } else {
            callback.resume(2)
        }
    }

    override fun invoke(isSuccess: Boolean, ext: Any?) {
        onResult(isSuccess, ext)
    }

}
