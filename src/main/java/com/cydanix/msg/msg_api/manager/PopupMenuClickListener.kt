/*
 * Forwards a popup menu item click to the optional item listener, then dismisses the popup window
 * and reports the clicked view to the analytics tracker.
 */
package com.cydanix.msg.msg_api.manager

import android.view.View
import android.widget.PopupWindow
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import common.widget.popup.menu.dialog.MenuPopup

/**
 * popup 弹窗 item点击
*/
class PopupMenuClickListener(
    private val listener: MenuPopup.OnItemClickListener?,
    private val window: PopupWindow
) :
    View.OnClickListener {

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        listener?.onItemClick()
        // The window is dismissed even when no listener was supplied.
        window.dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
