/*
 * Shows a toast only when an operation reports success, and ignores the data argument and
 * failures.
 */
package com.cydanix.dranolor.dranolor_api.pk.view

import app.coroutine2.Globals.ToastUtils

class OperationCallback : (Boolean, Any?) -> Unit {

    override fun invoke(success: Boolean, data: Any?) {
        if (success) {
            ToastUtils.showToast("操作成功")
        }
    }

    companion object {
        @JvmField
        val INSTANCE = OperationCallback()
    }
}
