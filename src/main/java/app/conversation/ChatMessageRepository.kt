/*
 * Wraps the chat screen's server and local-store calls behind callback-style methods. Each public
 * method builds a call from ApiClient's service (mostly ChatApiService) and hands it to
 * launchRequest, enqueueResponse, the request extension or plain Retrofit enqueue. Small adapter
 * classes turn the outcome into a plain Kotlin lambda. Outgoing messages all end in sendMessage
 * (text content) or uploadMedia (file content); both build multipart parts from the sender's
 * cached nickname and avatar and pass the observer given to setObserver into the result wrapper.
 * Local reads go through MessageCacheManager, on the caller's thread or on the
 * AppDatabase.executeAsync executor.
 */
package app.conversation

import app.callback.ConstructorAccessTag
import app.util.AesCipher
import app.net.request.enqueueResponse
import app.request.launchRequest
import app.api4.ChatApiService
import app.config6.ConfigManager
import app.core4.SyncRequest
import app.core4.MessageCrypto
import app.core4.MessageSyncManager
import core.ChatViewObserver
import app.charset.StringUtils4
import app.coroutine2.Globals.ToastUtils
import app.network.ApiClient
import session.UserSession
import app.callback.MessageListCallback
import com.cydanix.core.common.data.live.WarningTipsBean
import com.cydanix.core.common.data.member.Member
import com.cydanix.core.common.data.member.MemberRelation
import com.cydanix.core.common.data.member.MemberStateExtModel
import com.cydanix.core.common.data.member.ShituTaskDetailBean
import com.cydanix.feature.config.bean.AppConfiguration
import com.cydanix.msg.msg_common.bean.AiContentRequestBody
import com.cydanix.msg.msg_common.bean.AiContentsResponseBean
import com.cydanix.msg.msg_common.bean.ConversationDeleteRequestBean
import com.cydanix.msg.msg_common.bean.FollowTargetBody
import com.cydanix.msg.msg_common.bean.QuickWordsResponseBean
import com.cydanix.msg.msg_common.bean.SendMsgError
import com.cydanix.msg.msg_common.bean.net.ReadMsgBean
import com.cydanix.msg.msg_common.database.AppDatabase
import com.cydanix.msg.msg_common.msg.bean.ConversationBean
import com.cydanix.msg.msg_common.msg.bean.CpTaskInfoBean
import com.cydanix.msg.msg_common.msg.bean.CpWinbackApplyData
import com.cydanix.msg.msg_common.msg.bean.CreateConversationBean
import com.cydanix.msg.msg_common.msg.bean.HintCardApiResult
import com.cydanix.msg.msg_common.msg.bean.InRoomState
import com.cydanix.msg.msg_common.msg.bean.InviteJoinRoomBody
import com.cydanix.msg.msg_common.msg.bean.MsgBean
import com.cydanix.msg.msg_common.msg.bean.MsgBeanImpl
import feature.gift.GiftModule
import java.io.File
import kotlinx.coroutines.CoroutineScope
import member.api.MemberApi
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import app.core4.MessageCacheManager
import conversation.ApiRequests.ApiRequestBlock
import conversation.ApiRequests.ConversationLookup
import conversation.ApiRequests.CpWinbackRequest
import conversation.ApiRequests.CreateConversationRequest
import conversation.ApiRequests.InRoomStateCallback
import com.cydanix.member.setting.bean.UserSetting
import com.daltavia.base.network.legacy.bean.ResponseWrapper
import com.daltavia.core.common.api.ResponseBaseBean
import app.coroutine2.Globals.AppContext
import app.util.AesCipher as Encryptor
import api.MasterApplyApi
import app.liveroom.ids.MsgApiModule2
import app.net.request.request
import retrofit2.Call as ApiCall
import retrofit2.Callback
import retrofit2.Response as Response2
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.log4.Logger
import app.net.request.ApiErrorHandler
import app.net.request.CallbackBuilder
import msgsend.SendMsgCallback as SendMsgListener

/**
 * Keeps no per-request state; the only mutable fields are the observer and the sender snapshot, so
 * one instance can serve many calls at once.
 */
class ChatMessageRepository : UnusedStub() {
    /**
     * Read when a send is enqueued and handed to ConstructorAccessTag at that moment, so replacing
     * it later does not change the target of sends already in flight.
     */
    private var observer : ChatViewObserver? = null
    private val tag = ChatMessageRepository::class.java.simpleName
    /**
     * Captured once when the repository is created. If the session member changes afterwards, the
     * nickname and avatar parts keep the old values, and a null member sends empty strings for
     * both.
     */
    private var currentMember: Member? = UserSession.getInstance().member

    fun setObserver(observer: ChatViewObserver?) {
        this.observer = observer
    }

    /**
     * Unlike the sender snapshot, member_id is read from the session at call time, so it follows
     * the current login.
     */
    fun fetchAiContents(targetId: String?, cb: (Boolean, AiContentsResponseBean?) -> Unit) {
        val body = AiContentRequestBody()
        body.target_id = targetId
        body.member_id = UserSession.getMemberId()

        launchRequest(
            ApiClient.getInstance().getDefaultService(ChatApiService::class.java).getAiContent(body),
            cb = RequestAiContentsBuilder(cb)
        )
    }

    fun fetchQuickWords(id: String?, action: (Boolean, QuickWordsResponseBean?) -> Unit) {
        launchRequest(
            ApiClient.getInstance().getDefaultService(ChatApiService::class.java).getCustomQuickWords(id),
            cb = QuickWordsRequest(action)
        )
    }

    /**
     * Writes act and sceneValue to the switch_prologue_male setting. UserSettingCallback calls
     * nextAction only when the server answers with code 0, passing the switch value the server
     * returns; any failure leaves nextAction uncalled.
     */
    fun switchPrologue(act: Int?, sceneValue: Int?, nextAction: (Boolean) -> Unit) {
        ApiClient.getInstance().getDefaultService(MemberApi::class.java).configUserDefine(act, "switch_prologue_male", sceneValue)
            .enqueue(UserSettingCallback(nextAction))
    }

    fun createConversation(targetId: String, type: Int, nextAction: (CreateConversationBean?) -> Unit) {
        launchRequest(
            ApiClient.getInstance().getDefaultService(ChatApiService::class.java).meetToChat(targetId, type),
            cb = CreateConversationRequest(nextAction)
        )
    }

    /**
     * Passes applyId and operation to handleCpWinback and hands the false flag to enqueueResponse
     * unchanged; CpWinbackRequest maps the answer onto the success, code and message arguments.
     */
    fun fetchRelationState(applyId: Long, operation: Int, nextAction: (Boolean, Int?, String?) -> Unit) {
        enqueueResponse(
            ApiClient.getInstance().getDefaultService(ChatApiService::class.java).handleCpWinback(applyId, operation),
            false,
            CpWinbackRequest(nextAction)
        )
    }

    fun readMessage(targetId: String?, type: Int, action: (ReadMsgBean?) -> Unit) {
        val call = ApiClient.getInstance().getDefaultService(ChatApiService::class.java).readMsg(targetId, type)
        // readMsg may return a null call; in that case nothing is sent and action is never
        // invoked.
        call?.enqueue(ReadMsgCallback(action))
    }

    /**
     * Each outcome calls nextAction once, so callers always get an answer. Errors and transport
     * failures both become null, the same value as a response whose tips are null.
     */
    fun fetchWarningTips(targetId: String?, nextAction: (WarningTipsBean?) -> Unit) {
        launchRequest(
            ApiClient.getInstance().getDefaultService(ChatApiService::class.java).getPublicPromote(targetId),
            cb = {
                onResponse { _, tips -> nextAction(tips) }
                onError { _, _ -> nextAction(null) }
                onFailure { _, _ -> nextAction(null) }
            }
        )
    }

    /**
     * Only forwards to getHintCardInfo2, so its threading and null rules apply here too.
     */
    fun fetchShituTaskDetail(targetId: String?, nextAction: (HintCardApiResult?, ShituTaskDetailBean?) -> Unit) {
        getHintCardInfo2(targetId, nextAction)
    }

    fun fetchMemberRelation(targetId: String?, result: (MemberRelation?) -> Unit) {
        // A nullish target returns at once without calling result, so a caller waiting on result
        // gets no answer.
        if (StringUtils4.isNullish(targetId)) return
        // The module config may be absent, hence the cast to a nullable AppConfiguration.
        val configuration = ConfigManager.getModuleConfigPref().get() as AppConfiguration?
        val rule = configuration?.private_chat_rule?.rule
        // Falls back to false when the config, the private chat rule or the flag itself is
        // missing.
        val funOpen = rule?.fun_open_android2 ?: false
        ApiClient.getInstance().getDefaultService(ChatApiService::class.java).getMemberRelation(targetId, funOpen).enqueue(MemberRelationCallback(result))
    }

    /**
     * Sends roomId, uniqueId, type and msg_id to answerFamilyJoin; ApiRequestBlock reports success
     * plus an optional integer to nextAction.
     */
    fun fetchMsgStatus(roomId: Int, uniqueId: Int, type: Int, msg_id: String, nextAction: (Boolean, Int?) -> Unit) {
        launchRequest(
            ApiClient.getInstance().getDefaultService(ChatApiService::class.java).answerFamilyJoin(roomId, uniqueId, type, msg_id),
            cb = ApiRequestBlock(nextAction)
        )
    }

    /**
     * The call is cast to ResponseBaseBean<Any> so CallBooleanRequestConfigurer can accept it. The
     * cast is not checked at runtime; it only satisfies the generic type the builder expects.
     */
    fun checkCpTask(targetId: String?, scene: String?, cb: (Boolean?) -> Unit) {
        launchRequest(
            @Suppress("UNCHECKED_CAST")
            (ApiClient.getInstance().getDefaultService(ChatApiService::class.java).popBossRob(targetId, scene) as ApiCall<ResponseBaseBean<Any>>),
            cb = CallBooleanRequestConfigurer(cb)
        )
    }

    fun inviteJoinRoom(inviteJoinRoomBody: InviteJoinRoomBody, callback: (Boolean) -> Unit) {
        launchRequest(
            ApiClient.getInstance().getDefaultService(ChatApiService::class.java).inviteJoinRoom(inviteJoinRoomBody),
            cb = RequestBoolFalseBuilder(callback)
        )
    }

    /**
     * Any server response counts as success and its body is ignored; only errors and failures
     * report false.
     */
    fun updateRoomMessage(roomId: Int?, msgId: String?, uniqueId: Int, type: Int, nextAction: (Boolean) -> Unit) {
        launchRequest(
            ApiClient.getInstance().getDefaultService(ChatApiService::class.java).quitFamilyAnswer(roomId, uniqueId, type, msgId),
            cb = {
                onResponse { _, _ -> nextAction(true) }
                onError { _, _ -> nextAction(false) }
                onFailure { _, _ -> nextAction(false) }
            }
        )
    }

    fun fetchRoomDetail(targetId: String?, nextAction: (Boolean) -> Unit) {
        launchRequest(
            ApiClient.getInstance().getDefaultService(ChatApiService::class.java).getGiftPopCheck(targetId),
            cb = RequestGiftDialogBlock(nextAction)
        )
    }

    fun fetchItem(type: Int, nextAction: (Any?) -> Unit) {
        launchRequest(
            ApiClient.getInstance().getDefaultService(ChatApiService::class.java).missU(type),
            cb = RequestObjectBuilder(nextAction)
        )
    }

    /**
     * The four branches pick the endpoint from action and agree. An action other than "invite" or
     * "join" sends nothing and never calls nextAction. Both refusals go to refuseGroup and pass
     * action through, so the server can tell which kind of request was refused.
     */
    fun handleInvite(groupId: String?, memberId: String?, action: String?, agree: Boolean, nextAction: (Boolean) -> Unit) {
        if (action == "invite") {
            if (agree) {
                launchRequest(
                    ApiClient.getInstance().getDefaultService(ChatApiService::class.java).inviteGroup(groupId, memberId),
                    cb = BoolRequestCopy(nextAction)
                )
            } else {
                launchRequest(
                    ApiClient.getInstance().getDefaultService(ChatApiService::class.java).refuseGroup(groupId, memberId, action),
                    cb = BlockRequestConfig(nextAction)
                )
            }
        } else if (action == "join") {
            if (agree) {
                launchRequest(
                    ApiClient.getInstance().getDefaultService(ChatApiService::class.java).joinGroup(groupId, memberId),
                    cb = RequestBooleanBlock(nextAction)
                )
            } else {
                launchRequest(
                    ApiClient.getInstance().getDefaultService(ChatApiService::class.java).refuseGroup(groupId, memberId, action),
                    cb = BoolRequest(nextAction)
                )
            }
        }
    }

    fun performAction(action: String, targetId: String?, callback: (Boolean) -> Unit) {
        // A nullish target returns without a callback; the !! on the next line relies on this
        // check.
        if (StringUtils4.isNullish(targetId)) return
        ApiClient.getInstance().getDefaultService(ChatApiService::class.java).blockMember(action, targetId!!).enqueue(BlockToggleCallback(action, callback))
    }

    fun applyFollow(targetId: String?, followType: Int?, followScene: String?, nextAction: (Int?) -> Unit) {
        // A blank id counts as missing here as well: the user sees a toast, the failure is logged
        // under tag, and nextAction is never called.
        if (targetId.isNullOrBlank()) {
            ToastUtils.showToast("操作失败，未获取到对方信息！")
            GiftModule.getGiftModule().e(tag, "applyFollow failed, targetId id empty,return!")
            return
        }
        val body = FollowTargetBody()
        body.target_id = targetId
        body.type = followType
        body.scene = followScene

        ApiClient.getInstance().getDefaultService(ChatApiService::class.java).followMember(body)
            .enqueue(IntegerRequestCallback(nextAction))
    }

    /**
     * A nullish id answers null at once. Otherwise the conversation row is read on the database
     * executor, either directly or after a sync.
     */
    fun ensureConversation(needSyncMsg: Boolean?, conversationId: String?, action: (ConversationBean?) -> Unit) {
        if (StringUtils4.isNullish(conversationId)) {
            action(null)
            return
        }

        // When a sync is requested, the lookup waits for the sync task (started with "0" as its
        // first argument) to report back, so it sees the synced data. The synced message list
        // itself is dropped.
        if (needSyncMsg == true) {
            val syncTask = SyncRequest("0", conversationId, object : MessageListCallback {
                override fun onResult(messages: List<MsgBean>) {
                    loadConversation(conversationId, action)
                }
            })
            MessageSyncManager.enqueue(syncTask)
        } else {
            loadConversation(conversationId, action)
        }
    }

    fun fetchCpTaskInfo(nextAction: (CpTaskInfoBean?) -> Unit) {
        launchRequest(
            ApiClient.getInstance().getDefaultService(ChatApiService::class.java).getCoupleAchieveTaskInfo(),
            cb = CpTaskRequestBlock(nextAction)
        )
    }

    /**
     * memberId goes to the service unchecked, null included; MemberRequestCallback decides what
     * action receives.
     */
    fun fetchMember(memberId: String?, action: (Member?) -> Unit) {
        ApiClient.getInstance().getDefaultService(ChatApiService::class.java).getMemberInfo(memberId).enqueue(MemberRequestCallback(action))
    }

    /**
     * Reports errors through the same callback with code -1 and a message, and returns before any
     * request in those cases.
     */
    fun fetchCpWinbackApply(targetId: String?, nextAction: (Boolean, CpWinbackApplyData?, Int?, String?) -> Unit) {
        if (targetId.isNullOrEmpty()) {
            nextAction(false, null, -1, "targetId is empty")
            return
        }
        var encryptedId: String? = targetId
        // Plain numeric member ids are encrypted before being sent
        if (targetId.all { it.isDigit() }) {
            // An exception during encryption becomes null, which the next check turns into the
            // "encrypt targetId failed" answer.
            encryptedId = try { AesCipher.encrypt(targetId, AesCipher.CryptoKeyType.MEMBER) } catch (e: Exception) { null }
        }
        if (encryptedId.isNullOrEmpty()) {
            nextAction(false, null, -1, "encrypt targetId failed")
            return
        }
        enqueueResponse(
            ApiClient.getInstance().getDefaultService(ChatApiService::class.java).applyCpWinback(encryptedId),
            false,
            ApplyRequestConfig(nextAction)
        )
    }

    fun loadLocalMessages(conversationId: String?, msgId: String?, action: (List<MsgBeanImpl>?) -> Unit) {
        // The lookup runs on the database executor, so action is called off the caller's thread.
        AppDatabase.executeAsync(LocalMsgQueryCallback(conversationId, msgId, this, action))
    }

    fun deleteConversations(targetIds: List<String>?, action: (Boolean) -> Unit) {
        val service = ApiClient.getInstance().getDefaultService(ChatApiService::class.java)
        val bean = ConversationDeleteRequestBean()
        // A null list leaves target_list null instead of sending an empty list.
        bean.target_list = targetIds?.toMutableList()
        val call = service.deleteConversation(bean)
        // When deleteConversation returns a null call, action is never invoked.
        call?.enqueue(DeleteConversationCallback(action))
    }

    fun fetchIntimateRoomMembers(memberIds: List<String>?, nextAction: (List<MemberStateExtModel>?) -> Unit) {
        // A null id list is sent as an empty list; the "intimate_room" and "chat_detail" literals
        // are passed unchanged.
        ApiClient.getInstance().getDefaultService(ChatApiService::class.java)
            .getSimInfo("intimate_room", memberIds ?: emptyList(), "chat_detail")
            .enqueue(MemberStateCallback(nextAction))
    }

    fun fetchInRoomState(targetId: String?, nextAction: (InRoomState?) -> Unit) {
        ApiClient.getInstance().getDefaultService(ChatApiService::class.java).isTargetInRoom(targetId).enqueue(InRoomStateCallback(nextAction))
    }

    fun sendTextMessage(memberId: String, content: String, conversationType: String, risk_type: String?, quickWordsId: String?, aiMsgId: String?, aiMsgEdit: Int?, aiReplyCharactor: String?, msgId: String?, msgOpe: Int?, msgUrl: String?, action: (MsgBean?, SendMsgError?) -> Unit) {
        // The content is run through MessageCrypto.decryptContent and the result is what goes out
        // as meta content. When that returns null, nothing is sent and action is never called.
        val text: String? = MessageCrypto.decryptContent(content)
        if (text != null) {
            sendMessage(memberId, text, "TextDef", conversationType, risk_type, quickWordsId, aiMsgId, aiMsgEdit, aiReplyCharactor, msgId, msgOpe, msgUrl, action)
        }
    }

    fun sendImageMessage(memberId: String, content: String, conversationType: String, action: (MsgBean?, SendMsgError?) -> Unit) {
        // Sends the image reference as text content; every optional field keeps its null default,
        // so those parts are left out.
        sendMessage(memberId, content, "ImageDef", conversationType, action = action)
    }

    fun sendImageMessageWithFile(memberId: String, file: File?, conversationType: String, msgId: String?, msgOpe: Int?, msgUrl: String?, action: (MsgBean?, SendMsgError?) -> Unit) {
        // The file is uploaded as the meta[content] part of the same sendMsg endpoint that text
        // messages use.
        uploadMedia(memberId, file, "ImageDef", conversationType, action, msgId = msgId, msg_ope = msgOpe, msg_url = msgUrl)
    }

    fun sendAudioMessage(memberId: String, file: File?, conversationType: String, audioDuration: String?, quickWordsId: String?, action: (MsgBean?, SendMsgError?) -> Unit) {
        // audioDuration is already a string and is forwarded as its own form part.
        uploadMedia(memberId, file, "AudioDef", conversationType, action, audioDuration = audioDuration, quickWordsId = quickWordsId)
    }

    /** Saves the remark (nickname) the user gives the member [targetId]; cb tells whether it was saved. */
    fun saveRemarkNickname(targetId: String?, remark: String?, cb: (Boolean) -> Unit) {
        launchRequest(
            ApiClient.getInstance().getDefaultService(ChatApiService::class.java).setRemarkNickname(targetId, remark),
            cb = BoolRequestAlt(cb)
        )
    }

    fun setNoDisturb(targetId: String?, isNoDisturb: Boolean?, cb: (Boolean) -> Unit) {
        // null and false both map to 0; only true sends 1.
        val dis = if (isNoDisturb == true) 1 else 0
        launchRequest(
            ApiClient.getInstance().getDefaultService(ChatApiService::class.java).setNoDisturb(targetId, dis),
            cb = BoolRequestAlt(cb)
        )
    }

    fun triggerAudioTryst(targetId: String?, nextAction: (Boolean) -> Unit) {
        val configuration = ConfigManager.getModuleConfigPref().get() as AppConfiguration?
        val giftId = configuration?.audio_tryst_triadic_config?.request_friends_gift_id ?: 947

        launchRequest(
            ApiClient.getInstance().getDefaultService(ChatApiService::class.java)
                .agreeAddPlaymate(targetId, 100, 0, null, giftId),
            cb = BooleanRequestConfigurer(nextAction)
        )
    }

    /**
     * Each argument becomes a text/plain part only when it is non-null; null parts are left out of
     * the multipart request by Retrofit.
     */
    fun uploadMessageFile(msg_type: String?, text: String?, title: String?, duration: Int?, file: File?, cb: (Boolean?) -> Unit) {
        val requestMsgType = msg_type?.let {
            RequestBody.create("text/plain".toMediaTypeOrNull(), it)
        }
        val requestTitle = text?.let {
            RequestBody.create("text/plain".toMediaTypeOrNull(), it)
        }
        val requestContent = title?.let {
            RequestBody.create("text/plain".toMediaTypeOrNull(), it)
        }
        val requestDuration = duration?.let {
            RequestBody.create("text/plain".toMediaTypeOrNull(), it.toString())
        }
        val requestFile = file?.let {
            RequestBody.create("multipart/form-bean".toMediaTypeOrNull(), it)
        }
        // requestFile is non-null only when file is, so the inner let just gets the file name for
        // the part named "file".
        val requestBodyForm = requestFile?.let { file?.let { it1 -> MultipartBody.Part.createFormData("file", it1.name, it) } }
        launchRequest(
            ApiClient.getInstance().getDefaultService(ChatApiService::class.java).addCustomQuickWord(
                requestMsgType, requestTitle, requestContent, requestDuration, requestBodyForm
            ),
            cb = RetryBooleanRequestConfigurer(cb)
        )
    }

    /**
     * ope is sent as its decimal string; like the other fields it is left out when null.
     */
    fun updateMessage(id: String?, ope: Int?, text: String?, title: String?, msg_type: String?, cb: (Boolean) -> Unit) {
        val requestId = id?.let {
            RequestBody.create("text/plain".toMediaTypeOrNull(), it)
        }
        val requestOpe = ope?.let {
            RequestBody.create("text/plain".toMediaTypeOrNull(), it.toString())
        }
        val requestMsgType = msg_type?.let {
            RequestBody.create("text/plain".toMediaTypeOrNull(), it)
        }
        val requestTitle = text?.let {
            RequestBody.create("text/plain".toMediaTypeOrNull(), it)
        }
        val requestContent = title?.let {
            RequestBody.create("text/plain".toMediaTypeOrNull(), it)
        }
        launchRequest(
            ApiClient.getInstance().getDefaultService(ChatApiService::class.java).updateQuickWord(
                requestId, requestOpe, requestTitle, requestContent, requestMsgType
            ),
            cb = RequestBoolBuilder(cb)
        )
    }

    /**
     * memberId, metaType, conversationType and content are required: the !! below throw before any
     * request is built. Nickname, avatar and risk_type always go out, empty when missing, while
     * the other optional values are left out when null.
     */
    fun sendMessage(memberId: String?, content: String?, metaType: String?, conversationType: String?, risk_type: String? = null, quickWordsId: String? = null, ai_msg_id: String? = null, ai_msg_edit: Int? = null, ai_smart_reply_charactor: String? = null, msgId: String? = null, msgOpe: Int? = null, msgUrl: String? = null, action: (MsgBean?, SendMsgError?) -> Unit) {
        val requestId = RequestBody.create("text/plain".toMediaTypeOrNull(), memberId!!)
        val requestMetaType = RequestBody.create("text/plain".toMediaTypeOrNull(), metaType!!)
        val requestConversationType = RequestBody.create("text/plain".toMediaTypeOrNull(), conversationType!!)
        // The content travels as the plain form field "meta[content]". uploadMedia uses the same
        // name for its file part, so the server reads both from one field.
        val metaContent = MultipartBody.Part.createFormData("meta[content]", content!!)
        val requestNickname = RequestBody.create("text/plain".toMediaTypeOrNull(), currentMember?.nickname ?: "")
        val requestAvatar = RequestBody.create("text/plain".toMediaTypeOrNull(), currentMember?.avatar ?: "")
        val riskType = RequestBody.create("text/plain".toMediaTypeOrNull(), risk_type ?: "")
        val requestQuickWordsId = quickWordsId?.let { ii ->
            RequestBody.create("text/plain".toMediaTypeOrNull(), ii)
        }
        val requestAiMsgId = ai_msg_id?.let {
            RequestBody.create("text/plain".toMediaTypeOrNull(), it)
        }
        val requestAiMsgEdit = ai_msg_edit?.let {
            RequestBody.create("text/plain".toMediaTypeOrNull(), it.toString())
        }
        // Unlike risk_type, the reply character is left out entirely when it is null or counted as
        // nullish by StringUtils4, rather than sent as an empty string.
        val requestAiSmartReplyCharactor = if (!StringUtils4.isNullish(ai_smart_reply_charactor)) RequestBody.create("text/plain".toMediaTypeOrNull(), ai_smart_reply_charactor!!) else null
        val requestMsgId = msgId?.let { ii ->
            RequestBody.create("text/plain".toMediaTypeOrNull(), ii)
        }
        val requestMsgOpe = msgOpe?.let {
            RequestBody.create("text/plain".toMediaTypeOrNull(), it.toString())
        }
        val requestMsgUrl = msgUrl?.let {
            RequestBody.create("text/plain".toMediaTypeOrNull(), it)
        }

        val call = ApiClient.getInstance().getDefaultService(ChatApiService::class.java).sendMsg(
            target_id = requestId,
            meta_type = requestMetaType,
            content = metaContent,
            chat_type = requestConversationType,
            nickname = requestNickname,
            avatar_url = requestAvatar,
            risk_type = riskType,
            quick_word_id = requestQuickWordsId,
            ai_smart_reply_msg_id = requestAiMsgId,
            ai_smart_reply_edit = requestAiMsgEdit,
            ai_smart_reply_charactor = requestAiSmartReplyCharactor,
            msg_id = requestMsgId,
            msg_ope = requestMsgOpe,
            msg_url = requestMsgUrl
        )
        // The observer and the result adapter travel together in ConstructorAccessTag. A null call
        // from sendMsg means nothing is sent and action is never invoked.
        call?.enqueue(ConstructorAccessTag(observer, SendMsgCallback2(action)))
    }

    /**
     * Has the same required arguments as sendMessage. A null file leaves the content part null. No
     * risk or AI-reply fields are sent on this path.
     */
    private fun uploadMedia(memberId: String?, file: File?, metaType: String?, conversationType: String?, action: (MsgBean?, SendMsgError?) -> Unit, audioDuration: String? = null, quickWordsId: String? = null, msgId: String? = null, msg_ope: Int? = null, msg_url: String? = null) {
        val requestId = RequestBody.create("text/plain".toMediaTypeOrNull(), memberId!!)
        val requestMetaType = RequestBody.create("text/plain".toMediaTypeOrNull(), metaType!!)
        val requestConversationType = RequestBody.create("text/plain".toMediaTypeOrNull(), conversationType!!)
        val requestVoiceDuration = audioDuration?.let {
            RequestBody.create("text/plain".toMediaTypeOrNull(), it)
        }
        val requestFile = file?.let {
            RequestBody.create("multipart/form-bean".toMediaTypeOrNull(), it)
        }
        val requestBodyForm = requestFile?.let { file?.let { it1 -> MultipartBody.Part.createFormData("meta[content]", it1.name, it) } }
        val requestNickname = RequestBody.create("text/plain".toMediaTypeOrNull(), currentMember?.nickname ?: "")
        val requestAvatar = RequestBody.create("text/plain".toMediaTypeOrNull(), currentMember?.avatar ?: "")
        val requestQuickWordsId = quickWordsId?.let { ii ->
            RequestBody.create("text/plain".toMediaTypeOrNull(), ii)
        }
        val requestMsgId = msgId?.let {
            RequestBody.create("text/plain".toMediaTypeOrNull(), it)
        }
        val requestMsgOpe = msg_ope?.let {
            RequestBody.create("text/plain".toMediaTypeOrNull(), it.toString())
        }
        val requestMsgUrl = msg_url?.let { RequestBody.create("text/plain".toMediaTypeOrNull(), it) }
        val call = ApiClient.getInstance().getDefaultService(ChatApiService::class.java).sendMsg(
            target_id = requestId,
            meta_type = requestMetaType,
            content = requestBodyForm,
            audio_duration = requestVoiceDuration,
            chat_type = requestConversationType,
            nickname = requestNickname,
            avatar_url = requestAvatar,
            quick_word_id = requestQuickWordsId,
            msg_id = requestMsgId,
            msg_ope = requestMsgOpe,
            msg_url = requestMsgUrl
        )
        // This path uses SendMsgCallback, whereas sendMessage uses SendMsgCallback2.
        call?.enqueue(ConstructorAccessTag(observer, SendMsgCallback(action)))
    }

    private fun loadConversation(conversationId: String?, action: (ConversationBean?) -> Unit) {
        // Runs on the database executor, so action is called off the caller's thread.
        AppDatabase.executeAsync(ConversationLookup(conversationId, action))
    }


    /**
     * Holds the same value as tag; LocalMsgQueryCallback reads it through its repo reference for
     * logging.
     */
    private val TAG = ChatMessageRepository::class.java.simpleName

    // -------------------- 开场白开关 --------------------

    fun getPrologueSettings(onResult: (Boolean) -> Unit) {
        // Reads the switch with act 0 and no scene. The same callback is used as for writing, so
        // onResult fires only on code 0.
        ApiClient.instance.getDefaultService(MemberApi::class.java)
            .configUserDefine(0, "switch_prologue_male", null)
            .enqueue(UserSettingCallback(onResult))
    }

    // -------------------- 导师提示 --------------------

    fun getHintCardInfo2(
        conversationId: String?,
        onResult: (HintCardApiResult?, ShituTaskDetailBean?) -> Unit
    ) {
        // GlobalScope.launch without a dispatcher runs on Dispatchers.Default and is not bound to
        // any screen lifecycle, so onResult is called off the main thread, even after the caller
        // is gone.
        GlobalScope.launch {
            var hintCardResult: HintCardApiResult? = null
            var shituTaskResult: ShituTaskDetailBean? = null
            try {
                val api = ApiClient.instance.getDefaultService(ChatApiService::class.java)

                // The task request is made only when the hint card carries a mentor.
                hintCardResult = api.getHintCard(conversationId)
                if (hintCardResult?.mentor != null) {
                    val mentor = hintCardResult.mentor
                    // 学员 id 为 0 时不查询师徒任务
                    if (mentor?.student_id != 0) {
                        // The id is turned into a string and encrypted with the MEMBER key before
                        // the master-apply request, the same key fetchCpWinbackApply uses. For
                        // example, student_id 57 is sent as the encryption of "57".
                        val studentIdStr = (hintCardResult.mentor?.student_id ?: 0).toString()
                        shituTaskResult = ApiClient.instance.getDefaultService(MasterApplyApi::class.java)
                            .getShituTaskDetail(Encryptor.encrypt(studentIdStr, Encryptor.CryptoKeyType.MEMBER))
                    }
                }
            } catch (e: Exception) {
                // Only the task result is cleared. If getHintCard succeeded and the task call then
                // threw, the hint card is still delivered.
                shituTaskResult = null
            }
            // Always called once, with null results for whatever could not be loaded, and a null
            // task result whenever there is no mentor or the student id is 0.
            onResult(hintCardResult, shituTaskResult)
        }
    }

    // -------------------- 本地消息缓存/数据库读取 --------------------

    fun refreshLocalCacheMessages(
        conversationId: String,
        id: String,
        onLoaded: (List<MsgBeanImpl>?) -> Unit
    ) {
        // 1) 读取缓存消息数据
        val cacheImpls = MessageCacheManager.loadMsgList(conversationId, id)


        // 2) 缓存为空：读取数据库
        if (cacheImpls.isNullOrEmpty()) {
            // Falls back to LocalMsgQueryCallback on the database executor when the cache returns
            // null or an empty list.
            AppDatabase.executeAsync(LocalMsgQueryCallback(conversationId, id, this, onLoaded))
            // Without this return, onLoaded would also fire with the empty cache list, and the
            // caller would get two answers.
            return
        }

        // With cached data, onLoaded runs synchronously on the caller's thread, whereas the
        // fallback answers from the executor. Callers must accept either thread.
        onLoaded(cacheImpls)

    }

    // -------------------- 发送消息 --------------------

    fun sendMsg(
        message: MsgBeanImpl,
        onResult: (bean: MsgBean?, error: SendMsgError?) -> Unit
    ) {
        // Resends a stored message. Its conversation must carry user_id and conversation_type, and
        // the data must carry content and meta_type; a null in any of them makes sendMessage throw
        // at its !! checks.
        val msg = message.data
        // Only these four fields are sent; risk, quick-word, AI-reply and message-operation parts
        // are left out.
        sendMessage(msg.conversation?.user_id, msg.content, msg.meta_type, msg.conversation?.conversation_type, action = onResult)
    }

    // -------------------- 防骚扰小助手 --------------------
    fun observeWarningTips(conversationId: String, onSuccess: (WarningTipsBean?) -> Unit) {
        // Works like fetchWarningTips through the request extension instead of launchRequest;
        // onSuccess also receives null on failure and on error.
        ApiClient.instance.getDefaultService(ChatApiService::class.java).getPublicPromote(conversationId).request {
            onResponse { _, tipsBean ->
                onSuccess(tipsBean)
            }
            onFailure { _, _ ->
                onSuccess(null)
            }
            onError { _, _ ->
                onSuccess(null)
            }
        }
    }

    // -------------------- 内部工具类 --------------------

    class UserSettingCallback(
        private val onResult: (Boolean) -> Unit
    ) : Callback<ResponseWrapper<UserSetting?>> {
        /**
         * A transport failure is only logged; onResult is never called.
         */
        override fun onFailure(call: ApiCall<ResponseWrapper<UserSetting?>>, t: Throwable) {
            ApiErrorHandler.logException(AppContext.getApplicationContext(), t, "请求失败")
        }

        override fun onResponse(
            call: ApiCall<ResponseWrapper<UserSetting?>>,
            response: Response2<ResponseWrapper<UserSetting?>>
        ) {
            // A non-2xx response goes to ApiErrorHandler. A 2xx response with a null body or a
            // nonzero code shows the body's error as a toast. Only code 0 reaches onResult.
            if (response.isSuccessful) {
                val body = response.body()
                if (body != null && body.code == 0) {
                    // A missing setting or flag reads as false.
                    onResult(body.data?.switch_prologue_male == true)
                } else {
                    ToastUtils.showToast(body?.error)
                }
            } else {
                ApiErrorHandler.handleResponse(AppContext.getApplicationContext(), response)
            }
        }
    }

    /**
     * A function object run by AppDatabase.executeAsync; the message list comes from
     * MessageCacheManager.loadMsgList for the same conversation and id.
     */
    class LocalMsgQueryCallback(
        private val conversationId: String?,
        private val id: String?,
        private val repo: ChatMessageRepository,
        private val onLoaded: (List<MsgBeanImpl>?) -> Unit
    ) : (AppDatabase) -> Unit {
        override fun invoke(db: AppDatabase) {
            queryMessages(db)
        }

        private fun queryMessages(db: AppDatabase) {
            val cacheImpls = MessageCacheManager.loadMsgList(conversationId, id)
            // A null list logs as "null" and is then passed on unchanged.
            MsgApiModule2.logger.i(repo.TAG, "数据库查询到数据size ========= ${cacheImpls?.size}")

            onLoaded(cacheImpls)
        }
    }

    /**
     * chats/v1/delete's answer: true once the server took the deletion (code 0), false on any
     * other code or a failed call.
     */
    class DeleteConversationCallback(
        private val action: (Boolean) -> Unit
    ) : Callback<com.daltavia.core.common.api.ApiResult> {
        override fun onResponse(
            call: ApiCall<com.daltavia.core.common.api.ApiResult>,
            response: Response2<com.daltavia.core.common.api.ApiResult>
        ) {
            action(response.isSuccessful && response.body()?.code == 0)
        }

        override fun onFailure(call: ApiCall<com.daltavia.core.common.api.ApiResult>, t: Throwable) {
            action(false)
        }
    }

    /**
     * Adapts the send listener interface to the lambda, passing the bean and the error through
     * unchanged.
     */
    class SendMsgCallback(
        private val onResult: (MsgBean?, SendMsgError?) -> Unit
    ) : SendMsgListener {
        override fun onSend(bean: MsgBean?, e: SendMsgError?) {
            onResult(bean, e)
        }
    }

    /**
     * Registers three handlers that all lead to one callback: the response body on success, null
     * on a transport failure or an API error. Callers cannot tell a null body from a failure.
     */
    class CpTaskRequestBlock(
        private val onSuccess: (CpTaskInfoBean?) -> Unit,
    ) : Function1<CallbackBuilder<CpTaskInfoBean>, Unit> {
        override fun invoke(cb: CallbackBuilder<CpTaskInfoBean>) {
            cb.onResponse(CpTaskSuccessCallback(onSuccess))
            cb.onFailure(CpTaskFailureCallback(onSuccess))
            cb.onError(CpTaskApiErrorCallback(onSuccess))
        }
    }

    /**
     * Passes the parsed body, which may itself be null.
     */
    class CpTaskSuccessCallback(
        private val onSuccess: (CpTaskInfoBean?) -> Unit,
    ) : Function2<ApiCall<ResponseBaseBean<CpTaskInfoBean>>, CpTaskInfoBean?, Unit> {
        override fun invoke(
            call: ApiCall<ResponseBaseBean<CpTaskInfoBean>>,
            body: CpTaskInfoBean?
        ) {
            onSuccess(body)
        }
    }

    /**
     * The throwable is dropped and the caller gets null.
     */
    class CpTaskFailureCallback(
        private val onSuccess: (CpTaskInfoBean?) -> Unit,
    ) : Function2<ApiCall<ResponseBaseBean<CpTaskInfoBean>>, Throwable?, Unit> {
        override fun invoke(
            call: ApiCall<ResponseBaseBean<CpTaskInfoBean>>,
            error: Throwable?
        ) {
            onSuccess(null)
        }
    }

    /**
     * The ApiResult describing the error is dropped and the caller gets null.
     */
    class CpTaskApiErrorCallback(
        private val onSuccess: (CpTaskInfoBean?) -> Unit,
        ) : Function2<ApiCall<ResponseBaseBean<CpTaskInfoBean>>, com.daltavia.core.common.api.ApiResult?, kotlin.Unit> {
        override fun invoke(
            call: ApiCall<ResponseBaseBean<CpTaskInfoBean>>,
            error: com.daltavia.core.common.api.ApiResult?
        ) {
            onSuccess(null)
        }
    }
}
