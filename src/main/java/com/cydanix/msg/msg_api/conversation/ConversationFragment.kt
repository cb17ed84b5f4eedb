package com.cydanix.msg.msg_api.conversation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.conversation.ChatMessageRepository
import app.conversation.list.ChatPresenter
import app.msg.callback.ConversationListener
import com.cydanix.core.common.data.member.Member
import com.cydanix.core.common.data.member.MemberRelation
import com.cydanix.msg.msg_api.conversation.adapter.IMsgAdapter
import com.cydanix.msg.msg_api.databinding.MsgFragmentConversationBinding
import com.cydanix.msg.msg_common.bean.AiContentsResponseBean
import com.cydanix.msg.msg_common.msg.bean.ConversationBean
import com.cydanix.msg.msg_common.msg.bean.MsgBeanImpl
import com.daltavia.core.uikit.containers.BaseFragment

/**
 * Chat screen of one conversation (/msg/conversation_detail): message list, input and the
 * relation title bar; the send path goes through [ChatPresenter].
 */
class ConversationFragment : BaseFragment(true), ConversationListener {

    companion object {
        const val TAG = "ConversationFragment"
    }

    var binding: MsgFragmentConversationBinding? = null
    /** The message list adapter (a NewMsgAdapter once that compiles; see notes). */
    var adapter: IMsgAdapter? = null
    var conversationPresenter: ChatPresenter? = null
    val repository = ChatMessageRepository()
    var conversation: ConversationBean? = null
    var currentRelation: MemberRelation? = null
    var targetMember: Member? = null
    val msgList: MutableList<MsgBeanImpl> = ArrayList()
    val removeDuplicateSet: MutableSet<String> = HashSet()

    private var fromPage: String? = null
    private var targetId: String? = null
    private var showInviteJoinRoom: Boolean = false
    private var conversationId: String? = null

    fun setFromPage(fromPage: String?) { this.fromPage = fromPage }
    fun setTargetId(targetId: String?) { this.targetId = targetId }
    fun setShowInviteJoinRoom(show: Boolean) { showInviteJoinRoom = show }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        conversationPresenter = ChatPresenter(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val b = binding ?: MsgFragmentConversationBinding.inflate(inflater, container, false).also { binding = it }
        b.recyclerView.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(requireContext())
        adapter?.let {
            it.setAdapterListener(conversationPresenter ?: return@let)
            b.recyclerView.adapter = it
        }
        b.backIcon.setOnClickListener { activity?.onBackPressed() }
        initConversation()
        return b.root
    }

    /** Loads the member and the messages of the conversation with [targetId]. */
    fun initConversation() {
        val presenter = conversationPresenter ?: return
        val memberId = conversation?.user?.id ?: targetId
        presenter.loadMemberInfo(memberId)
        presenter.loadMemberRelation(memberId)
        presenter.loadConversationMessages(conversation?.id ?: conversationId, null)
    }

    fun deleteConversation(id: String) {
        conversationPresenter?.checkDeleteConversation(id) { deleted ->
            if (deleted && isAdded) activity?.onBackPressed()
        }
    }

    fun showFollow(show: Boolean, action: () -> Unit) {
        binding?.titleBar?.visibility = View.VISIBLE
        action()
    }

    fun showAddPlaymateButton(relationUserId: String?) {
        binding?.titleBar?.showAddPlaymate(true, PlaymateDialogAction(relationUserId ?: "", this))
    }

    fun requestFollow() {
        conversationPresenter?.performAction("follow", targetMember?.id) { }
    }

    fun openCamera() {
        CameraPermissionRequest(this)
    }

    fun showGiftPanel() {}

    fun sendMessage(content: String?) {
        conversationPresenter?.sendText(conversation?.user?.id ?: targetId, content, conversation?.conversation_type?.toString())
    }

    override fun setConversationId(conversationId: String?) { this.conversationId = conversationId }

    override fun loadMemberInfo(member: Member) {
        targetMember = member
        adapter?.setMember(member)
    }

    override fun updateMemberRelation(relation: MemberRelation?) {
        currentRelation = relation
        relation?.let { adapter?.setMemberRelation(it) }
    }

    override fun updateInviteState(isInvite: Boolean) { showInviteJoinRoom = isInvite }

    override fun notifyHighRiskHint(member: Member) {}

    override fun loadConversationMsg(isFirstLoad: Boolean, msgList: List<MsgBeanImpl>?) {
        if (isFirstLoad) {
            this.msgList.clear()
            removeDuplicateSet.clear()
        }
        msgList?.forEach { bean ->
            val key = bean.msgId
            if (key == null || removeDuplicateSet.add(key)) this.msgList.add(bean)
        }
        adapter?.addMessages(this.msgList)
        adapter?.notifyDataSetChanged()
    }

    override fun notifyAiContents(isSuccess: Boolean, response: AiContentsResponseBean?) {}

    override fun onBindChatBubble(pos: Int, imageId: Int) { adapter?.notifyItemChanged(pos) }

    override fun clearMessageInput() {}

    override fun sendButtonEnable(enable: Boolean) {}

    override fun attachConversation(conversation: ConversationBean?) {
        this.conversation = conversation
        adapter?.setConversation(conversation)
    }
}
