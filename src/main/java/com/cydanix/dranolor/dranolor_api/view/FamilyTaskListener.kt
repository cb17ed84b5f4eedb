/*
 * Click listener that first reports an open_task_family click under public_audio, then posts a
 * show_family_task event.
 */
package com.cydanix.dranolor.dranolor_api.view

import android.view.View
import app.base2.EventBus
import app.live.track.LiveEventReporter
import app.route.args.HandleArgs
import com.daltavia.core.common.listeners.NoDoubleClickListener

class FamilyTaskListener : NoDoubleClickListener() {

    override fun onNoDoubleClick(view: View?) {
        LiveEventReporter.reportAppClick("public_audio", "open_task_family")
        EventBus.post(HandleArgs("show_family_task"))
    }
}
