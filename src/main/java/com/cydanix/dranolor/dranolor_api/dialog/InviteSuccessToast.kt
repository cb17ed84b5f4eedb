/*
 * Shows a fixed toast only when success is true; the second argument is ignored.
 */
package com.cydanix.dranolor.dranolor_api.dialog

import app.coroutine2.Globals.ToastUtils

object InviteSuccessToast : (Boolean, Any?) -> Unit {
    override fun invoke(success: Boolean, relation: Any?) {
        if (success) {
            ToastUtils.showToast("邀请成功")
        }
    }
}
