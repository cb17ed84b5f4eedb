/*
 * Shows a success toast when the invite request reports success; data is ignored and failures show
 * nothing.
 */
package com.cydanix.dranolor.dranolor_api.dialog

import app.coroutine2.Globals.ToastUtils

/** 邀请请求的回调：成功时提示邀请成功 */
internal val InviteSuccessToastAction: (Boolean, Any?) -> Unit = { requestSuccess, data ->
    if (requestSuccess) {
        ToastUtils.makeTextToast("邀请成功")
    }
}
