/*
 * Runs one masked-party live room session by joining an RTC engine and the NetEase IM chat room to
 * a shared MaskRoomDetail and a LiveMaskView. The init block creates an AgoraManager through
 * RtcServiceFactory and attaches rtcEventHandler. RTC callbacks move their work onto
 * BackgroundTaskRunner. IM observers receive chat-room, one-to-one, online-status and kick-out
 * events. Custom messages are parsed on an IO thread and handled on the main thread, where they
 * update roomDetail, the push and mic role, and the view. A session calls registerImObserver after
 * construction, then unRegisterImObserver and release at teardown, because release does not remove
 * the IM observers.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api.manager

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import cn.com.cydanix.feature.maskedball.maskedball_api.LiveMaskView
import cn.com.cydanix.feature.maskedball.maskedball_api.R
import cn.com.cydanix.feature.maskedball.maskedball_api.bean.SmallTeam
import cn.com.cydanix.feature.maskedball.maskedball_api.bean.common.ChatRoomMessageBean
import cn.com.cydanix.feature.maskedball.maskedball_api.bean.common.ExtendInfo
import cn.com.cydanix.feature.maskedball.maskedball_api.bean.common.MemberBrand
import cn.com.cydanix.feature.maskedball.maskedball_api.bean.common.RtcServerBean
import cn.com.cydanix.feature.maskedball.maskedball_api.bean.common.CydaNixMember
import cn.com.cydanix.feature.maskedball.maskedball_api.bean.common.DaltaViaVideoEncoderConfig
import lib.data.collection.map.linked.ordered.keyed.MemberMap
import cn.com.cydanix.feature.maskedball.maskedball_api.common.storage.Bundle
import cn.com.cydanix.feature.maskedball.maskedball_api.custom.MsgType.*
import cn.com.cydanix.feature.maskedball.maskedball_api.custom.CustomMsg
import cn.com.cydanix.feature.maskedball.maskedball_api.state.MaskRoomState
import cn.com.cydanix.feature.maskedball.maskedball_api.utils.BackgroundTaskRunner
import cn.com.cydanix.feature.maskedball.maskedball_api.utils.ChatRoomApi
import cn.com.cydanix.feature.maskedball.maskedball_api.utils.CustomMessageTypes
import cn.com.cydanix.feature.maskedball.maskedball_api.utils.EventLogger
import party.live.mask.room.feature.contract.util.EventTracker
import cn.com.cydanix.feature.maskedball.maskedball_api.utils.MainThreadHandler
import cn.com.cydanix.feature.maskedball.maskedball_api.utils.SvgResolver
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.StatusCode
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage
import com.netease.nimlib.sdk.chatroom.model.ChatRoomNotificationAttachment
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.constant.NotificationType
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import app.util.JsonUtils
import com.daltavia.base.common.helper.UserId
import app.text.StringUtils
import app.log4.Logger2
import cn.com.cydanix.feature.maskedball.maskedball_api.utils.record
import common.core.app.account.UserManager
import app.coroutine2.Globals.ToastUtils as ToastUtil
import com.daltavia.core.common.bean.gift.Gift
import com.daltavia.core.rtc.RtcServiceFactory
import com.daltavia.core.rtc.constant.ClientRole
import com.daltavia.core.rtc.constant.NRTCErrorCode
import com.daltavia.core.rtc.constant.SceneType
import com.daltavia.core.rtc.service.AgoraEventHandler as RtcEventHandler
import com.daltavia.core.rtc.service.AgoraManager
import com.daltavia.core.uikit.emoji.utils.NoDoubleClickListener
import com.daltavia.ui.live.mask.bean.MaskRoomDetail
import io.agora.rtc.IRtcEngineEventHandler
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.HashMap

class LiveMaskManager(
    private var view: LiveMaskView?,
    private var context: Context?
) {
    private val tag = LiveMaskManager::class.java.simpleName

    private var presenter: AgoraManager? = null

    /**
     * Read once at construction, so it holds the id of the member logged in when the manager was
     * created; every "is this me" check below compares against it.
     */
    private val mSelfUuId: String? = UserManager.getInstance().getMember()?.id

    var inviteState = 0 // 邀请麦保存状态，0:未操作过，1:操作过

    /**
     * Used by handleAudioVolume to limit speaker-list updates to one per mVolumeNotifyStandardTime
     * milliseconds.
     */
    private var lastVolumeNotifyTime = 0L // 上一次音量变化通知时间
    private val mVolumeScale = 0.39215687f // 音乐音量值/麦克风音量值,比值大约为: 100/255
    private val mVolumeNotifyStandardTime = 400L // 音量变化通知时间阈值

    /**
     * Holds the subscriptions made by doCustomMessage; release clears them so pending parses are
     * not delivered after teardown.
     */
    private val disposables = CompositeDisposable()

    /**
     * Handler
     */
    var handler: MainThreadHandler? = MainThreadHandler(Looper.getMainLooper())
        private set

    /**
     * Mask Ball RoomDetail
     */
    val roomDetail: MaskRoomDetail = MaskRoomDetail()

    /**
     * Returns null when no context was passed in or the factory did not return an AgoraManager.
     */
    fun getPresenter(): AgoraManager? {
        return presenter
    }

    /**
     * RTC 引擎事件回调
     */
    private val rtcEventHandler: RtcEventHandler = object : RtcEventHandler {

        /**
         * 角色发生变化时回调
         */
        override fun onClientRoleChanged(oldRole: Int, newRole: Int) {
            // Every callback except onStreamMessageError and the empty onStreamMessage hands its
            // work to BackgroundTaskRunner instead of running it on the RTC callback thread.
            BackgroundTaskRunner.shared.execute(Runnable {
                Logger2.d(
                    tag,
                    "onClientRoleChanged-角色发生变化 :: " +
                            "oldRole = $oldRole, newRole = $newRole"
                )

                // Only the audience-to-mic-speaker change is tracked; other transitions are only
                // logged.
                if (oldRole == ClientRole.AUDIENCE.value && newRole == ClientRole.MIC_SPEAKER.value) {
                    val mMemberById = roomDetail.getMemberById(mSelfUuId)
                    var role = ""
                    // Maps the member's numeric role to the tracking label; any role other than
                    // 20, 10 or 0, or a member missing from roomDetail, sends an empty string.
                    when (mMemberById?.role) {
                        20 -> {
                            role = "owner"
                        }
                        10 -> {
                            role = "manager"
                        }
                        0 -> {
                            role = "common"
                        }
                    }
                    EventTracker.shared.track("connect_mic") {
                        put("scene", "masked_party")
                        put(
                            "video_on_mic_type",
                            if (inviteState == 0) "apply" else "invited"
                        )
                        put(
                            "connect_mic_user_role",
                            role
                        )
                    }
                }
            })
        }

        override fun onJoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {
            BackgroundTaskRunner.shared.execute(Runnable {
                getContext()?.let {
                    EventLogger.getInstance(it).reportJoinSuccess(EventLogger.Scene.MASK_ROOM, EventLogger.Vendor.AGORA)
                }
                // afterJoinChannel runs before the manager is marked as in the channel, and the
                // view redraws members only after both calls.
                presenter?.afterJoinChannel()
                presenter?.setInChannel(true)

                view?.notifyLiveMemberChanged()
            })
        }

        override fun onUserOffline(uid: Int, reason: Int) {
            BackgroundTaskRunner.shared.execute(Runnable {
                // Converts the numeric RTC uid into a member id; the result is only logged here.
                val memberId = UserId.convert(uid.toString(), UserId.UserIdType.MEMBER)
                Logger2.d(tag, "onUserOffline-主播离线 :: uid = $uid, memberId = $memberId")
            })
        }

        override fun onUserJoined(uid: Int, elapsed: Int) {
            BackgroundTaskRunner.shared.execute(Runnable { view?.notifyLiveMemberChanged() })
        }

        /**
         * 返回用户最近的语音音量，取值范围为 [0,255]
         */
        override fun onAudioVolumeIndication(infos: Array<IRtcEngineEventHandler.AudioVolumeInfo>?, totalVolume: Int) {
            BackgroundTaskRunner.shared.execute(Runnable {
                handleAudioVolume(
                    infos,
                    totalVolume
                )
            })
        }

        /**
         * 未在 5 秒内收到对方发送的数据包
         */
        override fun onStreamMessageError(uid: Int, streamId: Int, error: Int, missed: Int, cached: Int) {
            Logger2.d(
                tag,
                "未在 5 秒内收到对方发送的数据包-onStreamMessageError :: uid = $uid," +
                        " streamId = $streamId, error = $error")
        }

        override fun onAudioMixingStateChanged(state: Int, errorCode: Int) {
            BackgroundTaskRunner.shared.execute(Runnable { handleAudioMixingState(state) })
        }

        override fun onError(errorCode: Int) {
            BackgroundTaskRunner.shared.execute(Runnable {
                val errorDesc = NRTCErrorCode.getMessage(errorCode)
                // These three codes are still reported to EventLogger below but show no toast.
                if (errorCode != 18 && errorCode != 17 && errorCode != 1027) {
                    ToastUtil.show(errorDesc)
                }
                getContext()?.let {
                    EventLogger.getInstance(it)
                        .reportError(EventLogger.Scene.MASK_ROOM, EventLogger.Vendor.AGORA, "$errorCode:$errorDesc")
                }
            })
        }

        override fun onConnectionLost() {
            BackgroundTaskRunner.shared.execute(Runnable {
                view?.hideLoading(false)
                // Hides loading with false and asks the view to fetch the room again with true, so
                // room state is rebuilt from the server after the RTC connection drops.
                view?.fetchMaskRoom(true)
            })
        }

        override fun onStreamPublished(url: String?, error: Int) {
            BackgroundTaskRunner.shared.execute(Runnable {
                // A non-zero error marks publishing as stopped and pushes the current live-member
                // uids to the engine again.
                if (error != 0) {
                    presenter?.setPublishing(false)
                    presenter?.setLiveMemberUids(roomDetail.getLiveMemberUids())
                }
            })
        }

        override fun onStreamMessage(uid: Int, streamId: Int, data: ByteArray?) {}
    }

    private val mOnlineStatusObserver: Observer<StatusCode> =
        object : Observer<StatusCode> {
            override fun onEvent(status: StatusCode?) {
                // Both kick statuses and NET_BROKEN lead to the same teardown; isKickOut only
                // chooses which loading text to show.
                val isKickOut =
                    status === StatusCode.KICKOUT || status === StatusCode.KICK_BY_OTHER_CLIENT
                if (status === StatusCode.NET_BROKEN || isKickOut) {
                    Logger2.record(tag, "onlineStatusObserver :: NET_BROKEN or KICKOUT，so exit chat room!")
                    // Stops the stream and clears the joined flag before the view shows the
                    // reconnect prompt.
                    presenter?.stopPush()

                    if (MaskRoomState.isJoined()) {
                        MaskRoomState.setJoined(false)
                    }

                    val loadingResId: Int =
                        if (isKickOut) R.string.live_group_account_broken_loading else R.string.live_group_connection_broken_loading
                    val loadingView = view?.setLoadingText(getContext()?.getString(loadingResId))
                    view?.notifyLoadingTextVisibility(View.VISIBLE)
                    // The loading view becomes a retry button; NoDoubleClickListener(1000L)
                    // ignores repeat taps within one second so reconnect is not triggered twice.
                    loadingView?.setOnClickListener(object : NoDoubleClickListener(1000L) {
                        override fun onNoDoubleClick(v: View) {
                            view?.reconnect()
                        }
                    })
                }
            }
        }

    private val chatRoomMessageObserver: Observer<List<ChatRoomMessage>> =
        object : Observer<List<ChatRoomMessage>> {
            override fun onEvent(chatRoomMessageList: List<ChatRoomMessage>?) {
                if (chatRoomMessageList == null || chatRoomMessageList.isEmpty()) return
                Logger2.d(
                    tag,
                    "chatRoomMsgObserver-蒙面派对聊天室消息 :: " +
                            "chatRoomMessageList size = ${chatRoomMessageList.size}"
                )
                for (message in chatRoomMessageList) {
                    Logger2.d(
                        tag,
                        "chatRoomMsgObserver :: chatRoomId = ${roomDetail.chat_room_id}, mSelfUuId = $mSelfUuId, " +
                                "fromAccount = ${message.fromAccount}, sessionId = ${message.sessionId}, " +
                                "msgType = ${message.msgType}\n" +
                                "attachStr = ${message.attachStr}"
                    )

                    // Messages from other sessions or other chat rooms are dropped, so only
                    // traffic for roomDetail.chat_room_id reaches the handlers.
                    if (SessionTypeEnum.ChatRoom == message.sessionType && roomDetail.chat_room_id == message.sessionId) {
                        when (message.msgType) {
                            // Text and image messages go to the chat list as they are,
                            // notifications update membership, and custom messages are parsed
                            // asynchronously; other types are ignored.
                            MsgTypeEnum.notification -> handleNotificationMessage(message)

                            MsgTypeEnum.text -> view?.notifyChatListChanged(
                                ChatRoomMessageBean(
                                    message
                                )
                            )
                            MsgTypeEnum.custom -> doCustomMessage(message)
                            MsgTypeEnum.image -> view?.notifyChatListChanged(
                                ChatRoomMessageBean(
                                    message
                                )
                            )
                            else -> {
                            }
                        }
                    }
                }
            }
        }

    private val imMessageObserver: Observer<List<IMMessage>> =
        object : Observer<List<IMMessage>> {
            override fun onEvent(messages: List<IMMessage>?) {
                if (messages == null || messages.isEmpty()) return
                Logger2.d(tag, "imMessageObserver-小队IM一对一消息 :: imMessageList size = ${messages.size}")

                for (message in messages) {
                    when (message.msgType) {
                        // Only custom one-to-one messages are handled; they take the same path as
                        // chat-room custom messages, but handleCustomMessage does not add them to
                        // the chat list.
                        MsgTypeEnum.custom -> doCustomMessage(message)
                        else -> {}
                    }
                }
            }
        }

    private val kickOutObserver: Observer<ChatRoomKickOutEvent> =
        object : Observer<ChatRoomKickOutEvent> {
            override fun onEvent(chatRoomKickOutEvent: ChatRoomKickOutEvent) {
                Logger2.record(
                    tag,
                    "mKickOutObserver :: chatRoomId = ${chatRoomKickOutEvent.roomId}, kickOutReason = ${chatRoomKickOutEvent.reason}"
                )
                // Only kicks by a manager are handled, and only for this room when the extension
                // carries a non-empty "reason"; other kick-out events are only logged.
                if (chatRoomKickOutEvent.reason == ChatRoomKickOutEvent.ChatRoomKickOutReason.KICK_OUT_BY_MANAGER) {
                    val roomId: String = chatRoomKickOutEvent.roomId
                    val reason: String? = chatRoomKickOutEvent.extension?.get("reason")?.toString()
                    if (roomId == roomDetail.chat_room_id && !StringUtils.isEmpty(reason)) {
                        handleKickOut(roomId, reason)
                    }
                }
            }
        }

    // 初始化 RTC 引擎，需在事件回调创建之后执行
    init {
        context?.let {
            // A missing member or a member_id that is not a valid Int falls back to uid 0.
            val userId = try {
                UserManager.getInstance().getMember()?.member_id?.toInt() ?: 0
            } catch (e: Exception) {
                e.printStackTrace()
                0
            }
            presenter =
                RtcServiceFactory.create(it, RtcServerBean.Vendor.AGORA.value, userId) as? AgoraManager
            presenter?.setScene(SceneType.MASK_LIVE)
            // Removing the handler before adding it keeps it registered once even if the presenter
            // already held it.
            presenter?.removeEventHandler(rtcEventHandler)
            presenter?.addEventHandler(rtcEventHandler)
        }
    }

    /**
     * 处理聊天室通知消息
     */
    private fun handleNotificationMessage(message: IMMessage) {
        // The cast assumes the caller only passes notification-type messages, as
        // chatRoomMessageObserver does.
        val attachment = message.attachment as ChatRoomNotificationAttachment
        Logger2.d(tag, "handleNotificationMessage :: NOTIFICATION -> type = ${attachment.type}")
        // Defaults to the sender account; for a kick notification the kicked member's id is taken
        // from the "member_id" extension entry when present.
        var targetId = message.fromAccount
        if (attachment.type === NotificationType.ChatRoomMemberExit   //离开和踢出
            || attachment.type === NotificationType.ChatRoomMemberKicked
        ) {
            //踢出
            if (attachment.type === NotificationType.ChatRoomMemberKicked) {
                val extention = attachment.extension
                if (extention != null && !extention.isEmpty() && extention.containsKey("member_id")) {
                    targetId = extention["member_id"].toString()
                    Logger2.d(tag, "handleNotificationMessage :: get target id from extension!")
                }
            }
            Logger2.d(tag, "handleNotificationMessage :: ChatRoomMemberExit -> targetId = $targetId")

            // The view is told true on exit or kick and false on entry.
            view?.notifyLiveMemberWithOnlineChanged(targetId, true)

            // A stub member carrying only the id is enough, because updateMemberList matches
            // members only by id when removing.
            val member = CydaNixMember()
            member.id = targetId
            updateMemberList(member, false)
        } else if (attachment.type === NotificationType.ChatRoomMemberIn) { // 成员加入
            Logger2.d(tag, "handleNotificationMessage :: ChatRoomMemberIn -> targetId = $targetId")
            view?.notifyLiveMemberWithOnlineChanged(targetId, false)
        }
    }

    /**
     * Do nim custom message
     */
    private fun doCustomMessage(message: IMMessage) {
        // Parsing runs on Schedulers.io() and handling on the main thread; a message that parses
        // to null completes without emitting, so handleCustomMessage is never called for it.
        Observable.create(ObservableOnSubscribe { emitter: ObservableEmitter<CustomMsg> ->
            try {
                Logger2.record(
                    tag,
                    "doCustomMessage ::\nmsgContent = ${message.content}\n" +
                            "msgAttachStr = ${message.attachStr}\nmsgAttachment = ${message.attachment}"
                )
                val customMsg: CustomMsg? = ChatRoomApi.parseCustomMsg(message)
                if (customMsg != null) {
                    emitter.onNext(customMsg)
                }
                emitter.onComplete()
                Logger2.record(tag, "doCustomMessage ::\ncustomMsg = $customMsg")
            } catch (e: Exception) {
                e.printStackTrace()
                Logger2.record(tag, "doCustomMessage :: error::" + e.message)
            }
        })
            .subscribeOn(Schedulers.io()) //IO
            .observeOn(AndroidSchedulers.mainThread()) //主线程
            .doOnSubscribe(Consumer { disposable: Disposable ->
                disposables.add(
                    disposable
                )
            })
            .subscribe(Consumer { customMsg: CustomMsg ->
                Logger2.d(
                    tag,
                    "doChatRoomMessage:: 切换到主线程处理，CustomMsg是否为null：" + false
                )
                handleCustomMessage(customMsg, message)
            })
    }

    /**
     * 处理CustomMsg消息
     */
    private fun handleCustomMessage(customMsg: CustomMsg, imMsg: IMMessage) {
        // Runs before any id comparison below, so the checks use the ids as parseShadowId leaves
        // them.
        customMsg.member?.parseShadowId()
        customMsg.target?.parseShadowId()

        //刷新消息列表，以及业务处理
        when(customMsg.msgType) {
            SEND_GIFT_ROSE -> {
                val sendMember = customMsg.gift_send.member
                val sendMemberId = sendMember?.id
                val selfMember = roomDetail.getMemberById(mSelfUuId)

                // Replaces the sender and target display data with what roomDetail holds before
                // the view shows the gift.
                fillGiftMemberInfo(customMsg)
                // 不是自己（包括自己的隐身 id）送出的礼物才通知展示
                if (mSelfUuId != sendMemberId && selfMember?.shadow_id != sendMemberId) {
                    view?.notifyGift(customMsg)
                }

                if (customMsg.gift_send?.gift?.category == Gift.avatarType) {
                    // These early returns leave handleCustomMessage entirely, so the chat-list
                    // update at the end is skipped for such messages.
                    val target = customMsg.gift_send.target ?: return
                    val targetId = target.id
                    if (targetId == null) {
                        return
                    }

                    var brand: MemberBrand?
                    val gift = customMsg.gift_send.gift
                    val ext = gift?.ext
                    if (!StringUtils.isEmpty(ext)) {
                        try {
                            // A JSON value that decodes to null also returns from
                            // handleCustomMessage; a decode exception only leaves brand null, so
                            // the frame is not applied.
                            val extendInfo = JsonUtils.fromJson(ext, ExtendInfo::class.java) ?: return
                            brand = extendInfo.brand
                        } catch (e: java.lang.Exception) {
                            brand = null
                            e.printStackTrace()
                        }
                    } else {
                        brand = MemberBrand()
                        brand.decorate = customMsg.gift_send.gift?.icon_url
                        // 没有扩展信息时，头像框默认取礼物 ID
                        brand.svga_name = "avatar_gift_id_" + customMsg.gift_send.gift?.id + ".svga"
                    }
                    if (brand != null) {
                        // The target is looked up in roomDetail again, so a target that is not a
                        // current member passes a null uuid.
                        val uuid = roomDetail.getMemberById(targetId)?.id
                        roomDetail.notifyMemberWithBrand(uuid, brand)
                        view?.notifyLiveMemberChanged()
                    }
                }
            }
            GUARDIAN_ANGEL -> view?.notifyGift(customMsg)
            ROOM_INFO_CHANGE -> {
                // The title theme is stored on roomDetail and shown; the background URL is only
                // forwarded to the view with the room id.
                customMsg.masked_room?.title_theme?.also {
                    roomDetail.title_theme = it
                    view?.notifyTitleViewChanged(it)
                }
                customMsg.masked_room?.background_url?.also {
                    view?.notifyRoomBg(it, roomDetail.id)
                }
            }
            ENTER_ROOM -> {
                customMsg.ext?.also {
                    // Rewrites the message's remote extension before the chat-list bean is built
                    // at the end of this method, so the list sees the built map.
                    imMsg.remoteExtension = buildExtendMap(it)
                }
                // The current user's own entry message does not change the member list.
                if (mSelfUuId != customMsg.member?.id) {    //过滤自己
                    updateMemberList(customMsg.member, true)
                }
            }
            QUIT_ROOM -> customMsg.member?.also {
                updateMemberList(customMsg.member, false)
            }
            CLOSE_ROOM -> {
                view?.hideLoading(false)
                view?.setLoadingText(getContext()?.getString(R.string.live_mask_error_room_closed))
                view?.notifyLoadingTextVisibility(View.VISIBLE)
                if (MaskRoomState.isJoined()) {
                    MaskRoomState.setJoined(false)
                }
            }
            MIC_CHANGE -> customMsg.member?.also {
                // The view redraws only when roomDetail reports that the mic state changed.
                if (roomDetail.notifyMemberMicWithStatusChanged(it)) {
                    view?.notifyLiveMemberChanged()
                }

                //刷新自己的推流状态
                if (it.id == mSelfUuId && MaskRoomState.isJoined()) {
                    refreshMicStatus()
                }
            }
            PUSH_MEMBER_UPDATE -> customMsg.masked_room?.push_member_id?.also {
                val pushStreamUrl = customMsg.masked_room?.push_url
                Logger2.d(tag, "handleCustomMessage :: PUSH_MEMBER_UPDATE -> push_url = $pushStreamUrl")
                roomDetail.push_url = pushStreamUrl
                // The pusher id is converted to a member id so refreshMicStatus can compare it
                // with mSelfUuId.
                roomDetail.push_member_id = UserId.convert(it, UserId.UserIdType.MEMBER)
                // Publishing is marked false before startPush so the new URL is pushed again;
                // refreshMicStatus then sets PRESENT or MIC_SPEAKER depending on the new pusher.
                presenter?.setPublishing(false)
                presenter?.startPush(roomDetail.access_token, roomDetail.push_url, roomDetail.channel_id)
                refreshMicStatus()
            }
            MIC_APPLY -> customMsg.masked_room?.also {
                view?.notifyApplyCountsChanged(it.request_mic_count)
            }
            MIC_INVITE -> {
                if (customMsg.masked_room?.id == roomDetail.id) {
                    // The dialog is shown only for an invite to this room, but inviteState is set
                    // to 1 for every MIC_INVITE message.
                    view?.showInviteDialog(roomDetail.getMemberById(customMsg.member?.id))
                }
                inviteState = 1
            }
            MANAGER_ROLE -> customMsg.member?.also {
                // Only the role of a member already in roomDetail is copied; unknown members are
                // skipped.
                roomDetail.getMemberById(it.id)?.also { m ->
                    m.role = it.role
                }
                view?.notifyLiveMemberChanged()
                if (it.id == mSelfUuId) {
                    view?.notifyTopInfoWithData()  //顶部信息
                    view?.notifyMusicButtonChanged()  //音乐按钮状态
                }
            }
            MASKED_BALL_MUSIC_INIT -> {
                // The music view opens when there is no team, the current user is not one of its
                // players, or the team is not in music mode; with no team, music and mode are set
                // to null.
                if (customMsg.smallTeam == null || !customMsg.smallTeam.isPlayerById(mSelfUuId)
                    || customMsg.smallTeam.let {it -> (it == null || !it.checkMode(SmallTeam.getMusicMode()))}) {
                    roomDetail.ext?.music = customMsg.smallTeam?.music
                    roomDetail.mode = customMsg.smallTeam?.mode
                    view?.showMusicView()
                }
                view?.notifyLiveMemberChanged()
            }
            MEMBER_INFO_CHANGE ->
                if (customMsg.member != null) {
                    val uuid = customMsg.member?.id
                    if (uuid != null) {
                        // Only nickname and avatar_url of a member already in membersMap are
                        // updated.
                        roomDetail.membersMap[uuid]?.nickname = customMsg.member?.nickname
                        roomDetail.membersMap[uuid]?.avatar_url = customMsg.member?.avatar_url
                        view?.notifyLiveMemberChanged()
                    }
                }
            KICK_OUT_ROOM -> {
                //被踢出房间
                handleKickOut("", "")
            }
            WARNING_MSG ->
                view?.showWarningDialog(customMsg.content)
            MASKED_UPDATE_SLOGAN ->
                roomDetail.slogan = customMsg.content
            else -> {}
        }

        //统一通知消息列表更新
        if (imMsg is ChatRoomMessage) {
            view?.notifyChatListChanged(ChatRoomMessageBean(imMsg).also {
                it.customMsg = customMsg
            })
        }
    }

    /**
     * Fill gift member info
     */
    fun fillGiftMemberInfo(msg: CustomMsg?) {
        // Overwrites avatar, avatar_url and nickname for both sender and target; a member not in
        // roomDetail leaves these fields null.
        if (msg!= null && msg.gift_send != null) {

            if (msg.gift_send.member != null) {
                val member = roomDetail.getMemberById(msg.gift_send.member?.id)
                msg.gift_send.member?.avatar = member?.avatar_url
                msg.gift_send.member?.avatar_url = member?.avatar_url
                msg.gift_send.member?.nickname = member?.nickname
            }
            if (msg.gift_send.target!= null) {
                val member = roomDetail.getMemberById(msg.gift_send.target?.id)
                msg.gift_send.target?.avatar = member?.avatar_url
                msg.gift_send.target?.avatar_url = member?.avatar_url
                msg.gift_send.target?.nickname = member?.nickname
            }
        }
    }

    /**
     * 注册云信IM相关通知
     */
    fun registerImObserver() {
        // Each observer registered here is removed by unRegisterImObserver; the two calls should
        // stay paired so observers are not left attached after the room closes.
        Logger2.d(tag, "================ :: registerImObserver :: ================")
        //监听登录状态
        ChatRoomApi.registerOnlineStatusObserver(mOnlineStatusObserver)
        //监听聊天室会话消息
        ChatRoomApi.registerChatRoomMessageObserver(chatRoomMessageObserver)
        //监听个人单聊消息
        ChatRoomApi.registerIMMessageObserver(imMessageObserver)
        //监听被踢消息
        ChatRoomApi.registerKickOutObserver(kickOutObserver)
    }

    fun unRegisterImObserver() {
        Logger2.d(tag, "++++++++++++++++ :: unRegisterImObserver :: ++++++++++++++++")
        ChatRoomApi.unregisterOnlineStatusObserver(mOnlineStatusObserver)
        ChatRoomApi.unregisterChatRoomMessageObserver(chatRoomMessageObserver)
        ChatRoomApi.unregisterIMMessageObserver(imMessageObserver)
        ChatRoomApi.unregisterKickOutObserver(kickOutObserver)
    }

    fun stopPresenter() {
        presenter?.stop()
    }

    fun refreshMicStatus() {
        DaltaViaVideoEncoderConfig(roomDetail.rtc_server)
        // A mic entry for the current user means speaking; no entry switches to audience, stops
        // the push and clears the push fields.
        val member = roomDetail.getMicMemberById(mSelfUuId)
        if (member!= null) {
            presenter?.setClientRole(
                if (roomDetail.push_member_id == mSelfUuId) ClientRole.PRESENT
                else ClientRole.MIC_SPEAKER
            )
            // The microphone is only switched on here, when checkMicStatus(2) holds; nothing in
            // this method switches it off.
            if (member.checkMicStatus(2)) {
                presenter?.setMicStatus(true)
            }
        } else {
            presenter?.setClientRole(ClientRole.AUDIENCE)
            presenter?.stopPush()
            roomDetail.push_url = ""
            roomDetail.push_member_id = ""
        }
        // Runs in both branches, so the engine always gets the current live-member uids after a
        // role change.
        presenter?.setLiveMemberUids(roomDetail.getLiveMemberUids())
    }

    fun release() {
        // Detaches RTC callbacks, drops queued handler work and clears pending custom-message
        // subscriptions; IM observers stay until unRegisterImObserver.
        presenter?.removeEventHandler(rtcEventHandler)
        handler?.removeCallbacksAndMessages(null)
        handler = null
        // CompositeDisposable.clear disposes the current subscriptions but keeps the container
        // usable, so later doCustomMessage calls are still tracked.
        disposables.clear()
    }

    fun setView(v: LiveMaskView?) {
        if (view!= null) {
            view = null
        }
        // The old view reference is dropped and replaced; a null argument detaches the view, and
        // every view call in this class is null-safe.
        view = v
    }

    /**
     * 注册自定义消息
     */
    fun registerCustomMessages() {
        // Registers ten CustomMessageTypes entries with SvgResolver.
        SvgResolver.register(CustomMessageTypes.FIRST)
        SvgResolver.register(CustomMessageTypes.SECOND)
        SvgResolver.register(CustomMessageTypes.THIRD)
        SvgResolver.register(CustomMessageTypes.FOURTH)
        SvgResolver.register(CustomMessageTypes.FIFTH)
        SvgResolver.register(CustomMessageTypes.SIXTH)
        SvgResolver.register(CustomMessageTypes.SEVENTH)
        SvgResolver.register(CustomMessageTypes.EIGHTH)
        SvgResolver.register(CustomMessageTypes.NINTH)
        SvgResolver.register(CustomMessageTypes.TENTH)
    }

    //------------------------------------------------ Audio Module -------------------------------------------------

    /**
     * 处理音乐文件播放状态：710 正常播放，711 暂停播放，713 停止播放
     */
    private fun handleAudioMixingState(doneType: Int) {
        // Duration and position are read when the callback is handled; the position decides
        // whether a stop is reported.
        val musicDuration = presenter?.getAudioMixing()?.getAudioMixingDuration()
        val musicCurrDuration = presenter?.getAudioMixing()?.getAudioMixingCurrentPosition()

        when (doneType) {
            710 -> {
                Logger2.d(
                    tag,
                    "handleAudioMixingStateChanged-音乐文件正常播放 :: " +
                            "musicDuration = $musicDuration, musicCurrDuration = $musicCurrDuration"
                )
            }
            711 -> {
                Logger2.d(
                    tag,
                    "handleAudioMixingStateChanged-音乐文件暂停播放 :: " +
                            "musicDuration = $musicDuration, musicCurrDuration = $musicCurrDuration"
                )
            }
            713 -> {
                Logger2.d(
                    tag,
                    "handleAudioMixingStateChanged-音乐文件停止播放 :: " +
                            "musicDuration = $musicDuration, musicCurrDuration = $musicCurrDuration"
                )
                // A stop is reported only when the position read is above 0 and the room is not in
                // "ktv" mode; a null position counts as 0. Playing and paused states are only
                // logged.
                if (musicCurrDuration?:0 > 0 && !roomDetail.checkMode("ktv")) {
                    view?.notifyMusicStateChanged(doneType)
                }
            }
        }
    }

    /**
     * 用户的音频状态及音量部分回调，当前谁正在讲话
     */
    private fun handleAudioVolume(speakers: Array<IRtcEngineEventHandler.AudioVolumeInfo>?, totalVolume: Int) {
        // Collects ids of speakers with volume above 0 for the speaking indicator, plus the local
        // user's scaled volume; allUids lists every reported uid, including silent ones.
        var uids = ArrayList<String>()
        var volume = 0
        val allUids = StringBuilder()
        if (!speakers.isNullOrEmpty()) {
            for (i in speakers.indices) {
                val speaker = speakers[i]
                var speakerId: String? = null
                // Entries with volume outside 0..255 still appear in allUids but never in uids.
                if (speaker.volume in 0..255) {
                    speakerId = UserId.convert(
                        speaker.uid.toString(),
                        UserId.UserIdType.MEMBER
                    )
                    // uid 0 marks the local user in these Agora reports, so the current member id
                    // is used instead of a converted uid.
                    if (speaker.uid == 0) {
                        speakerId = mSelfUuId
                        // For example, a local volume of 128 gives (0.39215687 × 128).toInt() =
                        // 50; volume stays 0 when the local user is not in the report.
                        volume = (mVolumeScale * speaker.volume).toInt()
                    }
                    if (speakerId != null && !StringUtils.isEmpty(speakerId) && speaker.volume > 0) {
                        uids.add(speakerId)
                    }
                }
                if (speaker.uid == 0) {
                    allUids.append(mSelfUuId)
                } else {
                    allUids.append(speaker.uid)
                }
                if (i != speakers.size - 1) {
                    allUids.append(",")
                }
            }

            // With a 400 ms threshold, a notify at 1000 ms blocks one at 1300 ms, and one at 1401
            // ms goes through.
            if (System.currentTimeMillis() - lastVolumeNotifyTime > mVolumeNotifyStandardTime) {
                lastVolumeNotifyTime = System.currentTimeMillis()
                view?.notifyUserSpeakChanged(uids)
            }
        }
        // Called on every callback, even with no speakers, so the view gets 0 when the local user
        // is missing.
        view?.notifyVolumeChanged(volume)
    }

    // ---------------------------- get function ----------------------------
    private fun getContext(): Context? {
        // Uses the view itself when it is an Activity, the hosting activity when it is a Fragment,
        // and otherwise the context passed to the constructor.
        var context: Context? = null
        context = if (view is Activity) {
            view as Activity ?: null
        } else if (view is Fragment) {
            (view as Fragment)?.activity ?: null
        } else {
            this.context
        }
        return context
    }

    fun onRoomStateChanged(full: Boolean) {
    }

    /**
     * Build extend map
     */
    fun buildExtendMap(extendInfo: ExtendInfo?): Map<String, Any?> {
        // Only non-empty strings and a sex above 0 are copied, so a sex of 0 is left out; is_admin
        // is always added and brand is stored as a JSON string.
        val extendMap = HashMap<String, Any?>()
        if (extendInfo != null) {
            extendInfo.account?.takeIf { !StringUtils.isEmpty(it) }?.also { extendMap["account"] = it }
            extendInfo.nickname?.takeIf { !StringUtils.isEmpty(it) }?.also { extendMap["nickname"] = it }
            extendInfo.avatar?.takeIf { !StringUtils.isEmpty(it) }?.also { extendMap["avatar"] = it }
            extendInfo.sex?.takeIf { it > 0 }?.also { extendMap["sex"] = it }
            extendInfo.type?.takeIf { !StringUtils.isEmpty(it) }?.also { extendMap["type"] = it }
            extendInfo.is_admin.also {extendMap["is_admin"] = it}
            extendInfo.brand?.takeIf { null != it }?.also { extendMap["brand"] = JsonUtils.toJson(it) }
            extendInfo.role?.takeIf { !StringUtils.isEmpty(it) }?.also { extendMap["role"] = it }
        }
        return extendMap
    }

    /**
     * 更新成员列表，isIn 为 true 表示成员进入，false 表示离开
     */
    fun updateMemberList(mLeader: CydaNixMember?, isIn: Boolean) {
        // A null member or one with an empty id changes nothing.
        if (StringUtils.isEmpty(mLeader?.id)) {
            return
        }

        val isExistUser = null != roomDetail.getMemberById(mLeader!!.id)
        // A join only adds an unknown member and a leave only removes a known one; duplicate joins
        // and leaves of unknown members leave the count unchanged.
        if (isIn && !isExistUser) {
            // A member passing checkMaskRole(20) is put first by building a new map with it before
            // the existing entries, and is also stored as roomDetail.mLeader.
            if (mLeader.checkMaskRole(20)) {
                val array = roomDetail.membersMap
                val membersMap = MemberMap<String, CydaNixMember>().also {
                    it[mLeader.id!!] = mLeader
                    it.putAll(array)
                }
                roomDetail.membersMap = membersMap
                roomDetail.mLeader = mLeader
            } else if (mLeader.isInMaskMic()
                && roomDetail.membersMap.size > 0
            ) {
                //队长和麦上用户始终在前面
                //1. 取出麦上用户和队长
                val leaderMap = roomDetail.membersMap.filter {
                    it.value.checkMaskRole(20) || it.value.isInMaskMic()
                }.takeIf { !it.isNullOrEmpty() }

                if (leaderMap?.isNotEmpty() == true) {
                    for (l in leaderMap) {
                        roomDetail.membersMap.remove(l.key)
                    }
                }

                //2. 重新组合：队长和麦上用户、新成员、其余成员
                val membersMap = MemberMap<String, CydaNixMember>().also {
                    leaderMap?.let { leaders -> it.putAll(leaders) }
                    it[mLeader.id!!] = mLeader
                    it.putAll(roomDetail.membersMap)
                }
                roomDetail.membersMap = membersMap

            } else {
                // Other new members are appended after the existing entries.
                roomDetail.membersMap.put(mLeader.id!!, mLeader)
            }
            // The count moves with the map only in these two branches, so it stays in step with
            // joins and leaves handled here.
            roomDetail.memberCount = roomDetail.memberCount + 1
            view?.notifyLiveMemberChanged()
        } else if (isExistUser && !isIn) {
            roomDetail.membersMap.remove(mLeader.id!!)

            roomDetail.memberCount = roomDetail.memberCount - 1
            view?.notifyLiveMemberChanged()
        }
    }

    /**
     * 处理被踢出房间
     */
    private fun handleKickOut(roomId: String?, reason: String?) {
        // For example, room id 42 gives the key KICK_OUT_KEY + "_42"; the reason is stored only
        // when a context is available.
        val kickedRoomUniqueKey = Bundle.KICK_OUT_KEY + "_" + roomDetail.id
        getContext()?.let {
            Bundle.save(it,
                kickedRoomUniqueKey,
                reason
            )
        }

        val content: String? = getContext()?.getString(R.string.live_group_toast_kicked_out)
        ToastUtil.show(content)

        if (MaskRoomState.isJoined()) {
            MaskRoomState.setJoined(false)
        }

        // Shows the kick text in the loading view as well as the toast, after the joined flag has
        // been cleared.
        view?.setLoadingText(content)
        view?.notifyLoadingTextVisibility(View.VISIBLE)
        view?.hideLoading(false)
    }
}
