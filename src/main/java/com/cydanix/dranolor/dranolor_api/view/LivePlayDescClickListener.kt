/*
 * Click handler that shows the live play description dialog through NavManager with default
 * settings; repeated taps are filtered by NoDoubleClickListener.
 */
package com.cydanix.dranolor.dranolor_api.view

import android.view.View
import app.live.cpgift.NavManager
import com.cydanix.dranolor.dranolor_api.dialog.PublicLiveThreeLivePlayDescDialog
import com.daltavia.core.common.listeners.NoDoubleClickListener

/**
 * 打开直播玩法
 */
class LivePlayDescClickListener : NoDoubleClickListener() {
    override fun onNoDoubleClick(v: View?) {
        NavManager.showDialogWithDefaults(
            PublicLiveThreeLivePlayDescDialog()
        )
    }
}
