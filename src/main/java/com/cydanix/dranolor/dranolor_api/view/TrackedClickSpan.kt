/*
 * A clickable span drawn in the given link color. Its onClick only reports the tapped widget to
 * the Sensors Data auto-track helper and does not call the base onClick.
 */
package com.cydanix.dranolor.dranolor_api.view

import android.view.View

import app.span.BaseClickableSpan

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

internal class TrackedClickSpan(linkColor: Int) : BaseClickableSpan(linkColor) {
    @SensorsDataInstrumented
    override fun onClick(widget: View) {
        SensorsDataAutoTrackHelper.trackViewOnClick(widget)
    }
}
