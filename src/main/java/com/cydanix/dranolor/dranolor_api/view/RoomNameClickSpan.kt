/*
 * Clickable span for the room name in the high-price gift banner; clicking it only reports the
 * tapped view to Sensors Data auto-tracking.
 */
package com.cydanix.dranolor.dranolor_api.view

import android.view.View
import app.span.BaseClickableSpan
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class RoomNameClickSpan(color: Int) : BaseClickableSpan(color) {
    @SensorsDataInstrumented
    override fun onClick(widget: View) {
        SensorsDataAutoTrackHelper.trackViewOnClick(widget)
    }
}
