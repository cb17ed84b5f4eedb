/*
 * Click listener posting a toggle_room_follow HandleArgs event on EventBus; the event carries no
 * room or user data.
 */
package com.cydanix.dranolor.dranolor_api.view

import android.view.View
import app.base2.EventBus
import app.route.args.HandleArgs
import com.daltavia.core.common.listeners.NoDoubleClickListener

class BindRoomFollowListener : NoDoubleClickListener() {

    override fun onNoDoubleClick(view: View?) {
        EventBus.post(HandleArgs("toggle_room_follow"))
    }
}
