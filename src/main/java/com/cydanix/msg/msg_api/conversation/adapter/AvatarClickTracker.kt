/*
 * Fills an avatar-click analytics event for one conversation row. Invoking the tracker writes
 * fixed labels and the row's user data into the given BehaviorEventDto in place, and returns
 * nothing.
 */
package com.cydanix.msg.msg_api.conversation.adapter

import com.cydanix.msg.msg_common.msg.bean.ConversationBean
import com.daltavia.core.analysis.behavior.BehaviorEventDto

class AvatarClickTracker(
    val conversation: ConversationBean,
    val index: Int
) : (BehaviorEventDto) -> Unit {
    override fun invoke(track: BehaviorEventDto) {
        track.event = "click_avatar"
        track.name = "消息tab"
        // A missing user gives the text "null" here, because toString on a null value yields that.
        track.targetId = conversation.user?.member_id.toString()
        track.targetSex = (conversation.user?.sex ?: 0)
        val isOnline = conversation.user?.stateInfo?.online == true
        if (isOnline) {
            track.status = 1
        } else {
            track.status = 0
        }
        // The index is zero-based, so the first row (0) is reported as 1.
        track.index = index + 1
        track.unreadCount = conversation.unreadCount
        track.title = "消息"
    }
}
