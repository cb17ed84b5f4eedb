/*
 * Fills the same avatar-click event as AvatarClickTracker, and also records the id of the room the
 * user is in. The given BehaviorEventDto is changed in place.
 */
package com.cydanix.msg.msg_api.conversation.adapter

import com.cydanix.msg.msg_common.msg.bean.ConversationBean
import com.daltavia.core.analysis.behavior.BehaviorEventDto

class AvatarClickTrackerWithRoom(val conversation: ConversationBean, val index: Int) :
    (BehaviorEventDto) -> Unit {
    override fun invoke(track: BehaviorEventDto) {
        track.event = "click_avatar"
        track.name = "消息tab"
        track.targetId = conversation.user?.member_id.toString()
        track.targetSex = (conversation.user?.sex ?: 0)
        // Stays null when the user, state or room is absent, unlike targetId, which becomes the
        // text "null".
        track.roomId = conversation.user?.stateInfo?.room?.room_id?.toString()
        // Status is 1 only when online is exactly true; a null user or state counts as offline
        // (0).
        val isOnline = conversation.user?.stateInfo?.online == true
        if (isOnline) {
            track.status = 1
        } else {
            track.status = 0
        }
        track.index = index + 1
        track.unreadCount = conversation.unreadCount
        track.title = "消息"
    }
}
