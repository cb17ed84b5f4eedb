/*
 * Contract a chat screen implements so its logic can push conversation state into the view, from
 * member details and relation to loaded messages and AI content results. Every method returns
 * Unit, so data flows one way from caller to implementer. Several arguments are nullable:
 * relation, message list, AI response and the attached conversation, so implementers must handle
 * null.
 */
package app.msg.callback

import com.cydanix.core.common.data.member.Member
import com.cydanix.core.common.data.member.MemberRelation
import com.cydanix.msg.msg_common.bean.AiContentsResponseBean
import com.cydanix.msg.msg_common.msg.bean.ConversationBean
import com.cydanix.msg.msg_common.msg.bean.MsgBeanImpl

interface ConversationListener {

    /**
     * 设置 会话 ID
     */
    fun setConversationId(conversationId: String?)

    /**
     * 加载会员信息
     */
    fun loadMemberInfo(member: Member)

    /**
     * 会员关系的变更处理
     */
    fun updateMemberRelation(relation : MemberRelation?)

    /**
     * 更新邀约状态
     */
    fun updateInviteState(isInvite : Boolean)

    /**
     * 通知显示风险提示提示
     */
    fun notifyHighRiskHint(member: Member)

    /**
     * 加载会话消息结果
     *
     * @param isFirstLoad true 为首次加载会话。
     */
    fun loadConversationMsg(isFirstLoad:Boolean,msgList: List<MsgBeanImpl>?)

    /**
     * 通知 AI 内容
     */
    fun notifyAiContents(isSuccess: Boolean, response: AiContentsResponseBean?)

    /**
     * 绑定聊天气泡
     */
    fun onBindChatBubble(pos : Int ,imageId : Int)

    /**
     * 清空消息输入框
     */
    fun clearMessageInput()

    /**
     * 恢复发送按钮状态
     */
    fun sendButtonEnable(enable: Boolean)

    /**
     * 会话变更
     */
    fun attachConversation(conversation: ConversationBean?)
}
