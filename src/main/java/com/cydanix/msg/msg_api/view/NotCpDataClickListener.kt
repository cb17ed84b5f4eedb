/*
 * Routes a click on a conversation entry. With a positive room id it joins that live room;
 * otherwise it opens the member info page of the conversation's user.
 */
package com.cydanix.msg.msg_api.view

import android.view.View
import app.router.Router2
import com.cydanix.core.common.data.live.LiveParamsBean
import com.cydanix.core.common.data.member.MemberStateExtModel
import com.cydanix.msg.msg_common.msg.bean.ConversationBean
import com.daltavia.core.common.listeners.NoDoubleClickListener

class NotCpDataClickListener(
    private val room: MemberStateExtModel.RoomInfo?, private val conversation: ConversationBean
) : NoDoubleClickListener() {
    override fun onNoDoubleClick(view: View?) {
        val roomId = room?.room_id ?: 0
        // A null room becomes 0, so a null, zero or negative id takes the member info branch; for
        // example, room_id 0 opens the profile.
        if (roomId > 0) {
            Router2.build3("/live/join")
                .addParameter("live_params", LiveParamsBean().apply {
                    room_id = roomId
                    n_type = 1
                    room_type = 20001
                }).execute()
        } else {
            Router2.build3("/member/info")
                .addParameter("id", conversation.user_id)
                .addParameter("from", "conversation")
                .execute()
        }
    }
}
