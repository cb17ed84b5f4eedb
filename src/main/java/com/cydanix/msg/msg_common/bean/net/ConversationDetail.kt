/*
 * Carries one conversation's detail as two per-side user records and flattens it into a
 * ConversationBean through toConversation. The member side feeds the local user's rank, hide flag,
 * preview, unread count, last message time and parent, while the target side gives the peer's id;
 * each side also fills its own MessageMemberBean with id, nickname and avatar.
 */
package com.cydanix.msg.msg_common.bean.net

import com.cydanix.msg.msg_common.msg.bean.ConversationBean
import com.cydanix.msg.msg_common.msg.bean.MessageMemberBean
import com.daltavia.core.common.bean.BaseBean

class ConversationDetail : BaseBean() {
    var conversation_id = ""
    var chat_type: String? = null
    var chat_depth = 0
    var chat_source = 0
    var created_timestamp_in_ms: String? = null
    var member_chat_user: MemberChatUser? = null
    var target_chat_user: TargetChatUser? = null


    class TargetChatUser : BaseBean() {
        var avatar_url: String? = null
        var hide_flag = false
        var nick_name: String? = null
        var parent: String? = null
        var preview: String? = null
        var rank = 0
        var read_timestamp_in_ms: String? = null
        var status = 0
        var unread_count = 0
        var update_timestamp: String? = null
        var user_id: String? = null
    }

    /**
     * Same fields as TargetChatUser, but toConversation takes most conversation state from this
     * side rather than the target's.
     */
    class MemberChatUser : BaseBean() {
        var avatar_url: String? = null
        var hide_flag = false
        var nick_name: String? = null
        var parent: String? = null
        var preview: String? = null
        var rank = 0
        var read_timestamp_in_ms: String? = null
        var status = 0
        var unread_count = 0
        var update_timestamp: String? = null
        var user_id: String? = null
    }

    /**
     * Null sides fall back to an empty id, rank 0, hide flag false and unread count 0, while other
     * strings stay null; with target_chat_user null, user_id and user.id both become empty.
     */
    fun toConversation() = ConversationBean().apply {
        id = conversation_id
        user_id = target_chat_user?.user_id?:""
        rank = member_chat_user?.rank?:0
        hide_flag = member_chat_user?.hide_flag?: false
        conversation_type = chat_type
        target_read_at = target_chat_user?.read_timestamp_in_ms
        member_read_at = member_chat_user?.read_timestamp_in_ms
        create_timestamp = created_timestamp_in_ms
        last_msg_time = member_chat_user?.update_timestamp
        msg_preview = member_chat_user?.preview
        unreadCount = member_chat_user?.unread_count?:0
        valid_rounds = chat_depth
        // Qualified because a bare chat_source inside apply refers to the ConversationBean's own
        // property and would assign it to itself.
        chat_source = this@ConversationDetail.chat_source
        parent = member_chat_user?.parent
        user = MessageMemberBean().apply {
            id = target_chat_user?.user_id?:""
            nick_name = target_chat_user?.nick_name
            avatar_url = target_chat_user?.avatar_url
        }
        selfCoverInfo = MessageMemberBean().apply {
            id = member_chat_user?.user_id?:""
            nick_name = member_chat_user?.nick_name
            avatar_url = member_chat_user?.avatar_url
        }
    }
}
