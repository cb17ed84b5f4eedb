/*
 * Click listener posting a friend_dialog DialogArgs event on EventBus; the clicked view is
 * ignored.
 */
package com.cydanix.dranolor.dranolor_api.view

import android.view.View
import app.base2.EventBus
import app.route.args.DialogArgs
import com.daltavia.core.common.listeners.NoDoubleClickListener

class FriendDialogListener : NoDoubleClickListener() {

    override fun onNoDoubleClick(view: View?) {
        EventBus.post(DialogArgs("friend_dialog"))
    }
}
