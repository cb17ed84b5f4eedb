package com.cydanix.dranolor.dranolor_api.dialog

import app.coroutine2.Globals.ToastUtils

/**
 * Shows a toast when the join application succeeds.
 */
object ApplyJoinToast : (@ParameterName(name = "isSuccess") Boolean) -> Unit {
    override fun invoke(isSuccess: Boolean) {
        // A false result shows nothing; only a successful application produces the toast.
        if (isSuccess) {
            ToastUtils.showToast("已申请加入")
        }
    }
}
