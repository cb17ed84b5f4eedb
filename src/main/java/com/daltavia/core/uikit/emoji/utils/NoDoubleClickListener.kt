/*
 * Throttles clicks: onClick hands a click to onNoDoubleClick only when more than the configured
 * delay has passed since the last accepted click, and otherwise shows toastDesc as a toast if it
 * is non-empty. Either way the click is reported to the Sensors analytics helper.
 */
package com.daltavia.core.uikit.emoji.utils

import android.text.TextUtils
import android.view.View
import app.coroutine2.Globals.ToastUtils
import com.daltavia.core.common.listeners.NoDoubleClickCallback
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

abstract class NoDoubleClickListener : NoDoubleClickCallback, View.OnClickListener {
    //    对点击事件进行忽略处理
    private var MIN_CLICK_DELAY_TIME: Long = 0
    private var lastClickTime: Long = 0
    private var toastDesc: String? = null

    constructor(minClickDelayTime: Long? = 1000) {
        if (minClickDelayTime != null) {
            MIN_CLICK_DELAY_TIME = minClickDelayTime
        }
    }

    constructor(minClickDelayTime: Long? = 1000, toastDesc: String?) {
        if (minClickDelayTime != null) {
            MIN_CLICK_DELAY_TIME = minClickDelayTime
        }
        this.toastDesc = toastDesc
    }


    /**
     * 忽略间隔过短的重复点击，若设置了 toastDesc 则给出提示
     */
    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        // Uses a strict comparison, so with a 1000 ms delay, clicks at 0 and 1000 ms accept only
        // the first.
        val flag = currentTime - lastClickTime > MIN_CLICK_DELAY_TIME
        if (flag) {
            // Only accepted clicks move the window, so rejected taps do not extend it.
            lastClickTime = currentTime
            onNoDoubleClick(v)
        } else if (!TextUtils.isEmpty(toastDesc)) {
            ToastUtils.show(toastDesc)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
