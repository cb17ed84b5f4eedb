/*
 * Forwards each result unchanged to an optional inner callback; when that callback is null,
 * results are dropped.
 */
package com.cydanix.dranolor.dranolor_api

/**
 * 可空回调包装器
 *
 * 逻辑：
 *   1. 检查外部回调是否非空
 *   2. 如果非空：转发结果给外部回调
 *   3. 如果为空：不做任何处理
 */
class NullableCallbackWrapper(
    private val callback: ((Boolean, Any?) -> Unit)?
) : (Boolean, Any?) -> Unit {

    override fun invoke(success: Boolean, data: Any?) {
        onResult(success, data)
    }

    fun onResult(success: Boolean, data: Any?) {
        callback?.invoke(success, data)
    }
}
