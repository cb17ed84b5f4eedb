/*
 * Discards every result: invoke forwards to onResult, whose body is empty.
 */
package com.cydanix.dranolor.dranolor_api

/**
 * 空操作回调
 *
 * 被调用时不做任何操作
 */
class NoOpCallback2 : (Boolean, Any?) -> Unit {

    override fun invoke(success: Boolean, data: Any?) {
        onResult(success, data)
    }

    fun onResult(success: Boolean, data: Any?) {
        // 无操作
    }
}
