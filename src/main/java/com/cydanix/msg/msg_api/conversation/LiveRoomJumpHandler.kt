/*
 * Opens the live room the conversation's user is in. Nothing happens when the room state or its
 * room_id is null. Otherwise it fills a LiveParamsBean with the room id, the conversation user's
 * id as target, fixed type values and the chat_to_mic origin, then routes to /friend/live.
 */
package com.cydanix.msg.msg_api.conversation

import app.router.Router2
import com.cydanix.core.common.data.live.LiveParamsBean
import com.cydanix.msg.msg_common.msg.bean.InRoomState

class LiveRoomJumpHandler(private val fragment: ConversationFragment) :
    Function1<InRoomState?, Unit> {
    override fun invoke(roomState: InRoomState?) {
        jumpToLiveRoom(roomState)
    }

    fun jumpToLiveRoom(roomState: InRoomState?) {
        if (roomState?.room_id != null) {
            val router = Router2.build("/friend/live")
            val liveParams = LiveParamsBean()
            liveParams.room_id = roomState.room_id
            liveParams.n_type = 1
            val conversation = fragment.conversation
            val user = conversation?.user
            // target_id stays null when the fragment has no conversation or the conversation has
            // no user.
            liveParams.target_id = user?.id
            liveParams.room_type = 20001
            liveParams.come_from = "chat_to_mic"
            val routerBuilder = router.addParameter("live_params", liveParams)
            routerBuilder.execute()
        }
    }
}
