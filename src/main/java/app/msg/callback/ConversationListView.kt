/*
 * Display contract for a conversation list: load a page with cache and more-data flags, refresh
 * it, or drop one entry by position.
 */
package app.msg.callback

import com.cydanix.msg.msg_common.msg.bean.ConversationBean

interface ConversationListView {

    /**
     * 加载会话列表
     */
    fun loadConversationList(conversations : List<ConversationBean>, isCache :Boolean, hasMore : Boolean, msg: String?= null)

    /**
     * 刷新会话列表
     */
    fun notifyConversationList()

    /**
     * 从列表中移除
     */
    fun unMatchConversation(pos:Int)

}
