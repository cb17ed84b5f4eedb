/*
 * Adapts a (Boolean, Any?) result into a (Boolean, String?) callback: success passes a null error,
 * and failure passes the response's error text.
 */
package com.cydanix.dranolor.dranolor_api

import com.daltavia.core.common.api.ApiResult

/**
 * API 结果回调
 *
 * 逻辑：
 *   1. 检查 success 标志
 *   2. 如果成功：直接调用外部回调（null 表示无错误）
 *   3. 如果失败：从 response 中提取错误信息并回调
 */
class ApiResultCallback(
    private val callback: (Boolean, String?) -> Unit
) : (Boolean, Any?) -> Unit {

    override fun invoke(success: Boolean, response: Any?) {
        onResult(success, response)
    }

    fun onResult(success: Boolean, response: Any?) {
        if (success) {
            callback(true, null)
            return
        }
        // A null response, or one that is not an ApiResult, yields a null error.
        val error = (response as? ApiResult)?.error
        callback(false, error)
    }
}
