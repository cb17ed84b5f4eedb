/*
 * When NoDoubleClickListener calls onNoDoubleClick, this opens the "/bind/playmate/dialog" route
 * with the message's target as "target_member". It attaches AddPlaymateTrackCallback only if the
 * route result casts to BindPlaymateDialog, then reports the popup click.
 */
package com.cydanix.dranolor.dranolor_api.adapter

import android.view.View
import com.cydanix.dranolor.dranolor_api.bean.PublicLiveChatMsgBean
import com.daltavia.core.common.listeners.NoDoubleClickListener
import callback.RouterCallback as BindPlaymateDialog
import app.router.Router2
import app.live.track.LiveEventReporter

class AddPlaymateClickListener(bean: PublicLiveChatMsgBean?) : NoDoubleClickListener() {
    override fun onNoDoubleClick(view: View?) {
        (Router2.build("/bind/playmate/dialog")
            .addParameter("target_member", this.bean?.target)
            .execute() as? BindPlaymateDialog<Any?>)?.setOnResult(AddPlaymateTrackCallback)
        // This click report is sent even when the route result is not a dialog.
        LiveEventReporter.reportCommonPopupClick("add_wanban_nan", "add_wanban_nan", "add")
    }

    /** 聊天消息数据 */
    private val bean: PublicLiveChatMsgBean? = bean
}
