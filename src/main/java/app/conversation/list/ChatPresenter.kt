/*
 * Presents one chat screen by passing each screen request to a ChatMessageRepository and sending
 * results back to the ConversationListener view, to the event bus, to the key-value store or to
 * the database. Outgoing text, voice and image sends are queued on one ChatViewObserver, which is
 * also handed to the repository, and run by calling execute after enqueueing. Results that touch
 * the view are mostly re-posted through MainDispatcher. The nullable flag fields are seeded from
 * the key-value store in init and are otherwise only read or written by the screen through plain
 * getters and setters.
 */
package app.conversation.list

import android.text.TextUtils
import app.base2.EventBus as EventBusUtil
import com.cydanix.core.common.data.live.WarningTipsBean
import com.cydanix.core.common.data.member.MemberStateExtModel
import com.cydanix.core.common.data.member.ShituTaskDetailBean
import com.cydanix.msg.msg_common.bean.net.ReadMsgBean
import com.cydanix.msg.msg_common.database.AppDatabase
import com.cydanix.msg.msg_common.msg.bean.ConversationBean
import com.cydanix.msg.msg_common.msg.bean.CpTaskInfoBean
import com.cydanix.msg.msg_common.msg.bean.CpWinbackApplyData
import com.cydanix.msg.msg_common.msg.bean.HintCardApiResult
import com.cydanix.msg.msg_common.msg.bean.InRoomState
import com.cydanix.msg.msg_common.msg.bean.InviteJoinRoomBody
import app.msg.callback.ConversationListener
import contract.MessageSender
import contract.SendHandler
import contract.SendListener
import contract.SendOption
import core.ChatViewObserver
import app.core4.MessageCacheManager
import core.MessageTask
import core.MessageTaskQueue
import app.msg.event.ContentEvent
import app.msg.event.MsgEvent
import app.log4.Logger2
import app.liveroom.ids.MsgApiModule2 as LogModule
import app.live.cpgift.NavManager
import app.conversation.ChatMessageRepository
import app.message.bean.SourceRequest
import app.chat.SensitiveMessageManager
import app.scheduling.MainDispatcher
import app.storage4.KvStoreManager
import app.text.isNullish
import app.conversation.CurrentConversation
import app.coroutine2.Globals.ToastUtils as ToastUtil2
import app.util.JsonUtils
import java.io.File

/**
 * Implements MessageSender, so the send methods below are the entry points other components call;
 * each reports back only through mView callbacks and posted events, never by return value.
 */
class ChatPresenter(private val mView: ConversationListener) : MessageSender {

    private val repository = ChatMessageRepository()
    private val TAG = ChatPresenter::class.java.simpleName

    // Delete conversation dialog
    private var deleteDialogShown: Boolean? = false

    // Open prologue result / shown
    private var prologueShownResult: Boolean? = false
    private var openPrologueShown: Boolean? = false

    // Cached value loaded from the database
    var pendingTargetId: String? = null

    private var sessionFlag: Boolean? = false

    /**
     * The same instance is given to the repository in init and used as the send queue. Every
     * enqueue below is followed by execute, so a send does not run until execute is called.
     */
    private var observer: ChatViewObserver? = ChatViewObserver()

    /**
     * Order matters: the observer is attached before any repository call, including the
     * switchPrologue call made here.
     */
    init {
        repository.setObserver(observer)
        openPrologueShown = KvStoreManager.getStore().getBoolean("is_shown_open_prologue_dialog")
        deleteDialogShown = KvStoreManager.getStore().getBoolean("is_shown_delete_conversation_dialog")
        // initial prologue state
        if (openPrologueShown == false) {
            switchPrologue(0, null) { result ->
                setPrologueShownResult(result)
            }
        }
    }

    fun getDeleteDialogShown(): Boolean? = deleteDialogShown
    fun setDeleteDialogShown(v: Boolean?) { deleteDialogShown = v }

    fun getPrologueShownResult(): Boolean? = prologueShownResult
    fun setPrologueShownResult(v: Boolean?) { prologueShownResult = v }

    fun getOpenPrologueShown(): Boolean? = openPrologueShown
    fun setOpenPrologueShown(v: Boolean?) { openPrologueShown = v }

    fun getSessionFlag(): Boolean? = sessionFlag
    fun setSessionFlag(v: Boolean?) { sessionFlag = v }

    /**
     * listOfNotNull turns a null id into an empty list, so the repository is still called, with
     * nothing to delete.
     */
    fun checkDeleteConversation(conversationId: String?, nextAction: (Boolean) -> Unit) {
        repository.deleteConversations(listOfNotNull(conversationId), nextAction)
    }

    /**
     * On success the view gets the new id before syncConversation starts, and SourceRequest is
     * posted last. On a missing bean or a nullish id a toast is shown and the screen is popped
     * later, but only if CurrentConversation.active is still true by then.
     */
    fun createConversation(targetId: String, conversationType: Int, isSync: Boolean) {
        repository.createConversation(targetId, conversationType) { bean ->
            if (bean != null && !isNullish(bean.conversation_id)) {
                mView.setConversationId(bean.conversation_id)
                syncConversation(isSync, bean.conversation_id)
                EventBusUtil.post(SourceRequest())
            } else {
                ToastUtil2.showToast("创建会话失败")
                MainDispatcher.postDelayed {
                    if (CurrentConversation.active) {
                        NavManager.popBackStack()
                    }
                }
            }
        }
    }

    /**
     * The repository result is handed to attachConversation on the main dispatcher, not on the
     * callback's thread.
     */
    fun syncConversation(needSyncMsg: Boolean?, conversationId: String?) {
        repository.ensureConversation(needSyncMsg, conversationId) { convData2 ->
            MainDispatcher.postDelayed {
                mView.attachConversation(convData2)
            }
        }
    }

    fun queryConversationState(targetId: String?, type: Int?, scene: String?, nextAction: (Int?) -> Unit) {
        repository.applyFollow(targetId, type, scene, nextAction)
    }

    fun switchPrologue(act: Int, sceneValue: Int?, nextAction: (Boolean) -> Unit) {
        repository.switchPrologue(act, sceneValue, nextAction)
    }

    fun queryMemberStates(memberIds: List<String>?, nextAction: (List<MemberStateExtModel>?) -> Unit) {
        repository.fetchIntimateRoomMembers(memberIds, nextAction)
    }

    fun inviteJoinRoom(inviteJoinRoomBody: InviteJoinRoomBody) {
        repository.inviteJoinRoom(inviteJoinRoomBody) { success ->
            mView.updateInviteState(success)
        }
    }

    fun checkDeleteRole(roomId: Int, role: Int, type: Int, msg_id: String, nextAction: (Boolean?, Int?) -> kotlin.Unit) {
        repository.fetchMsgStatus(roomId, role, type, msg_id, nextAction)
    }

    /**
     * Returns without calling cb when either argument is nullish, so the caller may never hear
     * back. key is only checked, never sent. cb gets true only when the relation exists and
     * is_friend is true; a null relation gives false.
     */
    fun checkIsFriend(memberId: String?, key: String?, cb: (Boolean) -> Unit) {
        if (isNullish(memberId) || isNullish(key)) return
        repository.fetchMemberRelation(memberId) { relation -> cb(relation?.is_friend == true) }
    }

    fun checkTargetStatus(targetMemberId: String?, conversationId: String?, memberId: String?, isGroup: Boolean, nextAction: (Boolean) -> kotlin.Unit) {
        repository.handleInvite(targetMemberId, conversationId, memberId, isGroup, nextAction)
    }

    fun checkMemberState(memberId: String?, nextAction: (Boolean) -> Unit) {
        repository.triggerAudioTryst(memberId, nextAction)
    }

    fun queryHintCard(containerId: String?, nextAction: (HintCardApiResult?, ShituTaskDetailBean?) -> kotlin.Unit) {
        repository.fetchShituTaskDetail(containerId, nextAction)
    }

    /**
     * Despite its name, this removes the conversation. Three steps run in order: repository
     * deletion, then deletion of cached messages for data?.id, then nextAction on the main
     * dispatcher. The repository's Boolean result is ignored, so the cache is cleared and
     * nextAction runs even if the deletion failed. With a null bean the repository receives an
     * empty id and the cache receives null.
     */
    fun loadConversation(data: ConversationBean?, nextAction: () -> kotlin.Unit) {
        val convId = data?.id ?: ""
        repository.deleteConversations(listOf(convId)) { _ ->
            MessageCacheManager.deleteConversationMsgs(data?.id) {
                MainDispatcher.postDelayed { nextAction() }
            }
        }
    }

    /**
     * Nothing reaches the view for a nullish id or a null entity. Otherwise the view gets the same
     * entity twice, first for the member info and then for the high-risk hint.
     */
    fun loadMemberInfo(memberId: String?) {
        if (isNullish(memberId)) return
        repository.fetchMember(memberId) { entity ->
            if (entity != null) {
                mView.loadMemberInfo(entity)
                mView.notifyHighRiskHint(entity)
            }
        }
    }

    /**
     * The pending target lookup is only started here and finishes later, so pendingTargetId may
     * still be null while the messages load. The view's first argument is true only when extendMsg
     * equals the string "0"; null or any other value gives false.
     */
    fun loadConversationMessages(conversationId: String?, extendMsg: String?) {
        if (isNullish(pendingTargetId)) {
            savePendingTarget(conversationId)
        }
        repository.loadLocalMessages(conversationId, extendMsg) { msgData ->
            Thread.sleep(150)
            MainDispatcher.postDelayed {
                mView.loadConversationMsg(extendMsg == "0", msgData)
            }
        }
    }

    /**
     * The DAO query runs on the database executor. The field is assigned later on the main
     * dispatcher, so reading pendingTargetId right after this call can still give the old value.
     */
    fun savePendingTarget(conversationId: String?) {
        AppDatabase.executeAsync { db ->
            val targetId = db.getConversationDao().queryTargetId(conversationId)
            MainDispatcher.postDelayed {
                pendingTargetId = targetId
            }
        }
    }

    private fun bindChatBubble(readResult: ReadMsgBean) {
        mView.onBindChatBubble(readResult.self_chat_frame, readResult.target_chat_frame)
    }

    /**
     * A null read result stops here, with no bubble binding, database write or event. The database
     * writes run asynchronously, so the ReadMsgBean may be posted to the event bus before they
     * finish.
     */
    fun readMessage(conversationId: String?, targetMemberId: String?, type: Int) {
        Logger2.info(TAG, "presenter readMsg ::")
        Logger2.info(TAG, "-> readMsg start")
        repository.readMessage(conversationId, type) { readResult ->
            val read = readResult ?: return@readMessage
            bindChatBubble(read)
            AppDatabase.executeAsync { db ->
                db.getConversationDao().updateConversationData(conversationId, read.rank, read.target_read_at)
                db.getMemberDao().updateStatus(targetMemberId, read.online)
                // deleteMember is called with the avatar url and nickname only when both are
                // non-nullish.
                if (!isNullish(read.target_avatar_url) && !isNullish(read.target_nickname)) {
                    db.getMemberDao().deleteMember(targetMemberId, read.target_avatar_url, read.target_nickname)
                }
            }
            Logger2.info(TAG, "presenter readMsg:" + JsonUtils.toJson(read))
            EventBusUtil.post(read)
        }
    }

    /** The remark of the chat partner [targetId] (RemarkSaver). */
    fun checkRelation(targetId: String?, remark: String?, callback: (Boolean) -> Unit) {
        repository.saveRemarkNickname(targetId, remark, callback)
    }

    fun performAction(action: String, key: String?, callback: (Boolean) -> Unit) {
        repository.performAction(action, key, callback)
    }

    /**
     * A nullish targetId returns without invoking cb.
     */
    fun setNoDisturb(targetId: String?, isNoDisturb: Boolean?, cb: (Boolean) -> Unit) {
        if (isNullish(targetId)) return
        repository.setNoDisturb(targetId, isNoDisturb, cb)
    }

    fun getCpTask(nextAction: (CpTaskInfoBean?) -> Unit) {
        repository.fetchCpTaskInfo(nextAction)
    }

    fun queryWarningTips(conversationId: String?, nextAction: (WarningTipsBean?) -> kotlin.Unit) {
        repository.fetchWarningTips(conversationId, nextAction)
    }

    fun queryWinbackApply(conversationId: String?, nextAction: (Boolean?, CpWinbackApplyData?, Int?, String?) -> kotlin.Unit) {
        repository.fetchCpWinbackApply(conversationId, nextAction)
    }

    fun sendOperation(id: Long, type: Int, nextAction: (Boolean?, Int?, String?) -> kotlin.Unit) {
        repository.fetchRelationState(id, type, nextAction)
    }

    fun operateRoomMsg(roomId: Int?, msgId: String?, uniqueId: Int, type: Int, nextAction: (Boolean) -> kotlin.Unit) {
        repository.updateRoomMessage(roomId, msgId, uniqueId, type, nextAction)
    }

    fun loadMemberRelation(memberId: String?) {
        repository.fetchMemberRelation(memberId) { relation ->
            mView.updateMemberRelation(relation)
        }
    }

    fun loadAiContents(conversationId: String?) {
        repository.fetchAiContents(conversationId) { success, bean ->
            mView.notifyAiContents(success, bean)
        }
    }

    fun queryInRoomState(targetId: String?, nextAction: (InRoomState?) -> Unit) {
        repository.fetchInRoomState(targetId, nextAction)
    }

    fun updateMemberAvatar(memberId: String, avatarUrl: String) {
        AppDatabase.executeAsync { db ->
            db.getMemberDao().updateAvatar(memberId, avatarUrl)
        }
    }

    /**
     * If memberId, content or conversationType is null, nothing is sent and only the send button
     * is re-enabled. After a send, the button is re-enabled whatever the outcome, but the input is
     * cleared, a MsgEvent posted and has_send_message stored only when a bean comes back.
     */
    fun sendText(memberId: String?, content: String?, conversationType: String?) {
        LogModule.getLogger().i(TAG, "memberId = $memberId , content = $content , conversationType = $conversationType")
        if (memberId != null && content != null && conversationType != null) {
            observer?.enqueue {
                repository.sendMessage(memberId, content, "TextDef", conversationType) { bean, _ ->
                    mView.sendButtonEnable(true)
                    if (bean != null) {
                        EventBusUtil.post(MsgEvent(bean.newMsg()))
                        mView.clearMessageInput()
                        KvStoreManager.getStore().put("has_send_message", true)
                    }
                }
            }
            observer?.execute()
            return
        }
        mView.sendButtonEnable(true)
    }

    /**
     * Unlike the text senders, this never touches the send button or the input field. A null
     * memberId or conversationType makes it a no-op, while a null file is still passed on to the
     * repository.
     */
    override fun sendVoiceMessage(memberId: String?, file: File?, audioDuration: String?, conversationType: String?, extra: String?) {
        LogModule.getLogger().i(TAG, "memberId = $memberId , audioDuration = $audioDuration , conversationType = $conversationType")
        if (memberId != null && conversationType != null) {
            observer?.enqueue {
                repository.sendAudioMessage(memberId, file, conversationType, audioDuration, extra) { bean, _ ->
                    if (bean != null) {
                        EventBusUtil.post(MsgEvent(bean.newMsg()))
                        KvStoreManager.getStore().put("has_send_message", true)
                    }
                }
            }
            observer?.execute()
        }
    }

    /**
     * Skips the observer and the repository. The task goes straight to MessageTaskQueue, with its
     * final constructor flag always false.
     */
    override fun submitSendTask(targetId: String?, content: String?, listener: SendListener?, handler: SendHandler?, option: SendOption?) {
        val task = MessageTask(targetId, content, listener, handler, option, false)
        MessageTaskQueue.add(task)
    }

    override fun sendTextMessage(
        memberId: String?,
        content: String?,
        conversationType: String?,
        risk_type: String?,
        conversationId: String?,
        quickWordsId: String?,
        aiMsgId: String?,
        aiMsgEdit: Int?,
        aiReplyCharactor: String?,
        msg_id: String?,
        msg_ope: Int?,
        msg_url: String?
    ) {
        LogModule.getLogger().i(TAG, "memberId = $memberId , content = $content , conversationType = $conversationType")
        if (memberId != null && content != null && conversationType != null) {
            var riskType = risk_type
            // An empty or null risk_type is replaced by "force" only when the conversation's
            // sensitive count is exactly 1. A count of 1 gives "force"; a count of 0 or 2 keeps
            // the caller's value.
            if (TextUtils.isEmpty(risk_type) && conversationId != null && SensitiveMessageManager.getSensitiveCount(conversationId) == 1) {
                riskType = "force"
            }
            observer?.enqueue {
                repository.sendTextMessage(
                    memberId, content, conversationType, riskType, quickWordsId, aiMsgId, aiMsgEdit,
                    aiReplyCharactor, msg_id, msg_ope, msg_url
                ) { bean, _ ->
                    if (bean?.code == 20200) {
                        mView.sendButtonEnable(true)
                        EventBusUtil.post(ContentEvent(content))
                    } else {
                        mView.sendButtonEnable(true)
                        if (bean != null) {
                            EventBusUtil.post(MsgEvent(bean.newMsg()))
                            mView.clearMessageInput()
                            KvStoreManager.getStore().put("has_send_message", true)
                        }
                    }
                }
            }
            observer?.execute()
            return
        }
        mView.sendButtonEnable(true)
    }

    override fun sendImageMessages(
        memberId: String?,
        filePath: List<String>,
        conversationType: String?,
        msg_id: String?,
        msg_ope: Int?,
        msg_url: String?
    ) {
        LogModule.getLogger().i(TAG, "memberId = $memberId , conversationType = $conversationType")
        if (memberId != null && conversationType != null) {
            // With a non-empty msg_url and a msg_id, one message is sent with a null file and
            // filePath is ignored. That send goes straight to the repository without the observer
            // queue.
            if (!msg_url.isNullOrEmpty() && msg_id != null) {
                repository.sendImageMessageWithFile(memberId, null, conversationType, msg_id, msg_ope, msg_url) { bean, _ ->
                    if (bean != null) {
                        EventBusUtil.post(MsgEvent(bean.newMsg()))
                        KvStoreManager.getStore().put("has_send_message", true)
                    }
                }
                return
            }
            val files = filePath.map { File(it) }
            // Each path gets its own queued send, so three paths make three repository calls after
            // the single execute. An empty list enqueues nothing, but execute is still called.
            for (file in files) {
                observer?.enqueue {
                    repository.sendImageMessageWithFile(memberId, file, conversationType, msg_id, msg_ope, msg_url) { bean, _ ->
                        if (bean != null) {
                            EventBusUtil.post(MsgEvent(bean.newMsg()))
                            KvStoreManager.getStore().put("has_send_message", true)
                        }
                    }
                }
            }
            observer?.execute()
        }
    }
}
