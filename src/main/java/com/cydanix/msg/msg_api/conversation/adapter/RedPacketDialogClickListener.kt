/*
 * Opens the red packet dialog route when tapped, with double taps ignored, passing the
 * conversation user's id and avatar url.
 */
package com.cydanix.msg.msg_api.conversation.adapter

import android.view.View
import app.router.Router2
import com.cydanix.msg.msg_common.msg.bean.ConversationBean
import com.daltavia.core.common.listeners.NoDoubleClickListener

class RedPacketDialogClickListener(private val conversation: ConversationBean?) :
    NoDoubleClickListener() {

    override fun onNoDoubleClick(v: View?) {
        // 获取用户ID和头像URL
        val userId = conversation?.user?.id
        val avatarUrl = conversation?.user?.avatar_url

        // 使用Router2打开红包对话框
        Router2.build3("/friend_live/show_red_packet_dialog")
            .addParameter("id", userId)
            .addParameter("avatar", avatarUrl)
            .execute()
    }
}
