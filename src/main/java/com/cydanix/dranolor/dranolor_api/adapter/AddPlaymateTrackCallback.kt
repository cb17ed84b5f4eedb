/*
 * Reports the "add_success" popup click only when the dialog result is true.
 */
package com.cydanix.dranolor.dranolor_api.adapter

import app.live.track.LiveEventReporter

object AddPlaymateTrackCallback : Function1<Any?, Unit> {
    override fun invoke(data: Any?) {
        // The cast needs a non-null Boolean, and any other value throws.
        val add = data as Boolean
        if (add) {
            LiveEventReporter.reportCommonPopupClick(
                "add_wanban_nan",
                "add_wanban_nan",
                "add_success"
            )
        }
    }
}
