/*
 * Turns custom IM messages that arrive over the websocket into EventBus events, cached updates,
 * dialogs and route calls. Messages come in two ways: a WssMessageHandler that parses the raw
 * string and posts the work to the main dispatcher, and an EventCallback whose payload
 * WssCustomMsgHandler decodes. Either way, the message type's name picks the handler: types in
 * MOMENT_AND_PUSH_TYPES go to handleMsg, which drops repeats by uniq_msg_id, and types in
 * ROOM_POP_TYPES go to handleLiveRoomMsg, which checks the current route before acting. Nothing
 * arrives until registerListeners has attached both observers.
 */
package app.core4

import app.tracking3.TrackEvent
import app.chat.ChatToBossHolder
import app.chat.MessagePreviewHelper
import app.chat.WssCustomMsgHandler
import app.coroutine2.MsgDeduplicator as Deduplicator
import app.dialog.state.RetryTimer
import app.event.RoomMemberEvent
import app.event.VoiceRoomBean
import app.base2.EventBus
import app.message.bean.SendInputRequest
import app.log4.Logger2
import app.liveroom.ids.MsgApiModule2
import app.msg.event.ConversationNoticeEvent
import app.event.EmptyEventB
import app.msg.event.FamilyInviteEvent
import app.msg.event.ImageMsgEvent
import app.msg.event.MsgEvent
import app.msg.event.TopBossLingEvent
import msgtype.CustomMsgType
import app.live.cpgift.NavManager
import app.router.Router2
import app.scheduling.MainDispatcher
import app.services.ServiceLocator
import session.UserSession
import app.moment.tracking.MomentTracker
import app.util.JsonUtils
import app.wss.model.EventCallback
import app.listener2.WssClient
import wss.WssMessageHandler
import com.cydanix.core.wss.msg.WssMsgWrapper
import com.cydanix.msg.msg_api.conversation.dialog.InviteTogetherPlayDialog
import com.cydanix.msg.msg_api.dialog.FamilyHallJoinDialog
import com.cydanix.msg.msg_api.dialog.LoveNoticeDialog
import com.cydanix.msg.msg_api.dialog.TopCashSmallAmountDialog
import com.cydanix.msg.msg_api.dialog.TopHallRoomMatchDialog
import com.cydanix.msg.msg_common.bean.IMCustomMsg
import com.cydanix.msg.msg_common.bean.IMInputState
import com.cydanix.msg.msg_common.msg.bean.MsgBeanImpl
import com.daltavia.core.wss.bean.WssResponseMessage

object ImCustomMsgHandler {
    private val TAG = ImCustomMsgHandler::class.java.simpleName

    /**
     * Type names sent to handleMsg. Membership is tested against enum name strings, and a type in
     * neither set is ignored by every path.
     */
    private val MOMENT_AND_PUSH_TYPES = setOf(
        CustomMsgType.Push_Msg.name,
        CustomMsgType.SYS_ABNORMAL_DETECTION.name,
        CustomMsgType.CHAT_INPUT_STATE.name,
        CustomMsgType.MomentLike.name,
        CustomMsgType.MomentComment.name,
        CustomMsgType.MomentCommentReply.name,
        CustomMsgType.MomentCommentLike.name,
        CustomMsgType.PullMsgControl.name
    )

    /**
     * Type names sent to handleLiveRoomMsg. This set shares no name with MOMENT_AND_PUSH_TYPES, so
     * the order of the membership checks never changes the result.
     */
    private val ROOM_POP_TYPES = setOf(
        CustomMsgType.DOUBLE_CHAT_TO_MIC.name,
        CustomMsgType.FAMILY_OUT_OF_ROOM_REALTIME_MSG.name,
        CustomMsgType.CHAT_MSG_TO_BOSS.name,
        CustomMsgType.POP_TOP_BOSS.name,
        CustomMsgType.CASH_REQUEST_SMALL_AMOUNT.name,
        CustomMsgType.POP_TOP_PARTY_HALL.name,
        CustomMsgType.POP_CENTER_FAMILY_SQUARE.name
    )

    /**
     * Records which channel delivered a message and whether it was acted on. If ServiceLocator
     * returns no MomentTracker, the safe call skips tracking and nothing else is affected.
     */
    private fun reportChannelChoice(channel: String?, choosed: Boolean, msgType: String?) {
        ServiceLocator.getService(MomentTracker::class.java)?.track(
            TrackEvent("wss_channel")
                .put("channel", channel)
                .put("msg_type", msgType)
                .put("choosed", choosed)
        )
    }

    private val msgHandler = object : WssMessageHandler {
        override fun getName(): String {
            return TAG
        }

        // eventName is ignored; the handler claims a message only when its type name falls in one
        // of the two sets.
        override fun matches(eventName: String, msgType: String?): Boolean {
            return msgType in MOMENT_AND_PUSH_TYPES || msgType in ROOM_POP_TYPES
        }

        override fun onMessage(eventName: String?, wrapper: WssMsgWrapper?) {
            // The JSON body is read from eventName and the wrapper argument is not consulted. An
            // unparseable body or a missing msgType ends handling silently.
            var msg = JsonUtils.fromJson(eventName, IMCustomMsg::class.java) ?: return
            (msg.msgType ?: return).let {
                // Both branches defer the handler through MainDispatcher.postDelayed instead of
                // running it inline.
                if (it.name in ROOM_POP_TYPES) {
                    MainDispatcher.postDelayed { handleLiveRoomMsg(msg, "ds") }
                } else if (it.name in MOMENT_AND_PUSH_TYPES) {
                    MainDispatcher.postDelayed { handleMsg(msg, "ds") }
                }
            }
        }

    }

    private val wssMessageListener = object : EventCallback<WssResponseMessage> {
        override fun onEvent(message: WssResponseMessage) {
            // The second delivery path: a null message or a null type name falls through the let
            // and does nothing. Both paths tag the source as "ds", so a repeat is told apart only
            // by the dedup in handleMsg.
            WssCustomMsgHandler.dispatchCustomMessage(message) { msg ->
                msg?.msgType?.name?.let {
                    when {
                        it in MOMENT_AND_PUSH_TYPES -> handleMsg(msg, "ds")
                        it in ROOM_POP_TYPES -> handleLiveRoomMsg(msg, "ds")
                    }
                }
            }
        }
    }

    /**
     * Wraps a moment notification in a ConversationNoticeEvent. The moment id becomes the message
     * id, the title, content and avatar slots are empty strings, and the numeric slot is 0.
     * Nothing is posted when momentMsg is null.
     */
    private fun pushMomentMsg(it: IMCustomMsg) {
        it.momentMsg?.let { momentMsg ->
            EventBus.post(
                ConversationNoticeEvent(
                    momentMsg.id.toString(),
                    "",
                    "",
                    "",
                    "",
                    0,
                    momentMsg
                )
            )
        }
    }

    /**
     * A message without uniq_msg_id is dropped before any type handling, so every processed
     * message has passed the dedup check.
     */
    fun handleMsg(msg: IMCustomMsg?, from: String?) {
        if (msg == null) return
        (msg.uniq_msg_id ?: return).let {
            // The same message may arrive through more than one channel; only the first one is handled
            val isAlreadyExist = Deduplicator.isDuplicate(it)
            // Reported before the early return, so duplicates are still tracked, with choosed =
            // false.
            reportChannelChoice(from, !isAlreadyExist, msg.msgType?.name)
            Logger2.info(
                TAG,
                "handleMsg:: isAlreadyExist =$isAlreadyExist,from:$from,msgType::${msg.msgType}"
            )
            if (isAlreadyExist) return
        }

        when (msg.msgType) {
            CustomMsgType.Push_Msg -> {
                // newMsg builds the message bean from the push payload. When push_msg or its
                // result is null, nothing is posted.
                msg.push_msg?.newMsg()?.also {
                    EventBus.post(MsgEvent(it))

                    // A conversation notice is raised only for ordinary messages, meaning those
                    // with no hint, control message or intimate room chat card. Every converted
                    // message still gets the MsgEvent above.
                    if (it.hint == null && it.controlMsg == null && it.intimateRoomChatCardMsg == null) {
                        EventBus.post(
                            ConversationNoticeEvent(
                                msgId = it.msgId,
                                conversationId = it.conversationId,
                                title = it.otherMember?.nick_name,
                                content = MessagePreviewHelper.getMessagePreview(it),
                                avatarUrl = it.otherMember?.avatar_url,
                                meta_type = it.msgType,
                                no_disturb = it.data.conversation?.no_disturb ?: false
                            )
                        )
                    }

                    if (it.msgType == "FamilyChatCard") {
                        // This return leaves handleMsg entirely. The CpWinBackCard check below
                        // could not match this message type anyway.
                        val familyMsg = it.familyInviteCardMsg ?: return
                        EventBus.post(
                            FamilyInviteEvent(
                                familyMsg,
                                it.otherMember?.toMember(),
                                it.msgId
                            )
                        )
                    }

                    if (it.msgType == "CpWinBackCard") {
                        handleCpWinBackCard(it)
                    }
                }
            }
            CustomMsgType.SYS_ABNORMAL_DETECTION -> {
                // Keyed by msg_id, not uniq_msg_id. msg.content is passed as the image to both the
                // event and the cache update, so listeners and the cache see the same risk
                // content.
                msg.msg_id?.also {
                    EventBus.post(ImageMsgEvent(it, msg.content))
                    MessageCacheManager.updateImageRiskContent(msgId = it, image = msg.content)
                }
            }
            // The extras are decoded as IMInputState. Null uid or state fields are posted as empty
            // strings.
            CustomMsgType.CHAT_INPUT_STATE -> WssCustomMsgHandler.dispatchExtras(
                msg,
                IMInputState::class.java
            ) {
                Logger2.info(
                    "mydata",
                    "输入状态 :: id" + it.send_member_uid + ", state " + it.input_state
                )
                EventBus.post(
                    SendInputRequest(
                        sendUId = it.send_member_uid ?: "", inputState = it.input_state ?: ""
                    )
                )
            }
            CustomMsgType.MomentLike -> {
                MsgApiModule2.logger.i("TopFloatView", "showMomentPush :: MomentLike -> " + msg)
                // Each of the four moment types labels momentMsg.type before posting, so listeners
                // can tell like, comment, reply and comment-like apart from a single event class.
                msg.momentMsg?.also { it.type = "friends_like" }
                pushMomentMsg(msg)
            }
            CustomMsgType.MomentComment -> {
                msg.momentMsg?.also { it.type = "friends_comment" }
                pushMomentMsg(msg)
            }
            CustomMsgType.MomentCommentReply -> {
                msg.momentMsg?.also { it.type = "friends_comment_reply" }
                pushMomentMsg(msg)
            }
            CustomMsgType.MomentCommentLike -> {
                msg.momentMsg?.also { it.type = "friends_comment_like" }
                pushMomentMsg(msg)
            }
            CustomMsgType.PullMsgControl -> {
                // Carries no payload; the event itself is the signal.
                EventBus.post(EmptyEventB())
            }
            else -> {

            }
        }
    }

    /**
     * Unregistering the same pair before registering is meant to keep repeated calls from stacking
     * duplicate observers.
     */
    fun registerListeners() {
        WssClient.unregisterMessageObserver(wssMessageListener, msgHandler)
        WssClient.registerMessageObserver(wssMessageListener, msgHandler)
    }

    /**
     * No deduplication here, and choosed is always reported as true, even when msg is null.
     */
    fun handleLiveRoomMsg(msg: IMCustomMsg?, from: String?) {
        reportChannelChoice(
            from,
            choosed = true,
            msgType = msg?.msgType?.name
        )

        when (msg?.msgType) {
            CustomMsgType.DOUBLE_CHAT_TO_MIC -> {
                // A result that is not a Boolean, or is null, counts as not being in a live room.
                // In that case the invite is shown only if UserSession allows dialogs.
                val showLiveRoom = Router2.navigateUrl("/in/live_room") as? Boolean
                if (showLiveRoom != true && UserSession.canShowDialog()) {
                    NavManager.showDialog(InviteTogetherPlayDialog.newInstance(msg.chat_to_mic_data))
                }
            }
            CustomMsgType.FAMILY_OUT_OF_ROOM_REALTIME_MSG -> {
                // A null room id becomes the string "null" through toString, and that string is
                // used both for the route check and for the count key. A non-Boolean route result
                // counts as not in the room.
                val inRoom = Router2.build3("/in/specify_live_room")
                    .addParameter("room_id", msg?.room?.id.toString()).execute() as? Boolean
                    ?: false
                MsgApiModule2.logger.i(TAG, "FAMILY_OUT_OF_ROOM_REALTIME_MSG:: in room: $inRoom")
                if (inRoom) return

                MessageCacheManager.apply {
                    // Counts realtime messages missed per room. For example, a stored count of 2
                    // for room "15" becomes 3.
                    setOutOfRoomMsgCount(msg?.room?.id.toString(), getOutOfRoomMsgCount(msg?.room?.id.toString()) + 1)
                }

                EventBus.post(RoomMemberEvent(msg?.room?.id, msg?.member))
            }
            CustomMsgType.CHAT_MSG_TO_BOSS -> {
                // While the live page is shown, the anchor data is parked in ChatToBossHolder and
                // no dialog appears. Otherwise LoveNoticeDialog is opened.
                val state = Router2.navigateUrl("/in/live_page") as? Boolean
                if (state == true) {
                    ChatToBossHolder.data = msg.anchor_data
                    return
                }

                NavManager.showDialog(
                    LoveNoticeDialog.newInstance(msg.anchor_data)
                )
            }
            CustomMsgType.POP_TOP_BOSS -> {
                EventBus.post(TopBossLingEvent(msg.boss_data))
            }
            // The dialog and the VoiceRoomBean event both depend on cash_small_amount being
            // present.
            CustomMsgType.CASH_REQUEST_SMALL_AMOUNT -> {
                msg.cash_small_amount?.also {
                    val cashSmallAmountDlg = TopCashSmallAmountDialog()
                    cashSmallAmountDlg.bindData(it)
                    NavManager.showDialog(cashSmallAmountDlg)
                    EventBus.post(VoiceRoomBean())
                }
            }
            CustomMsgType.POP_TOP_PARTY_HALL -> {
                // This path and the family square one skip the dialog only when the route reports
                // true. Unlike the mic invite, they do not consult canShowDialog and pass a
                // RetryTimer to showDialog.
                val isInRoom = Router2.navigateUrl("/in/live_room") as? Boolean
                if (isInRoom == true) return

                NavManager.showDialog(TopHallRoomMatchDialog().apply {
                    bindData(msg.popInfo)
                }, retryTimer = RetryTimer())
            }
            CustomMsgType.POP_CENTER_FAMILY_SQUARE -> {
                val isInRoom = Router2.navigateUrl("/in/live_room") as? Boolean
                if (isInRoom == true) return
                NavManager.showDialog(FamilyHallJoinDialog(), retryTimer = RetryTimer())
            }
            else -> {}
        }
    }

    /**
     * Only card_type 1 is acted on. The target is the other party of the card: if the current
     * member is card member "a" and target_id is "b", the target is "b"; otherwise it is
     * member_id. The dialog route opens only for a male current member with a non-empty target.
     */
    private fun handleCpWinBackCard(impl: MsgBeanImpl) {
        (impl.cpWinBackCardMsg ?: return).also { cpCard ->
            (cpCard.card_type ?: return).also { type ->
                when {
                    type == 1 -> {
                        val targetId = if (UserSession.accountManager().currentMember.member_id == cpCard.member_id)
                            cpCard.target_id else cpCard.member_id
                        if (targetId.isNullOrEmpty()) return
                        if (!UserSession.accountManager().currentMember.isMale) return
                        Router2.build3("/msg/cp_recover_dialog")
                            .addParameter("target_id", targetId)
                            .execute()
                        return
                    }
                }
            }
        }
    }
}
