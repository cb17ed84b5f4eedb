/*
 * Room entity for one chat message keyed by id, where content holds the raw JSON text that
 * MsgBeanImpl decodes according to meta_type. The fields marked @Ignore, such as conversation and
 * member, exist in memory only.
 */
package com.cydanix.msg.msg_common.msg.bean

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

import com.daltavia.core.common.bean.BaseBean

@Entity
class MsgBean : BaseBean() {
        @PrimaryKey
        var id: String = ""
        var content: String? = null
        var meta_type: String? = null
        var conversation_id: String? = null
        var seq_id: String = ""
        var member_id: String? = null
        /**
         * Stored as text, and MsgBeanImpl reads it as epoch milliseconds, falling back to 0 when
         * it is absent or not numeric.
         */
        var created_at: String? = null
        var add_integral: String? = null
        var msg_source: Int? = null

        var msg_lock: Int? = 0

        var encryption_type: String? = "UNKNOW"

        var msg_status: MsgStatus? = null

        @Ignore
        var conversation: ConversationBean? = null

        @Ignore
        var error: String? = null

        @Ignore
        var code: Int? = 0

        @Ignore
        var msg_preview: String? = null

    @Ignore
    var member: MessageMemberBean? = null

    /**
     * Wraps this same instance rather than a copy, so writes made through the wrapper change this
     * bean.
     */
    fun newMsg(): MsgBeanImpl {
        this.let {
            return MsgBeanImpl(it)
        }
    }
}
