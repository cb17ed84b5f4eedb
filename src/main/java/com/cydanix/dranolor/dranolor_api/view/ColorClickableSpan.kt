/*
 * A colored, clickable text span whose tap does nothing but record an analytics click event.
 */
package com.cydanix.dranolor.dranolor_api.view

import app.span.BaseClickableSpan

import android.view.View

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

/**
 * 带颜色的可点击文字，点击时仅做埋点
 */
class ColorClickableSpan(color: Int) : BaseClickableSpan(color) {
    @SensorsDataInstrumented
    override fun onClick(widget: View) {
        // Reports the host view, not the span itself, as the clicked view.
        SensorsDataAutoTrackHelper.trackViewOnClick(widget)
    }
}
