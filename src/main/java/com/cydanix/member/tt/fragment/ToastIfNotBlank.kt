/*
 * Shows the given text as a toast unless isNullish reports it, so callers can pass a nullable
 * message directly.
 */
package com.cydanix.member.tt.fragment

import app.text.isNullish
import app.coroutine2.Globals.ToastUtils

object ToastIfNotBlank : (String?) -> Unit {
    fun showToast(s: String?) {
        if (s.isNullish()) return
        ToastUtils.show(s)
    }

    override fun invoke(s: String?) {
        showToast(s)
    }
}
