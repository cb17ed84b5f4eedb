/*
 * Click handler whose onNoDoubleClick posts DialogArgs("input_dialog", 1) to the EventBus,
 * ignoring which view was clicked.
 */
package com.cydanix.dranolor.dranolor_api.view

import android.view.View
import app.base2.EventBus
import app.route.args.DialogArgs
import com.daltavia.core.common.listeners.NoDoubleClickListener

/**
 * 输入框
 */
class RefreshCommonClickListener2 : NoDoubleClickListener() {
    override fun onNoDoubleClick(view: View) {
        EventBus.post(DialogArgs("input_dialog", 1))
    }
}
