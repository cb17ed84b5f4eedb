/*
 * Wraps a clickable text span so that quick repeat taps reach the subclass handler only after the
 * interval has passed. Every tap, dropped or not, is still reported to the auto-tracker. Drawing
 * is handed to the subclass.
 */
package com.cydanix.msg.msg_api.conversation.adapter

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import java.util.Calendar

/** Ignores clicks arriving within [minIntervalMillis] of the last accepted one. */
abstract class ThrottledClickSpan(private val minIntervalMillis: Int) : ClickableSpan() {

    /**
     * Holds the time of the last tap that got through; it starts at 0, so the first tap passes.
     */
    private var lastClickTime = 0L
    override fun onClick(widget: View) {
        val newClickTime = Calendar.getInstance().timeInMillis
        // The check is strictly greater-than: with 500, a tap 500 ms after the last accepted one
        // is dropped and one at 501 ms passes.
        if (newClickTime - lastClickTime > minIntervalMillis) {
            lastClickTime = newClickTime
            onSpanClick(widget)
        }
        // Runs for dropped taps too, so tracking sees every tap.
        SensorsDataAutoTrackHelper.trackViewOnClick(widget)
    }

    override fun updateDrawState(ds: TextPaint) {
        applyDrawState(ds)
    }

    abstract fun onSpanClick(widget: View?)
    abstract fun applyDrawState(ds: TextPaint?)
}
