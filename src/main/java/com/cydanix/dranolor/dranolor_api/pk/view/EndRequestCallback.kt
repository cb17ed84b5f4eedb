/*
 * Shows a toast only when the request reports success, and ignores the data argument and failures.
 */
package com.cydanix.dranolor.dranolor_api.pk.view

import app.coroutine2.Globals.ToastUtils

class EndRequestCallback : (Boolean, Any?) -> Unit {

    override fun invoke(success: Boolean, data: Any?) {
        if (success) {
            ToastUtils.showToast("请求结束成功")
        }
    }

    companion object {
        @JvmField
        val INSTANCE = EndRequestCallback()
    }
}
