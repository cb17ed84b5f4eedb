/*
 * Passed to cancelInvite by ResetTopCountDownEndListener; the second argument is ignored, and a
 * false result shows nothing.
 */
package com.cydanix.dranolor.dranolor_api.pk.view

import app.coroutine2.Globals.ToastUtils

/**
 * [EndLiveCallback] 结束请求的结果回调，成功时给出提示。
 */
val EndLiveCallback: (Boolean, Any?) -> Unit = { isSuccess, _ ->
    // 仅成功时提示
    if (isSuccess) {
        ToastUtils.show("请求结束成功")
    }
}
