/*
 * On click, shows a toast saying recall is allowed once per five minutes; NoDoubleClickListener
 * filters rapid repeat taps.
 */
package com.cydanix.dranolor.dranolor_api.family.ui

import android.view.View
import app.coroutine2.Globals.ToastUtils
import com.daltavia.core.common.listeners.NoDoubleClickListener

class RecallLimitClickListener : NoDoubleClickListener() {
    override fun onNoDoubleClick(view: View?) {
        ToastUtils.showToast("5分钟内仅可召回一次")
    }
}
