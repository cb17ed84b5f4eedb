/*
 * Click listener posting a room_notice DialogArgs event on EventBus; the clicked view is not used.
 */
package com.cydanix.dranolor.dranolor_api.view

import android.view.View
import app.base2.EventBus
import app.route.args.DialogArgs
import com.daltavia.core.common.listeners.NoDoubleClickListener

class RoomNoticeListener : NoDoubleClickListener() {

    override fun onNoDoubleClick(view: View?) {
        EventBus.post(DialogArgs("room_notice"))
    }
}
