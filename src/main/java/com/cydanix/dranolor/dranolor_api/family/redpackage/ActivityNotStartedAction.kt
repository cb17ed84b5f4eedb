/*
 * Shared no-argument action that toasts that the activity hasn't started.
 */
package com.cydanix.dranolor.dranolor_api.family.redpackage

import app.coroutine2.Globals.ToastUtils

object ActivityNotStartedAction : () -> Unit{
    override fun invoke() {
        ToastUtils.show("活动暂未开启")
    }
}
