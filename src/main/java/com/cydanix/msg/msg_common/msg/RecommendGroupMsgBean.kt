/*
 * Holds a recommended group message and its nested RecommendGroupConversation. toConversationBean
 * copies these into a new ConversationBean.
 */
package com.cydanix.msg.msg_common.msg

import com.cydanix.msg.msg_common.msg.bean.ConversationBean
import com.cydanix.msg.msg_common.msg.bean.MessageMemberBean

import com.daltavia.core.common.bean.BaseBean

class RecommendGroupMsgBean : BaseBean() {
    var conversation_id: Int? = null
    var meta_type: Int? = null
    var content: String? = null
    var conversation: RecommendGroupConversation? = null
    var msg_preview: String? = null
    fun toConversationBean(): ConversationBean {
        val conversationBean = ConversationBean()
        conversationBean.apply {
            // A missing conversation or id gives "0" and a missing rank gives 1, so a null
            // conversation still yields a complete bean.
            id = conversation?.id ?: "0"
            user = conversation?.user
            rank = conversation?.rank ?: 1
            // The qualifier makes the right side read this message's preview, not a property of
            // the apply receiver.
            msg_preview = this@RecommendGroupMsgBean.msg_preview
            // The type is always this fixed string. The nested Int conversation_type and meta_type
            // are not used.
            conversation_type = "recommend_group_chat"
        }
        return conversationBean
    }


    class RecommendGroupConversation : BaseBean() {
        var id:String? = null
        var conversation_type: Int? = null
        var user: MessageMemberBean? = null
        var rank: Int? = null
    }
}
