/*
 * Throttles view clicks: onClick forwards to onNoDoubleClick only when more than the configured
 * delay has passed since the last accepted click, otherwise it shows the optional toast text.
 */
package com.daltavia.core.common.listeners

import android.text.TextUtils
import android.view.View
import app.coroutine2.Globals.ToastUtils.showToast

abstract class NoDoubleClickListener : NoDoubleClickCallback, View.OnClickListener {
    private var MIN_CLICK_DELAY_TIME: Long = 0
    private var lastClickTime: Long = 0
    private var toastDesc: String? = null

    constructor(minClickDelayTime: Long? = 1000) {
        minClickDelayTime?.let {
            MIN_CLICK_DELAY_TIME = it
        }
    }

    constructor(minClickDelayTime: Long? = 1000, toastDesc: String?) {
        minClickDelayTime?.let {
            MIN_CLICK_DELAY_TIME = it
        }
        this.toastDesc = toastDesc
    }

    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        // With 1000 ms, clicks at 0 and 1500 pass but one at 800 is dropped; dropped clicks never
        // move lastClickTime.
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime
            onNoDoubleClick(v)
        } else if (!TextUtils.isEmpty(toastDesc)) {
            showToast(toastDesc)
        }
    }
}
