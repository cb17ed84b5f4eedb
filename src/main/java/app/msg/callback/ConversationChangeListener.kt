/*
 * Callback contract for reacting when a conversation at a given list position changes, is added or
 * is removed.
 */
package app.msg.callback

import com.cydanix.msg.msg_common.msg.bean.ConversationBean

interface ConversationChangeListener {

    //会话变更
    fun onConversationChanged(pos: Int, conversationBean: ConversationBean)

    //新增会话
    fun onConversationAdded(pos: Int, conversationBean: ConversationBean)

    //删除会话
    fun onConversationRemoved(pos: Int, conversationBean: ConversationBean)
}
