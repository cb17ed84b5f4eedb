/*
 * Drives the masked-party live room screen by turning view requests into repository calls and
 * pushing the results back to LiveMaskView. Entering a room runs in order: a kick check,
 * fetchMaskRoom, joinMaskRoom (with an IM re-login when needed), joinChatRoom, and finally
 * onEnterRoomSuccess, which joins the Agora channel. The mic, follow, avatar, member and message
 * actions each show loading, call the repository, and then update the view. Each repository
 * callback first checks that the host Activity is still alive before it touches the view. The
 * presenter keeps the current member id and a pending target id, which later error paths read
 * back.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api

import android.app.Activity
import android.content.Context
import android.view.View

import androidx.fragment.app.Fragment

import cn.com.cydanix.feature.maskedball.maskedball_api.bean.GetAvatarResponseBody
import cn.com.cydanix.feature.maskedball.maskedball_api.bean.MaskRoomRequestBody
import cn.com.cydanix.feature.maskedball.maskedball_api.bean.QueryChatResponseBody
import cn.com.cydanix.feature.maskedball.maskedball_api.bean.common.GroupChatMessage
import cn.com.cydanix.feature.maskedball.maskedball_api.bean.common.GroupChatMessageBody
import cn.com.cydanix.feature.maskedball.maskedball_api.bean.common.VideoChatMsgResponse
import cn.com.cydanix.feature.maskedball.maskedball_api.bean.common.DaltaViaVideoEncoderConfig

import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.uikit.emoji.utils.NoDoubleClickListener
import com.daltavia.ui.live.mask.bean.MaskRoom

import cn.com.cydanix.feature.maskedball.maskedball_api.LiveMaskView
import party.live.mask.room.feature.contract.MaskPresenter
import party.live.mask.room.feature.contract.kick.KickedOutStore
import party.live.mask.room.feature.contract.repository.MaskRoomRepository
import cn.com.cydanix.feature.maskedball.maskedball_api.utils.ChatRoomApi
import party.live.mask.room.feature.contract.util.EventTracker
import party.live.mask.room.feature.contract.util.ImReporter

import app.text.StringUtils
import com.daltavia.base.common.ui.ActivityUtil
import app.log4.Logger2
import com.daltavia.base.storage.sp.SharedPreferencesUtil as SpHelper
import app.net.request.ApiErrorHandler as ErrorHandler
import app.coroutine2.Globals.AppContext as ContextHolder
import app.coroutine2.Globals.ToastUtils as ToastUtil
import cn.com.cydanix.feature.maskedball.maskedball_api.utils.handle
import cn.com.cydanix.feature.maskedball.maskedball_api.utils.show
import cn.com.cydanix.feature.maskedball.maskedball_api.bean.common.CydaNixMember
import common.core.app.im.NimManager
import common.core.app.im.status.NimStatus
import common.core.app.account.UserManager
import com.daltavia.core.rtc.constant.ClientRole as AgoraRole
import com.daltavia.core.rtc.service.AgoraManager

/**
 * Holds no room state of its own: every room value arrives as a MaskRoom or as ids on each call.
 * agoraManager may be null, and then only the Agora calls are skipped.
 */
class LiveMaskPresenter(private val mView: LiveMaskView, private val mRepository: MaskRoomRepository, private val agoraManager: AgoraManager?) : MaskPresenter {

    private val logTag = this::class.java.simpleName
    /**
     * Read once when the presenter is built, so a change of account afterwards is not picked up by
     * the mic, kick or Agora role checks.
     */
    private val selfMemberId = UserManager.getInstance().currentMember?.id
    /**
     * Never assigned in this class; the 4006 error paths read it as a fallback target when no
     * explicit target id was given.
     */
    override var pendingTargetId: String? = null
    private var pendingText: String? = null

    /**
     * The Activity itself, a Fragment's host activity (null once the Fragment is detached), or the
     * app-wide context for any other view type. Callers use ?. so a null context skips reporting
     * and string lookups instead of crashing.
     */
    private val context: Context?
        get() = when (mView) {
            is Activity -> mView
            is Fragment -> mView.activity
            else -> ContextHolder.get()
        }

    /**
     * Called only from joinChatRoom's success callback, which passes its isEnter flag as
     * isNewLive. Observers are registered before the Agora join, and the kick check runs after it;
     * a kicked user therefore still joins, and only the loading state is cleared.
     */
    private fun onEnterRoomSuccess(maskRoom: MaskRoom?, isNewLive: Boolean) {
        mView.notifyLoadingTextVisibility(View.GONE)
        mView.notifyEnterRoomFinished(true, "")
        maskRoom?.chat_room_id
        context?.let {
            ImReporter.get(it).reportSuccess(ImReporter.Module.MASK_ROOM, ImReporter.Channel.NIM)
        }
        mView.registerImObserver()
        joinAgoraChannel(maskRoom)
        if (checkIsKickedOut(isNewLive, maskRoom?.id, maskRoom?.chat_room_id)) {
            mView.notifyEnterRoomLoading(false)
        }
        trackEnterLiveRoom(true, maskRoom)
    }

    /**
     * A null room does nothing at all. With isEnter false the view is filled and the loading ends
     * without joining the chat room or the Agora channel.
     */
    private fun showMaskRoom(maskRoom: MaskRoom?, isEnter: Boolean, isNewLive: Boolean) {
        maskRoom?.run {
            mView.notifyMaskRoomWithData(this, isEnter)
            if (isEnter) {
                joinMaskRoom(this, isNewLive)
            } else {
                mView.notifyLoadingTextVisibility(View.GONE)
                mView.notifyEnterRoomFinished(true, "")
            }
        }
    }

    /**
     * The channel is marked inactive before the new info is set and the channel is joined. The
     * role stays AUDIENCE unless the current member is on the mask mic; then an empty push_url
     * gives MIC_SPEAKER and a non-empty one gives PRESENT. notifyAgoraStatusWithJoin runs even
     * when agoraManager is null.
     */
    private fun joinAgoraChannel(maskRoom: MaskRoom?) {
        Logger2.debug(logTag, "joinAgoraChannel :: mAgoraManager = $agoraManager")
        agoraManager?.setChannelActive(false)
        agoraManager?.setChannelInfo(maskRoom?.access_token, maskRoom?.push_url, maskRoom?.channel_id)
        var agoraRole = AgoraRole.AUDIENCE
        maskRoom?.getMemberById(selfMemberId)?.run {
            if (isInMaskMic()) {
                agoraRole = if (StringUtils.isEmpty(maskRoom.push_url)) AgoraRole.MIC_SPEAKER else AgoraRole.PRESENT
            }
        }
        val agoraConfig = DaltaViaVideoEncoderConfig(maskRoom?.rtc_server)
        agoraManager?.joinChannel(maskRoom?.access_token, maskRoom?.push_url, maskRoom?.channel_id, agoraRole)
        mView.notifyAgoraStatusWithJoin()
    }

    /**
     * Shows the described NIM error in the loading text. Only for code 1000 does it also stop the
     * loading and turn the loading view into a retry button, guarded by NoDoubleClickListener
     * constructed with 1000.
     */
    private fun doEnterChatRoomFailed(code: Int, maskRoom: MaskRoom?) {
        val error = ChatRoomApi.describe(code)
        val loadingView = mView.setLoadingText(context?.getString(R.string.live_group_enter_fail_loading, error))
        mView.notifyEnterRoomFinished(false, "加入聊天室失败")
        if (1000 == code) {
            mView.notifyEnterRoomLoading(false)
            loadingView.setOnClickListener(object : NoDoubleClickListener(1000) {
                override fun onNoDoubleClick(v: View?) {
                    // Retry calls joinMaskRoom with isEnter false so the kick check still applies.
                    joinMaskRoom(maskRoom, false)
                }
            })
        }
    }

    /**
     * Every failure path calls this without a room, so the room id property is null there; only
     * onEnterRoomSuccess sends a real id.
     */
    private fun trackEnterLiveRoom(isEnter: Boolean, maskRoom: MaskRoom? = null) {
        EventTracker.shared.track("enter_live_room") {
            put("enter_live_room_type", "masked_party")
            put("enter_live_room_id", maskRoom?.id)
            put("enter_live_room_is_pupup", "no_popup")
            put("enter_live_room_result", isEnter)
        }
    }

    /**
     * A null body counts as not entering, and then only the room data is refreshed. isNewLive
     * needs both isEnter and a non-empty avatar_id. For example, isEnter true with avatar_id "a1"
     * clears the stored kick state, so the entry goes on.
     */
    override fun fetchMaskRoom(body: MaskRoomRequestBody?) {
        Logger2.debug(logTag, "fetchMaskRoom ::\nbody = $body")
        val isEnter = body?.let {
            it.isEnter
        } ?: false
        val isNewLive = isEnter && !StringUtils.isEmpty(body?.avatar_id)
        if (isEnter) {
            // Checked before any network call, so a kicked user gets no fetch and no loading text.
            if (checkIsKickedOut(isNewLive, body?.room_id)) {
                trackEnterLiveRoom(false)
                mView.notifyEnterRoomFinished(false, "被踢出房间")
                return
            }
            mView.setLoadingText(context?.getString(R.string.live_group_init_loading))
            mView.notifyLoadingTextVisibility(View.VISIBLE)
        }

        mRepository.fetchMaskRoom(body) { success, result ->
            context?.apply {
                if (!ActivityUtil.isAlive(this)) {
                    return@apply
                }
                // An empty success only counts as a failure when entering; a refresh that returns
                // nothing is ignored.
                if (success && result == null) {
                    if (isEnter) {
                        trackEnterLiveRoom(false)
                        mView.setLoadingText(context?.getString(R.string.live_group_enter_fail_loading2))
                        mView.notifyEnterRoomFinished(false, "房间信息为空")
                    }
                } else {
                    if (success) {
                        // A success whose result is not a MaskRoom falls through silently.
                        if (result is MaskRoom) {
                            showMaskRoom(result, isEnter, isNewLive)
                        }
                    } else {
                        // Failures are shown only while entering and only when the result is an
                        // ApiResult; other failures leave the view unchanged.
                        if (isEnter && result is ApiResult) {
                            trackEnterLiveRoom(false)
                            mView.setLoadingText(context?.getString(R.string.live_group_enter_fail_loading, result.error))
                            mView.notifyEnterRoomFinished(false, "房间信息获取失败")
                        }
                    }
                }
            }
        }
    }

    /**
     * isEnter defaults to true for the normal entry path; the retry in doEnterChatRoomFailed
     * passes false. An empty chat_room_id ends the entry before any IM reporting.
     */
    private fun joinMaskRoom(maskRoom: MaskRoom?, isEnter: Boolean = true) {
        val chatRoomId = maskRoom?.chat_room_id
        Logger2.info(logTag, "joinMaskRoom-开始加入聊天室，房间ID：$chatRoomId")
        if (StringUtils.isEmpty(chatRoomId)) {
            mView.setLoadingText(context?.getString(R.string.live_group_no_id_loading))
            mView.notifyEnterRoomFinished(false, "未获取到房间id")
            Logger2.info(logTag, "joinMaskRoom-用户加入聊天室失败，未获取到房间(ID)号")
            return
        }

        mView.setLoadingText(context?.getString(R.string.live_group_init_loading))
        context?.let {
            ImReporter.get(it).reportStart(ImReporter.Module.MASK_ROOM, ImReporter.Channel.NIM)
        }
        // Already logged in: join at once. Not logged in but not explicitly logged out, and
        // credentials exist: log in again and then join whatever the outcome, so joinChatRoom's
        // own callbacks report any real failure. Explicitly logged out or without credentials:
        // fail the entry.
        if (NimManager.isLoggedIn(false)) {
            Logger2.warn(logTag, "checkNimLogin :: isLoggedIn :: status = ${NimManager.getStatus()}")
            joinChatRoom(maskRoom, isEnter)
        } else if (NimManager.getStatus() != NimStatus.loggedOut() && UserManager.hasLoginInfo()) {
            NimManager.login(UserManager.getAccid(), UserManager.getToken()) {
                onSuccess {
                    Logger2.warn(logTag, "checkNimLogin :: reLogin :: success")
                    joinChatRoom(maskRoom, isEnter)
                }
                onFailed {
                    Logger2.warn(logTag, "checkNimLogin :: reLogin :: failed")
                    joinChatRoom(maskRoom, isEnter)
                }
                onException {
                    Logger2.warn(logTag, "checkNimLogin :: reLogin :: exception")
                    joinChatRoom(maskRoom, isEnter)
                }
            }
        } else {
            Logger2.warn(logTag, "checkNimLogin :: reLogin :: status = ${NimManager.getStatus()}")
            mView.notifyEnterRoomFinished(false, "网易im未登录")
        }
    }

    // 加入聊天室
    private fun joinChatRoom(maskRoom: MaskRoom?, isEnter: Boolean) {
        // A null context or a dead Activity returns without entering the chat room and without
        // telling the view.
        context?.let {
            if (!ActivityUtil.isAlive(it)) {
                return
            }

            val chatRoomId = maskRoom?.chat_room_id
            ChatRoomApi.enterChatRoom(chatRoomId, object : RequestCallback<EnterChatRoomResultData> {
                override fun onSuccess(resultData: EnterChatRoomResultData?) {
                    Logger2.info(logTag, "joinMaskRoom-用户加入聊天室成功，房间ID：$chatRoomId")
                    onEnterRoomSuccess(maskRoom, isEnter)
                }

                // Reports the error, updates the loading UI through doEnterChatRoomFailed, and
                // tracks a failed entry, in that order.
                override fun onFailed(code: Int) {
                    Logger2.info(logTag, "joinMaskRoom-用户加入聊天室失败，错误码：$code")
                    context?.let {
                        val error = ChatRoomApi.describe(code)
                        ImReporter.get(it).reportError(ImReporter.Module.MASK_ROOM, ImReporter.Channel.NIM, error)
                    }
                    doEnterChatRoomFailed(code, maskRoom)
                    trackEnterLiveRoom(false)
                }

                // The loading text changes only when both the exception and the context are
                // non-null; notifyEnterRoomFinished and tracking always run.
                override fun onException(exception: Throwable?) {
                    Logger2.info(logTag, "joinMaskRoom-用户加入聊天室错误，exception message：${exception?.message}")
                    exception?.run {
                        context?.let {
                            val error = ErrorHandler.handle(context, this)
                            ImReporter.get(it).reportError(ImReporter.Module.MASK_ROOM, ImReporter.Channel.NIM, "ex:${this.message}")
                            mView.setLoadingText(it.getString(R.string.live_group_enter_fail_loading, error))
                        }
                    }
                    mView.notifyEnterRoomFinished(false, "加入聊天室失败")
                    trackEnterLiveRoom(false)
                }
            })

            // Runs as soon as enterChatRoom returns, which can be before any of the callbacks
            // above.
            Logger2.info(logTag, "joinMaskRoom-结束加入聊天室，房间ID：$chatRoomId")
        }
    }

    /**
     * The loading is hidden before the alive check, so it is cleared even when the Activity has
     * gone. Type 1 shows the follow toast and reports true; any other type shows the cancel toast
     * and reports false.
     */
    override fun setRelation(roomId: String?, type: Int) {
        Logger2.debug(logTag, "setRelation :: roomId = $roomId, type = $type")
        mView.setLoadingVisibility(View.VISIBLE)
        mRepository.setRelation(roomId, type) { success, result ->
            mView.setLoadingVisibility(View.GONE)
            context?.apply {
                if (!ActivityUtil.isAlive(this)) {
                    return@apply
                }
                if (success) {
                    ToastUtil.show(if (type == 1) R.string.live_mask_toast_follow_success else R.string.live_mask_toast_cancel_follow)
                    mView.notifyRoomRelationChanged(type == 1)
                } else {
                    if (result is ApiResult) {
                        ErrorHandler.handleApiError(context, result)
                    }
                }
            }
        }
    }

    /**
     * Only type 1 counts as applying for the mic in the success notice and in the 4006 branch.
     */
    override fun applyOrCancelMic(roomId: String?, type: Int) {
        Logger2.debug(logTag, "applyOrCancelMic :: roomId = $roomId, type = $type")
        mView.setLoadingVisibility(View.VISIBLE)
        mRepository.applyOrCancelMic(roomId, type) { success, result ->
            mView.setLoadingVisibility(View.GONE)
            context?.apply {
                if (!ActivityUtil.isAlive(this)) {
                    return@apply
                }
                if (success) {
                    mView.notifyApplyMicChanged(type == 1)
                } else {
                    if (result is ApiResult) {
                        // For code 4006 on an apply, the member info of the pending target (or of
                        // the current member) is fetched again through the view instead of showing
                        // the error.
                        if (result.code == 4006 && type == 1) {
                            val targetId = pendingTargetId ?: selfMemberId
                            targetId?.let {
                                mView.getMembersInfo(0, arrayListOf(it))
                            }
                        } else {
                            ErrorHandler.handleApiError(context, result)
                        }
                    }
                }
            }
        }
    }

    override fun exitChatRoom(roomId: String?) {
        Logger2.debug(logTag, "exitChatRoom :: roomId = $roomId")
        // Sent without a callback, so the view gets no result.
        mRepository.exitChatRoom(roomId, null)
    }

    override fun subscribeChatRoomId(cb: (roomId: Long) -> Unit) {
        // Adapts the repository's two-argument callback to the view's; the first argument is
        // dropped.
        mRepository.subscribeChatRoomId { _, roomId ->
            cb.invoke(roomId)
        }
    }

    override fun exitMic(roomId: String?, targetId: String?) {
        Logger2.debug(logTag, "exitMic :: roomId = $roomId, targetId = $targetId")
        mView.setLoadingVisibility(View.VISIBLE)
        // This local shadows the pendingTargetId property. The current member's own id is sent as
        // null, so the repository receives null for a self exit.
        var pendingTargetId: String? = targetId

        if (pendingTargetId == selfMemberId) {
            pendingTargetId = null
        }

        mRepository.exitMic(roomId, pendingTargetId) { success, result ->
            mView.setLoadingVisibility(View.GONE)
            context?.apply {
                if (!ActivityUtil.isAlive(this)) {
                    return@apply
                }
                // Success is announced only for a self exit, with status 2. A successful exit of
                // another member goes to the else branch, where only an ApiResult result leads to
                // any action.
                if (success && (pendingTargetId == null || pendingTargetId == selfMemberId)) {
                    mView.notifyMicStatusChanged(2)
                } else {
                    if (result is ApiResult) {
                        if (result.code == 4006) {
                            // The explicit targetId comes first, then the property (reached
                            // through this@LiveMaskPresenter because of the shadowing local), then
                            // the current member. For example, targetId null with the property "9"
                            // fetches member "9".
                            val targetId = targetId ?: (this@LiveMaskPresenter.pendingTargetId ?: selfMemberId)
                            targetId?.let {
                                mView.getMembersInfo(0, arrayListOf(it))
                            }
                        } else {
                            ErrorHandler.handleApiError(context, result)
                        }
                    }
                }
            }
        }
    }

    /**
     * Works like exitMic, except the success notice carries the requested type instead of a fixed
     * status.
     */
    override fun switchMic(roomId: String?, type: Int, targetId: String?) {
        Logger2.debug(logTag, "switchMic :: roomId = $roomId, type = $type, targetId = $targetId")
        mView.setLoadingVisibility(View.VISIBLE)
        var pendingTargetId: String? = targetId

        if (pendingTargetId == selfMemberId) {
            pendingTargetId = null
        }

        mRepository.switchMic(roomId, type, pendingTargetId) { success, result ->
            mView.setLoadingVisibility(View.GONE)
            context?.apply {
                if (!ActivityUtil.isAlive(this)) {
                    return@apply
                }
                if (success && (pendingTargetId == null || pendingTargetId == selfMemberId)) {
                    mView.notifyMicStatusChanged(type)
                } else {
                    if (result is ApiResult) {
                        if (result.code == 4006) {
                            val targetId = targetId
                                    ?: (this@LiveMaskPresenter.pendingTargetId ?: selfMemberId)
                            targetId?.let {
                                mView.getMembersInfo(0, arrayListOf(it))
                            }
                        } else {
                            ErrorHandler.handleApiError(context, result)
                        }
                    }
                }
            }
        }
    }

    /**
     * Only errors reach the view here; a successful reply just hides the loading.
     */
    override fun handleInvitedMic(roomId: String?, type: Int) {
        Logger2.debug(logTag, "handleInvitedMic :: roomId = $roomId, type = $type")
        mView.setLoadingVisibility(View.VISIBLE)
        mRepository.handleInvitedMic(roomId, type) { success, result ->
            mView.setLoadingVisibility(View.GONE)
            context?.apply {
                if (!ActivityUtil.isAlive(this)) {
                    return@apply
                }
                if (!success) {
                    if (result is ApiResult) {
                        ErrorHandler.handleApiError(context, result)
                    }
                }
            }
        }
    }

    /**
     * No alive check here: the view is always called, with the conversation id on success or null
     * otherwise, so the card still opens when the query fails.
     */
    override fun showMemberInfoCard2(roomId: String?, memberId: String?, source: String?) {
        mRepository.queryChat(roomId, memberId, source) { success, result ->
            if (success && result is QueryChatResponseBody) {
                mView.showMemberInfoCard(roomId, result.conversation_id)
            } else {
                mView.showMemberInfoCard(roomId, null)
            }
        }
    }

    override fun getMembersInfo2(roomId: String?, uids: List<String>?, type: Int) {
        Logger2.debug(logTag, "getMembersInfo :: roomId = $roomId, type = $type\nuids = $uids")
        mRepository.getMembersInfo(roomId, uids, type) { success, result ->
            context?.apply {
                if (!ActivityUtil.isAlive(this)) {
                    return@apply
                }
                if (success && result is ArrayList<*>) {
                    // A non-empty uid list gives 1; otherwise type 1 gives 2 and anything else 0.
                    // For example, uids ["a"] with type 1 gives 1, and uids null with type 1 gives
                    // 2.
                    val infoType = if (uids?.isNotEmpty() == true) 1 else if (type == 1) 2 else 0
                    // Because of erasure the cast only checks ArrayList; an element of another
                    // type would fail later, when the view reads it.
                    @Suppress("UNCHECKED_CAST")
                    mView.notifyMembersInfoWithData(result as ArrayList<CydaNixMember>, infoType)
                }
            }
        }
    }

    override fun getMaskMemberAvatar(roomId: String?) {
        Logger2.debug(logTag, "getMaskMemberAvatar :: roomId = $roomId")
        mView.setLoadingText(context?.getString(R.string.live_group_init_loading))
        mView.notifyLoadingTextVisibility(View.VISIBLE)
        // The second argument is always 0. A success with null still notifies the view with null,
        // so it can move on without an avatar.
        mRepository.getMaskMemberAvatar(roomId, 0) { success, result ->
            context?.apply {
                if (!ActivityUtil.isAlive(this)) {
                    return@apply
                }
                if (success && result == null) {
                    mView.notifyAvatarSettingWithData(null)
                } else if (success && result is GetAvatarResponseBody) {
                    mView.notifyAvatarSettingWithData(result)
                } else if (!success && result is ApiResult) {
                    mView.setLoadingText(context?.getString(R.string.live_group_enter_fail_loading, result.error))
                    mView.notifyEnterRoomFinished(false, "头像获取失败")
                }
            }
        }
    }

    override fun sendMessage(roomId: String?, messageId: String?, type: String?, msgBody: GroupChatMessageBody?) {
        Logger2.debug(logTag, "sendMessage :: roomId = $roomId, type = $type\nbody = $msgBody")
        mView.setLoadingVisibility(View.VISIBLE)
        mRepository.sendMessage(roomId, type, msgBody) { success, result ->
            mView.setLoadingVisibility(View.GONE)
            context?.apply {
                if (!ActivityUtil.isAlive(this)) {
                    return@apply
                }
                // A success whose result is not a VideoChatMsgResponse is treated as a failure,
                // but only an ApiResult is handed to the error handler.
                if (!success || result !is VideoChatMsgResponse) {
                    if (result is ApiResult) {
                        ErrorHandler.handleApiError(context, result)
                    }
                }
                // Cleared after every completed send while the Activity is alive, whether it
                // succeeded or not.
                pendingText = null
            }
        }
    }

    /**
     * Empty or null text shows a toast and sends nothing; otherwise the text goes out as the
     * content of a GroupChatMessage inside the body's meta, with type "text".
     */
    override fun sendTextMessage(roomId: String?, messageId: String?, text: String?) {
        if (StringUtils.isEmpty(text)) {
            ToastUtil.show(R.string.live_group_toast_send_empty_word)
            return
        }

        val body = GroupChatMessageBody()
        val message = GroupChatMessage()
        message.content = text
        body.meta = message

        sendMessage(roomId, messageId, "text", body)
    }

    /**
     * valueId joins KickedOutStore.PREFIX and the room id, so room "42" gives PREFIX + "_42". A
     * new live writes 0 under a key built from the current member id and valueId, and is never
     * treated as kicked. An empty room id or a null context also returns false. Otherwise
     * KickedOutStore decides, and a kicked user sees the message both as a toast and in the
     * loading text.
     */
    private fun checkIsKickedOut(isNewLive: Boolean, roomId: String?, chatRoomId: String? = null): Boolean {
        val valueId = KickedOutStore.PREFIX + "_$roomId"
        Logger2.debug(logTag, "checkIsKickedOut :: isNewLive = $isNewLive, valueId = $valueId")
        if (isNewLive) {
            SpHelper.getInstance().put("kicked_out_time_${selfMemberId}_$valueId", 0L)
            return false
        }
        if (StringUtils.isEmpty(roomId)) {
            return false
        }

        context?.let {
            if (KickedOutStore.isKickedOut(it, valueId)) {
                val kickedOutText = it.getString(R.string.live_group_toast_kicked_out)
                ToastUtil.show(kickedOutText)
                mView.setLoadingText(kickedOutText)
                mView.notifyLoadingTextVisibility(View.VISIBLE)
                return true
            }
        }
        return false
    }
}
