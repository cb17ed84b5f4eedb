/*
 * Click listener posting a change_ktv_type DialogArgs event on EventBus; the clicked view is not
 * used.
 */
package com.cydanix.dranolor.dranolor_api.view

import android.view.View
import app.base2.EventBus
import app.route.args.DialogArgs
import com.daltavia.core.common.listeners.NoDoubleClickListener

class ChangeKtvTypeListener : NoDoubleClickListener() {

    override fun onNoDoubleClick(view: View?) {
        EventBus.post(DialogArgs("change_ktv_type"))
    }
}
