package com.cydanix.dranolor.dranolor_api.adapter

import android.view.View
import app.span.BaseClickableSpan
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

/**
 * Clickable span drawn in the given color. Its click handler only reports the tapped view to
 * analytics, so tapping changes nothing on screen.
 */
class DebouncedClickListener2(color: Int) : BaseClickableSpan(color) {
    // Only the click is tracked; the span has no action of its own
    @SensorsDataInstrumented
    override fun onClick(widget: View) {
        SensorsDataAutoTrackHelper.trackViewOnClick(widget)
    }
}
