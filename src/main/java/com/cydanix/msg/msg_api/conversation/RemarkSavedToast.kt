/*
 * Shows a success toast when the remark save succeeds; a failure shows nothing.
 */
package com.cydanix.msg.msg_api.conversation

import app.coroutine2.Globals.ToastUtils as ToastUtil

internal object RemarkSavedToast : Function1<Boolean, Unit> {

    override fun invoke(isSuccess: Boolean) {
        if (isSuccess) {
            ToastUtil.showToast("设置备注成功")
        }
    }
}
