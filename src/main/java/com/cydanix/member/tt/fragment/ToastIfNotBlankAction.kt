/*
 * Shows a toast for a message only when it isn't nullish, otherwise staying silent.
 */
package com.cydanix.member.tt.fragment

import app.text.isNullish
import app.coroutine2.Globals.ToastUtils

object ToastIfNotBlankAction : (String?) -> Unit {

    override fun invoke(msg: String?) {
        if (!msg.isNullish()) {
            ToastUtils.showToast(msg)
        }
    }
}
