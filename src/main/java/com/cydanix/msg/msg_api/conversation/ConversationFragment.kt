package com.cydanix.msg.msg_api.conversation

import app.permission2.PermissionManager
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
import com.cydanix.msg.msg_api.conversation.adapter.NewMsgAdapter
import com.cydanix.msg.msg_api.view.MessageInputView
import com.cydanix.msg.msg_common.bean.CommonUseAudioBean
import com.cydanix.msg.msg_common.bean.CommonUseTextBean
import app.base2.EventBus
import app.router.Router2
import app.msg.event.MsgEvent
import app.msg.event.MsgIdEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.api4.ChatApiService
import app.net.request.enqueueResponse
import app.message.bean.ConIdRequest
import java.io.File
import app.network.ApiClient
import gift.GiftPanelController
import app.live.cpgift.NavManager
import com.cydanix.msg.msg_api.conversation.dialog.BooleanStateListener
import com.cydanix.msg.msg_api.conversation.dialog.ConversationMenuBottomDialog
import com.daltavia.core.uikit.component.hintDialog
import com.velneto.core.uikit.picker.PickerDelegateFragment
import titlebar.TitleBarViewListener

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
    /** Opens the gift panel over the chat and plays the sent gifts' effects (see [showGiftPanel]). */
    var mChatGiftController: GiftPanelController? = null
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
        Router2.inject(this)
        conversationPresenter = ChatPresenter(this)
        EventBus.register(this)
    }

    override fun onDestroy() {
        EventBus.unregister(this)
        super.onDestroy()
    }

    /** A message sent (or received) while the chat is open joins the list once. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveMsg(event: MsgEvent) {
        val msg = event.msg
        val convId = conversation?.id ?: conversationId
        if (convId != null && msg.getConversationId() != null && msg.getConversationId() != convId) return
        val key = msg.msgId
        if (key != null && !removeDuplicateSet.add(key)) return
        msgList.add(msg)
        adapter?.addMessages(msgList)
        adapter?.notifyDataSetChanged()
        binding?.recyclerView?.scrollToPosition(msgList.size - 1)
    }

    /** The risk hint's detail link asks to block the other member (拉黑 or 取消); blocked, the hint is cleared. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRiskHintDetail(event: MsgIdEvent) {
        NavManager.showDialog(hintDialog {
            positiveButton("拉黑", BlockReportedUserAction(this@ConversationFragment, event))
            negativeButton("取消", ReportDialogCancelAction)
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val b = binding ?: MsgFragmentConversationBinding.inflate(inflater, container, false).also { binding = it }
        b.recyclerView.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(requireContext())
        if (adapter == null) adapter = NewMsgAdapter(requireContext())
        adapter?.attachView(b.root, b.listContainer)
        adapter?.let {
            it.setAdapterListener(conversationPresenter ?: return@let)
            b.recyclerView.adapter = it
        }
        b.backIcon.setOnClickListener { activity?.onBackPressed() }
        b.messageInput.setOnClickViewListener(requireContext(), inputListener)
        b.titleBar.setTitleBarViewListener(titleBarListener)
        initConversation()
        return b.root
    }

    /** Loads the member and the messages of the conversation with [targetId]. */
    fun initConversation() {
        val presenter = conversationPresenter ?: return
        val memberId = conversation?.user?.id ?: targetId
        presenter.loadMemberInfo(memberId)
        presenter.loadMemberRelation(memberId)
        val convId = conversation?.id ?: conversationId
        if (convId != null) {
            // The stored conversation (partner, type) is attached through attachConversation.
            presenter.syncConversation(true, convId)
            presenter.loadConversationMessages(convId, "0")
        } else {
            // Opened with a member id only: the conversation is created first, and its id comes
            // back through setConversationId.
            targetId?.let { presenter.createConversation(it, 0, true) }
        }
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
        PermissionManager.instance.requestPermission(
            requireContext(), arrayOf(android.Manifest.permission.CAMERA), CameraPermissionRequest(this)
        )
    }

    /** The gift button asks the chat's ab config first; [GiftClickConfigCallback] then opens the panel or shows its toast. */
    fun requestGiftPanel() {
        ApiClient.getDefaultService(ChatApiService::class.java)
            .getMsgAbConfig(conversation?.user?.id ?: targetId, conversation?.id ?: conversationId)
            .enqueueResponse(true, MsgAbConfigRequestBuilder(GiftClickConfigCallback(this)))
    }

    /**
     * The chat gift panel (GiftChatPanel) opens over the list for the chat partner; its effects
     * play in the top frame. A sent gift comes back as an IM message through [receiveMsg].
     */
    fun showGiftPanel() {
        val b = binding ?: return
        val controller = mChatGiftController ?: GiftPanelController().also {
            it.attach(childFragmentManager, b.overlayFrame.id, b.topFrame.id)
            mChatGiftController = it
        }
        controller.showGiftPanel(targetMember, "msg_detail_page") {}
    }

    /** The input bar: a typed text goes out through [sendMessage], a saved voice line through sendVoiceMessage; the camera entry opens the camera. */
    private val inputListener = object : MessageInputView.MessageInputListener {
        override fun onExtendLayoutChanged(Show: Boolean) {}
        override fun onTextSend(content: String) { sendMessage(content) }
        override fun onEmojiGifSelected(key: String) {}
        override fun onInputLayoutChanged() {}
        override fun onInputTextChanged(text: String) {}
        override fun onTakePhoto() { openCamera() }
        override fun onVideoClick() {}
        override fun onGalleryClick() {
            PickerDelegateFragment.Builder().setListener(PhotoPickResultHandler(this@ConversationFragment)).startPicking(this@ConversationFragment, 0)
        }
        override fun onShortcutClick() {}
        override fun onCommonTextSend(bean: CommonUseTextBean) { sendMessage(bean.text) }
        override fun onCommonAudioSend(bean: CommonUseAudioBean) {
            conversationPresenter?.sendVoiceMessage(conversation?.user?.id ?: targetId, bean.filePath?.let { File(it) }, bean.audio_duration?.toString(), conversation?.conversation_type?.toString(), bean.id)
        }
        override fun onBannedInputClick() {}
        override fun onGiftClick() { requestGiftPanel() }
    }

    /** The title bar's right icon opens the chat menu ([ConversationMenuBottomDialog]). */
    private val titleBarListener = object : TitleBarViewListener {
        override fun onLeftClick(view: View) {}
        override fun onRightClick(view: View) {}
        override fun onLeftIconClick(view: View) {}
        override fun onRightIconClick(view: View) { showMenu() }
    }

    /**
     * The chat menu: mute, pin, block or unblock ([BlockConfirmDialog]), clear the history
     * ([ClearHistoryDialog]), delete the conversation ([DeleteConversationAction]). Each action
     * closes the menu.
     */
    fun showMenu() {
        val menu = ConversationMenuBottomDialog()
        menu.bindDada(conversation, currentRelation, null, targetMember)
        menu.setListener(object : BooleanStateListener {
            override fun setOpen(isOpen: Boolean): Boolean {
                conversationPresenter?.setNoDisturb(conversation?.user?.id, isOpen) {}
                return true
            }
            override fun isOpen(): Boolean = true
            override fun isActive(): Boolean {
                NavManager.showDialog(hintDialog(init = ClearHistoryDialog(this@ConversationFragment)))
                return true
            }
            override fun isExpand(): Boolean {
                NavManager.showDialog(hintDialog {
                    setTitle("删除会话")
                    positiveButton("确定", DeleteConversationAction(this@ConversationFragment))
                    negativeButton("取消", DeleteConversationCancelAction)
                })
                return true
            }
            override fun isEnable(): Boolean {
                NavManager.showDialog(hintDialog(init = BlockConfirmDialog(this@ConversationFragment)))
                return true
            }
            /** The pin switch: the Messages tab pins (rank 10) or unpins (0) its row of this conversation, at the server and in the cache. */
            override fun setExpand(isOpen: Boolean): Boolean {
                val id = conversation?.id ?: return false
                conversation?.rank = if (isOpen) 10 else 0
                EventBus.post(ConIdRequest(id))
                return true
            }
        })
        NavManager.showDialog(menu)
    }

    fun sendMessage(content: String?) {
        conversationPresenter?.sendText(conversation?.user?.id ?: targetId, content, conversation?.conversation_type?.toString())
    }

    override fun setConversationId(conversationId: String?) {
        this.conversationId = conversationId
        conversationPresenter?.loadConversationMessages(conversationId, "0")
    }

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

    override fun clearMessageInput() {
        binding?.messageInput?.getEditText()?.setText("")
    }

    override fun sendButtonEnable(enable: Boolean) {}

    override fun attachConversation(conversation: ConversationBean?) {
        this.conversation = conversation
        adapter?.setConversation(conversation)
        // The conversation comes once its sync has stored the earlier messages: they are listed.
        conversationPresenter?.loadConversationMessages(conversation?.id ?: conversationId, "0")
        // Opened by conversation id (a Messages row), the other member is known from here on.
        if (targetMember == null) conversation?.user?.id?.let {
            conversationPresenter?.loadMemberInfo(it)
            conversationPresenter?.loadMemberRelation(it)
        }
    }
}
