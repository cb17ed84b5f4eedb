/*
 * Click listener that posts a HandleArgs event named apply_join_family on EventBus; the event
 * carries no room or user data.
 */
package com.cydanix.dranolor.dranolor_api.view

import android.view.View
import app.base2.EventBus
import app.route.args.HandleArgs
import com.daltavia.core.common.listeners.NoDoubleClickListener

class ApplyJoinFamilyListener : NoDoubleClickListener() {

    override fun onNoDoubleClick(view: View?) {
        EventBus.post(HandleArgs("apply_join_family"))
    }
}
