/*
 * Receives one flattened query row, with message columns and sender columns side by side, and
 * splits it into a message that carries its sender as a nested member. newMsg copies each message
 * column into a MsgBean, builds a MessageMemberBean from the sender columns, and returns the
 * result of MsgBean.newMsg.
 */
package com.cydanix.msg.msg_common.msg.bean

import com.daltavia.core.common.bean.BaseBean

/**
 * A msg row joined with its sender's member columns (MsgDao's member list queries).
 */
class MsgMemberBean : BaseBean() {
    var id: String = ""
    var seq_id: String = ""
    var conversation_id: String? = null
    var member_id: String? = null
    var created_at: String? = null
    var meta_type: String? = null
    var content: String? = null
    var msg_status: MsgStatus? = null
    /**
     * Starts as the literal "UNKNOW" and msg_lock starts as 0, so a row that never sets them still
     * passes non-null values into the message.
     */
    var encryption_type: String? = "UNKNOW"
    var msg_lock: Int? = 0
    var add_integral: String? = null
    var msg_source: Int? = null
    var nick_name: String? = null
    /**
     * -1 marks an unset sex, and age starts at 0.
     */
    var sex: Int = -1
    var age: Int = 0
    var avatar_url: String? = null
    var icon_status: IconStatus? = null

    /** The message of this row, with its sender's columns as the message's member. */
    fun newMsg(): MsgBeanImpl {
        val msg = MsgBean()
        msg.id = id
        msg.seq_id = seq_id
        msg.conversation_id = conversation_id
        msg.member_id = member_id
        msg.created_at = created_at
        msg.meta_type = meta_type
        msg.content = content
        msg.msg_status = msg_status
        msg.encryption_type = encryption_type
        msg.msg_lock = msg_lock
        msg.add_integral = add_integral
        msg.msg_source = msg_source
        msg.member = MessageMemberBean().also {
            // The member id here is a non-null String, so a null member_id becomes the empty
            // string.
            it.id = member_id ?: ""
            it.nick_name = nick_name
            it.sex = sex
            it.age = age
            it.avatar_url = avatar_url
            it.icon_status = icon_status
        }
        return msg.newMsg()
    }
}
