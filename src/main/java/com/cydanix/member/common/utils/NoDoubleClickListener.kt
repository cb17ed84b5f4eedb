/*
 * Throttles clicks: onClick passes a click to onNoDoubleClick only when more than the configured
 * delay has passed since the last click it passed on, and otherwise shows the optional toast text.
 * Every click, whether passed on or not, is reported to SensorsData.
 */
package com.cydanix.member.common.utils

import android.text.TextUtils
import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import app.coroutine2.Globals.ToastUtils

/**
 *
 * View 防快速点击
 * etc.view.setOnClickListener(object :NoDoubleClickListener() {
 *          override fun onNoDoubleClick(v: View?) {
 *                  TODO()
 *          }
 *})
 */
abstract class NoDoubleClickListener : View.OnClickListener {

    //上次的点击时间
    private var lastClickTime: Long = 0

    // 两次点击按钮之间的点击间隔
    private var MIN_CLICK_DELAY_TIME = 0L

    // 点击过快时提示的文案
    private var toastDesc: String? = null

    /**
     * A null argument leaves the delay at 0 ms; the default is 1000 ms.
     */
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

    @SensorsDataInstrumented
    override fun onClick(v: View) {
        // lastClickTime starts at 0, so the first click always passes; only passed clicks update
        // it, so blocked clicks do not extend the window. With 1000 ms, clicks at t, t+600 and
        // t+1100 give pass, block, pass.
        val currentTime = System.currentTimeMillis()
        //如果两次点击时间大于 规定的时间 才进行 回调
        if ((currentTime - lastClickTime) > MIN_CLICK_DELAY_TIME) {
            //记录最新一次 的点击时间
            lastClickTime = currentTime
            onNoDoubleClick(v)
        } else {
            // A toast is shown only when a non-empty text was given through the second
            // constructor.
            if (!TextUtils.isEmpty(toastDesc)) {
                ToastUtils.showText(toastDesc)
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    abstract fun onNoDoubleClick(v: View?)

}
