/*
 * Combines a conversation and its partner's profile in one object and turns it into a
 * ConversationBean. toConversationBean copies the profile fields into a new MessageMemberBean and
 * the conversation fields onto the new bean. register_at, parent and the target's @Ignore extras
 * are not copied, so they keep their defaults.
 */
package com.cydanix.msg.msg_common.msg.bean

import com.daltavia.core.common.bean.BaseBean

class ConversationMemberBean : BaseBean() {

    var id: String = "0"
    var user_id: String = ""

    //-- 用户信息
    var age: Int = 0
    var avatar_url: String? = null
    var member_id: Int = -1
    var nick_name: String? = null
    var sex: Int = -1

    var icon_status: IconStatus? = null

    //-- 对话信息
    var chat_source: Int? = null
    var content: String? = null
    var conversation_type: String? = null
    var create_timestamp: String? = null
    var hide_flag: Boolean? = null
    var last_msg_time: String? = null
    var member_read_at: String? = null
    var msg_preview: String? = null
    var rank: Int = 0
    var target_read_at: String? = null
    var unreadCount: Int = 0
    var valid_rounds: Int = 0
    var encryption_type: String? = "UNKNOW"

    var hall_type: Int? = null

    var register_at: String? = null


    /**
     * Inside the apply blocks, "it" is this source bean, and bare names are the new object being
     * filled. A field added to both classes stays at its default unless it is copied here.
     */
    fun toConversationBean(): ConversationBean = let {
        ConversationBean().apply {
            user = MessageMemberBean().apply {
                this.age = it.age
                this.avatar_url = it.avatar_url
                this.member_id = it.member_id
                this.nick_name = it.nick_name
                this.sex = it.sex
                // The member's id comes from user_id, the same value later set as the
                // conversation's user_id.
                this.id = it.user_id
                this.icon_status = it.icon_status
                this.hall_type = it.hall_type
            }
            id = it.id
            chat_source = it.chat_source
            hide_flag = it.hide_flag
            conversation_type = it.conversation_type
            create_timestamp = it.create_timestamp
            last_msg_time = it.last_msg_time
            member_read_at = it.member_read_at
            msg_preview = it.msg_preview
            content = it.content
            rank = it.rank
            target_read_at = it.target_read_at
            unreadCount = it.unreadCount
            user_id = it.user_id
            valid_rounds = it.valid_rounds
            encryption_type = it.encryption_type
        }
    }
}
