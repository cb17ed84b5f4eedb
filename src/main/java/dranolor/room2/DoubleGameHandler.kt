/*
 * Runs one live voice room on the client side. Incoming room messages pass through
 * handlePublicRoomMsg, which drops hidden chat, hands fleet-room traffic to QuaraRixManager, drops
 * messages that belong to other rooms, and sends the rest to a handler keyed by message type. The
 * handlers update the room held in the DranoLorState singleton and report to the attached
 * DranoLorRoomCallback. Alongside this, the class sets the RTC service's role and local mute from
 * the current user's seat, polls room info through a main-thread Handler, and runs Timer-based
 * skill buff refreshes and countdowns. Double-game events become chat lines and analytics events.
 * attach supplies the callback, the context and the RTC service, and destroy releases them; until
 * attach runs, every roomListener and rtcService call is skipped.
 */
package dranolor.room2

import android.os.SystemClock
import app.charset.parseIntOrNull
import app.dranolor.callback.DranoLorRoomCallback
import app.listener2.WssClient
import app.live.room.DranoLorState
import app.log4.Logger2
import app.moment.tracking.MomentTracker
import app.text.isNullish
import app.tracking3.AnalyticsEvent
import com.cydanix.core.common.data.gift.Gift
import com.cydanix.core.common.data.gift.GiftSend
import com.cydanix.dranolor.dranolor_api.bean.DranoLorRoomMsg
import com.cydanix.dranolor.dranolor_api.bean.PublicLiveChatMsgBean
import quararix.QuaraRixManager
import time.TimeUtils
import app.services.ServiceLocator
import java.text.DecimalFormat
import android.Manifest
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import com.cydanix.PermissionHelper
import com.cydanix.core.common.data.live.DranoLorMember
import com.cydanix.core.common.data.skill.SkillBuffBean
import com.cydanix.feature.common.bean.bean.dranolor.DranoLorRoom
import com.cydanix.feature.config.bean.AppConfiguration
import com.daltavia.core.rtc.service.IRtcService
import com.daltavia.core.rtc.RtcService
import live.common.RtcProvider
import logging.Logger
import msg.MsgTypes
import app.dranolor.music.MusicPlayManager
import app.permission2.PermissionManager
import ui.dialog.queue.DialogQueue
import live.common.AudienceRole as ClientRole
import app.coroutine2.Globals.ToastUtils
import session.UserSession
import app.util.AesCipher
import app.base2.EventBus
import app.event.ActionStateBean
import app.log3.SkillLog
import chorus.sei.SeiListener
import com.cydanix.feature.common.bean.bean.dranolor.SudInfo
import com.cydanix.dranolor.dranolor_api.bean.DranoLorRoomBody
import com.cydanix.dranolor.dranolor_api.bean.TaskInfoBean
import dranolor.room.DranoLorRoomRepository
import gift.tracking.GiftTracker
import java.util.Timer
import java.util.TimerTask
import app.api.service.DranoLorApi
import app.scheduling.MainDispatcher
import app.coroutine2.Globals.AppContext
import com.fennevik.ktv.KtvRoleManager
import com.cydanix.feature.common.bean.bean.dranolor.PublicLiveMicStateInfo
import com.cydanix.dranolor.dranolor_api.dialog.PublicLiveEvaluateDialog
import app.config6.ConfigManager
import app.tracking3.TrackEvent
import app.logging2.LogWriter
import core.log.LogManager
import app.live.cpgift.NavManager
import app.network.ApiClient
import app.net.request.enqueueCall
import app.net.request.request
import app.router.Router2
import scheduling.postDelayed
import app.live.track.LiveRoomTracker
import java.util.HashMap
import com.cydanix.dranolor.dranolor_api.bean.Meta
import com.cydanix.dranolor.dranolor_api.dialog.doublegame.PublicLiveDoubleGameCommonDialog
import game.GameEventType
import app.coroutine2.Globals.AppContext as Globals
import app.text.StringUtils
import app.gift2.FenraRiaUtil
import retrofit2.Call as ApiCall
import app.util.JsonUtils
import app.live.track.ExpressionResourceMap
import com.cydanix.core.common.data.member.Brand

/**
 * The room manager: one class that holds the room's state and handles its messages, RTC events,
 * buffs and double game (its pieces stood in dranolor/DranoLorManager.kt and
 * dranolor/room2/DranoLorManager.kt).
 */
class DoubleGameHandler {    var logTag: String = DoubleGameHandler::class.java.simpleName

    /**
     * The current user's member id. It is compared with message member ids to tell the user's own
     * quits, seat changes and gifts apart from other members'. Nothing in this class assigns it,
     * so callers must set it before checks such as isSelfOnMic or the self branch of onMemberQuit
     * can match.
     */
    var selfMemberId: String? = null

    /**
     * Start, in wall-clock milliseconds, of the span that reportGroupChatDuration measures. 0
     * means no span has started, and then no report is sent. Each report resets it to the current
     * time.
     */
    var groupChatStartTime = 0L
    /** The room's handlers by message type; QuaraRixManager.msgHandlers has the fleet room's. */
    var msgHandlers: Map<String, (DranoLorRoomMsg) -> Unit> = mapOf(
        MsgTypes.getInstance().run { "ENTER_ROOM" } to { msg: DranoLorRoomMsg -> onMemberEnter(msg) },
        MsgTypes.getInstance().run { "QUIT_ROOM" } to { msg: DranoLorRoomMsg -> onMemberQuit(msg, false) },
        MsgTypes.getInstance().run { "FORCE_QUIT_ROOM" } to { msg: DranoLorRoomMsg -> onMemberQuit(msg, true) },
        MsgTypes.getInstance().run { "CLOSE_ROOM" } to { msg: DranoLorRoomMsg ->
            if (msg.room?.id == null || msg.room?.id == getCurrentRoom()?.id) {
                // A CLOSE_ROOM message with no room id is treated as meant for the current room.
                // Otherwise the screen exits only when the ids match, so a close broadcast for
                // another room leaves this one open.
                roomListener?.exitRoom(false, false, msg.toast)
            }
        },
        MsgTypes.getInstance().run { "MIC_CHANGE" } to { msg: DranoLorRoomMsg -> onMicChange(msg) },
        // The owner's or a manager's invitation onto a seat, to the invited member: the inviter, with the seat (mic_num) and request_id.
        MsgTypes.getInstance().run { "MIC_INVITE" } to { msg: DranoLorRoomMsg -> msg.member?.let { roomListener?.showInviteMicDialog(it) } },
        MsgTypes.getInstance().run { "ROOM_INFO_CHANGE" } to { msg: DranoLorRoomMsg ->
            msg.room?.let { updateRoom(it) }
        },
        MsgTypes.CHAT_MESSAGES to { msg: DranoLorRoomMsg -> showRoomChat(msg) },
        MsgTypes.TEXT_SHOWY_REMIND to { msg: DranoLorRoomMsg -> showRoomChat(msg) },
        MsgTypes.TRYST2_MESSAGES to { msg: DranoLorRoomMsg -> showRoomChat(msg) },
        MsgTypes.ENTER_ROOM_EFFECT to { msg: DranoLorRoomMsg -> roomListener?.showEnterEffect(msg) },
        MsgTypes.JOIN_ROOM_MOUNT_MSG to { msg: DranoLorRoomMsg -> roomListener?.playMountEffect(msg) },
        MsgTypes.BLIND_BOX_GIFT_BROADCAST to { msg: DranoLorRoomMsg -> roomListener?.showBlindBoxFloatEnterView(msg) },
        MsgTypes.SEND_RING_WORLD_MSG to { msg: DranoLorRoomMsg -> roomListener?.showSendRingFloatEnterView(msg) },
        MsgTypes.RED_PACKET_RAIN_BOSS to { msg: DranoLorRoomMsg -> roomListener?.showPacketRainStartEnterView(msg) },
        MsgTypes.MAGIC_CAT_LOTTERY_BROADCAST to { msg: DranoLorRoomMsg -> roomListener?.showMagicCatEnterView(msg) },
        MsgTypes.getInstance().run { "RANDOM_EXPRESSION" } to { msg: DranoLorRoomMsg -> showRandomExpression(msg) },
        MsgTypes.getInstance().run { "RANDOM_EMOTION" } to { msg: DranoLorRoomMsg -> showRandomExpression(msg) },
    )

    /**
     * Shared by the three chat message types. A message without chatMsg produces nothing.
     */
    private fun showRoomChat(msg: DranoLorRoomMsg) {
        val chat = msg.chatMsg ?: return
        // Rooms with mode 100 show chat in the double-game view, as showGiftChatMessage does.
        if (getCurrentRoom()?.mode == 100) {
            roomListener?.showDoubleGameChatMessage(chat)
        } else {
            roomListener?.showChatMessage(chat)
        }
    }

    private fun onMemberEnter(msg: DranoLorRoomMsg) {
        val room = getCurrentRoom() ?: return
        // The member list is refreshed only when addMember returns true. A repeated enter message
        // that addMember rejects therefore causes no redraw, and the seat areas are left untouched
        // as well.
        if (room.addMember(msg.member)) {
            // Seat areas are replaced only by a non-empty list, so an enter message without seats
            // never clears the room's current seats.
            if (!msg.room?.mic_areas.isNullOrEmpty()) {
                room.mic_areas = msg.room?.mic_areas
            }
            roomListener?.notifyLiveMembers(false, false)
        }
    }

    private fun onMemberQuit(msg: DranoLorRoomMsg, isKick: Boolean) {
        // The current user's own quit or kick is handled first and returns. isKick only matters
        // here, where it is passed on to exitRoom.
        if (msg.member?.id == selfMemberId) {
            // The current user left (or was put out): the room screen closes.
            if (msg.room?.id == null || msg.room?.id == getCurrentRoom()?.id) {
                roomListener?.exitRoom(false, isKick, msg.toast)
            }
            return
        }
        val room = getCurrentRoom() ?: return
        // Seat membership is read before removeMember, because after removal the lookup could no
        // longer find the member. The flag tells listeners whether the seat row must be redrawn.
        val wasOnMic = room.getMicMemberById(msg.member?.id) != null
        room.removeMember(msg.member?.id)
        if (!msg.room?.mic_areas.isNullOrEmpty()) {
            room.mic_areas = msg.room?.mic_areas
        }
        roomListener?.notifyLiveMembers(wasOnMic, false)
    }

    /**
     * Applies a seat change to the current room. Brand and buff are updated on the existing member
     * object before the seat state is changed.
     */
    private fun onMicChange(msg: DranoLorRoomMsg) {
        val room = getCurrentRoom() ?: return
        val target = room.getMemberById(msg.member?.id)
        // The state before the change, for the listeners that compare old and new.
        val oldMember = target?.copyCoreInfo()
        target?.updateBrand(msg.member?.brand)
        target?.updateUserBuff(msg.member?.user_buff)
        if (!msg.room?.mic_areas.isNullOrEmpty()) {
            room.mic_areas = msg.room?.mic_areas
        }
        // A member not yet in the room who arrives seated (mic_state 1) with a non-blank nickname
        // is added first, so updateMemberMicState can find them. A nameless unknown member is not
        // added.
        if (target == null && msg.member?.mic_state == 1 && !msg.member?.nickname.isNullish()) {
            room.addMember(msg.member)
        }
        room.updateMemberMicState(msg.member)
        // Only the current user's own seat change reconfigures the RTC role and local mute.
        if (msg.member?.id == selfMemberId) {
            updateAgoraManagerState()
        }
        // oldMember is null when the member was unknown before this message, for example a newly
        // added seated member.
        roomListener?.notifyMemberMicStateChange(oldMember, msg.member)
        roomListener?.notifyLiveMembers(true, false)
    }

    /**
     * Drops messages that lack a member id, an expression or an expression type. A missing result
     * becomes 0 before the resource id is resolved.
     */
    private fun showRandomExpression(msg: DranoLorRoomMsg) {
        val targetId = msg.member?.id ?: return
        val expression = msg.random_expression ?: return
        val type = expression.expression_type ?: return
        val result = expression.expression_result ?: 0
        roomListener?.showRandomExpression(
            targetId,
            ExpressionResourceMap.getAnimationFile(type),
            ExpressionResourceMap.resolveResId(type, result),
            expression.expression_url
        )
    }

    /**
     * The room screen callback. Every UI effect goes through it and is skipped while it is null,
     * that is, before attach or after releaseReferences.
     */
    var roomListener: DranoLorRoomCallback? = null
    /**
     * Seeded with the room join time through setRoomJoinTime.
     */
    var lastSkillBuffTime = 0L

    /**
     * Messages for which shouldHideMsg returns true stop here and reach neither the fleet
     * handlers nor msgHandlers.
     */
    fun handlePublicRoomMsg(roomMsg: DranoLorRoomMsg) {
        // Hidden chat is filtered before any logging or routing, so it reaches neither the fleet
        // handlers nor this room's handlers.
        if (shouldHideMsg(roomMsg)) {
            return
        }
        Logger2.info(
            logTag,
            "handlePublicLiveRoomMsg::msgType = ${roomMsg.msgType}，msgRoomId = ${roomMsg.room?.id}," +
                    "belong_room_id = ${roomMsg.belong_room_id},${"mRoomInfo?.id"}:${getCurrentRoom()?.id}," +
                    "${"DranoLorGlobalHolder.fleetRoomInfo?.id"}:${DranoLorState.currentRoom?.id}," +
                    "mRoomInfo?.show_type:${getCurrentRoom()?.show_type}"
        )
        // Messages of the fleet room seen from a show_type 18 room go to the fleet manager
        if (!isNullish(getCurrentRoom()?.id) && !isNullish(DranoLorState.currentRoom?.id)  &&
            roomMsg.belong_room_id.toString() == DranoLorState.currentRoom?.id && getCurrentRoom()?.show_type == 18
        ) {
            // The two delays are derived as serverDelay = receive − send and localQueueDelay = now
            // − receive, in the timestamps' own unit. For example, sent at 1000, received at 1040
            // and handled at 1100 gives 40 and 60.
            reportTrack(
                logTag,
                "handlePublicLiveRoomMsg::FleetHandle::msgType = ${roomMsg.msgType}，" +
                        "serverDelay=${roomMsg.receive_timestrap - roomMsg.send_timestrap}," +
                        "localQueueDelay=${TimeUtils.currentTimestamp() - roomMsg.receive_timestrap}," +
                        "msgRoomId = ${roomMsg.room?.id},fleetRoomId:${DranoLorState.currentRoom?.id}}"
            )
            Logger2.info(
                logTag,
                "handlePublicLiveRoomMsg::msgType = ${roomMsg.msgType}，" +
                        "msgRoomId = ${roomMsg.room?.id}, QuaraRixManager handle"
            )
            // Fleet-room messages are handled only by QuaraRixManager's map and return here, so
            // msgHandlers never sees them. A type without an entry there is silently ignored.
            QuaraRixManager.msgHandlers[roomMsg.msgType]?.invoke(roomMsg)
            return
        } else {
            Logger2.info(logTag,"handlePublicLiveRoomMsg::msgType = ${roomMsg.msgType}，" +
                    "msgRoomId = ${roomMsg.room?.id}, belong_room_id = ${roomMsg.belong_room_id}")
        }
        // Drop messages that belong to another room
        if (roomMsg.belong_room_id != null && roomMsg.belong_room_id?: -1 != 0 &&
            roomMsg.belong_room_id != getCurrentRoom()?.id?.parseIntOrNull()) {
            // The filter applies only when belong_room_id is non-null, non-zero and differs from
            // the current room id parsed as Int. For example, belong 0 or null passes, belong 55
            // in room "55" passes, and belong 55 in room "60" is dropped. If the room id is not
            // numeric, parseIntOrNull gives null, so every non-zero belong id is dropped.
            reportTrack(
                logTag,
                "handlePublicLiveRoomMsg::filter::msgType = ${roomMsg.msgType}，" +
                        "，serverDelay=${roomMsg.receive_timestrap - roomMsg.send_timestrap}," +
                        "localQueueDelay=${TimeUtils.currentTimestamp() - roomMsg.receive_timestrap}," +
                        "msgRoomId = ${roomMsg.room?.id},fleetRoomId:${DranoLorState.currentRoom?.id}," +
                        "roomMsg?.belong_room_id = ${roomMsg.belong_room_id}"
            )
            return
        }
        reportTrack(
            logTag,
            "handlePublicLiveRoomMsg::NormalHandle::msgType = ${roomMsg.msgType}，" +
                    "，serverDelay=${roomMsg.receive_timestrap - roomMsg.send_timestrap}," +
                    "localQueueDelay=${TimeUtils.currentTimestamp() - roomMsg.receive_timestrap}," +
                    "msgRoomId = ${roomMsg.room?.id},fleetRoomId:${DranoLorState.currentRoom?.id}"
        )
        // A message type with no entry in msgHandlers is ignored without a log line.
        msgHandlers[roomMsg.msgType]?.invoke(roomMsg)
    }

    /**
     * Stores the task info and seat members carried by a task message in DranoLorState; a null
     * message clears both. It then derives the progress level and round level for the screen.
     */
    fun updateMicRoomState(task: DranoLorRoomMsg?, reQuery: Boolean) {
        DranoLorState.apply {
            setTaskInfo(task?.task_info)
            setMicMembers(task?.members)
        }
        // Must run after setTaskInfo, because isGameRunning, which is read for the screen call
        // below, is recomputed from the newly stored task.
        updateTaskRoundState()
        val taskLevel = getTaskProgressLevel(DranoLorState.getTaskInfo())
        // A timestamp is stored only while a task is in progress. Level -1 (no task) and level 5
        // (all rounds done, or the round's progress full) store -1 instead of the elapsed-realtime
        // clock.
        DranoLorState.setMinIntervalMs(
            if (taskLevel == -1 || taskLevel == 5) -1 else SystemClock.elapsedRealtime()
        )
        val taskRound = calcRoundLevel(DranoLorState.getTaskInfo())
        // The screen is asked to re-query only when the caller requested it and the game is still
        // running after the update.
        roomListener?.updateTwoMicRoomState(taskLevel, taskRound, reQuery && DranoLorState.isGameRunning())
    }



    /**
     * Sets the socket's room id parameter first (a null id is sent as an empty string) and then
     * registers the same two observer instances that registerListeners uses after clearing the
     * room id.
     */
    fun registerWssObserver(roomId: String?) {
        Logger2.info(logTag, "registerWssObserver :: roomId $roomId")
        WssClient.configParams(SetRoomIdParamsAction(roomId ?: ""))
        WssClient.registerMessageObserver(
            skillBuffTask,
            micStateListener
        )
    }

    fun setRoomJoinTime(roomJoinTime: Long) {
        lastSkillBuffTime = roomJoinTime
    }

    /**
     * Turns a gift payload into a chat line. It returns with no output if member, target or gift
     * is missing.
     */
    fun showGiftChatMessage(msg: DranoLorRoomMsg) {
        val data = msg.data ?: return
        val member = data.member ?: return
        val target = data.target ?: return
        val gift = data.gift ?: return
        // The extra object is created when absent, so the relation type always has somewhere to be
        // written.
        if (gift.extra == null) {
            gift.extra = Gift.ExtraData()
        }
        gift.extra?.intimacy_relation = data.relation_type
        // Prefers the room's own member objects, located by findMember, and falls back to the
        // payload's copies for members the room does not hold.
        val m = findMember(member) ?: member
        val t = findMember(target) ?: target
        val giftSend = GiftSend()
        giftSend.member = m
        giftSend.target = t
        giftSend.gift = gift

        val msg = PublicLiveChatMsgBean().apply {
            this.giftSend = giftSend
            this.member = m
            this.target = t
            this.meta_type = "im_bind_req_im"
        }
        // Mode 100 rooms route gift lines to the double-game chat, and all others go to the normal
        // chat.
        val isDoubleGameRoom = getCurrentRoom()?.mode == 100
        if (!isDoubleGameRoom) {
            roomListener?.showChatMessage(msg)
        } else {
            roomListener?.showDoubleGameChatMessage(msg)
        }
    }

    fun reportGroupChatDuration() {
        val self =
            getCurrentRoom()?.getMemberById(selfMemberId)
        val curTime = System.currentTimeMillis()
        // Minutes since groupChatStartTime. For example, 90 000 ms gives 1.5, formatted as "1.5",
        // and 100 000 ms gives 1.666…, formatted as "1.67" by the two-decimal pattern.
        val durationMin =
            (curTime - groupChatStartTime) / 1000F / 60
        // Nothing is reported when no span has started (0) or when the computed duration is not
        // positive, for example after the clock moved backwards.
        if (groupChatStartTime == 0L || durationMin <= 0) {
            return
        }
        val groupChatDuration = DecimalFormat("0.##")
            .format(
                durationMin
            )
        // micOrder is the index of the first seat held by the current user, and stays -1 when the
        // user is not seated. seat_position adds 1, so an unseated user reports 0 and the first
        // seat reports 1.
        var micOrder = -1
        getCurrentRoom()?.micMembersWithOrder?.forEachIndexed { index, micMember ->
            if (micOrder == -1 && micMember.id == self?.id) {
                micOrder = index
            }
        }
        var roomName = getCurrentRoom()?.getLiveTitle()
        val momentTracker =
            ServiceLocator.getService(MomentTracker::class.java)
        momentTracker?.track(
            AnalyticsEvent(
                "group_chat"
            ).apply {
                put("\$title",roomName)
                put(
                    "room_type",
                    getCurrentRoom()?.sensorRoomType
                )
                put("room_id",getCurrentRoom()?.id)
                put(
                    "role_in_room",
                    if (getCurrentRoom()?.checkIsOwner(self?.id) == true) "owner" else "common"
                )
                put(
                    "seat_status",
                    when {
                        self?.isMicOpen() == true -> "on_seat"
                        self?.isMicOff() == true -> "on_seat_mute"
                        else -> "off_seat"
                    }
                )
                put("seat_position", micOrder + 1)
                put("group_chat_duration", groupChatDuration)
            }
        )
        // Later reports measure from here, so successive calls cover spans that do not overlap.
        groupChatStartTime = System.currentTimeMillis()
    }

    var buffCount: Int = 0
    /**
     * The last game message passed to setGameMsg. The BeforeGame and GameStart events clear it.
     */
    var gameMsg: DranoLorRoomMsg? = null
        private set
    /**
     * Set in attach from the RTC service singleton. While it is null, every role, mute, effect and
     * capture call is skipped.
     */
    var rtcService: IRtcService? = null
    private var liveRoomHost = DialogQueue()
    var localFlagSet = false
    var context: Context? = null
    /**
     * A main-looper handler for both room refresh runnables, so they run on the UI thread and can
     * be cancelled with removeCallbacks.
     */
    val handler = Handler(Looper.getMainLooper())
    /**
     * Posted by refreshRoomInfo. When it runs, it only records an app event.
     */
    private val refreshRoomRunnable = Runnable {
        reportAppEvent(
            logTag,
            "getRoomInfo",
            "room refresh on runnable"
        )
    }
    /**
     * Receives the room id in updateRoom, parsed to Int; the value is null if the id is not
     * numeric.
     */
    var liveHelper: MusicPlayManager? = null

    /** The room screen this manager reports to. */
    val host: DranoLorRoomCallback?
        get() = roomListener

    val TAG: String
        get() = logTag
    var lastMsgTime = 0L

    /**
     * The skill level copied into each buff entity. Outside the class it can only be changed
     * through setBuffLevel.
     */
    var buffLevel = 0
        private set

    /**
     * A copy of the current user's seat as of the last updateAgoraManagerState call. Comparing its
     * mic_state with the new one means the record-audio permission is asked only when the state
     * changed, not on every call.
     */
    private var currentMember: DranoLorMember? = null

    /**
     * Kept as fields so registerWssObserver and registerListeners pass the same observer instances
     * each time.
     */
    private val skillBuffTask = SkillBuffTask(this)
    private val micStateListener = MicStateListener(this)

    /**
     * Registered with the RTC service in attach and unregistered in destroy. The same instance is
     * needed for both calls to match.
     */
    private val roomInfoTask = RtcEventListener(this)

    /** The member that the AI scene records (set by the room screen), and its recorder. */
    var recordMemberId: String? = null
    var aiVoiceRecorder: LiveAudioRecorder? = null

    /**
     * Prefers the seat members from the latest task message in DranoLorState, and falls back to
     * the room's micMembers only when that list is null or empty. Returns false when no seat holds
     * selfMemberId.
     */
    fun isSelfOnMic(): Boolean {
        DranoLorState.instance.run {
            return if (getMicMembers().isNullOrEmpty()) {
                getCurrentRoom()?.micMembers?.any { it.id == selfMemberId } == true
            } else {
                getMicMembers()?.any { it.id == selfMemberId } == true
            }
        }
    }

    /**
     * uid 0 returns selfMemberId unencrypted, or an empty string when it is unknown. Any other uid
     * is encrypted with the MEMBER key type.
     */
    fun getEncryptedMemberId(uid: Int): String {
        return if (uid == 0) selfMemberId ?: "" else AesCipher.encrypt(
            uid.toString(),
            AesCipher.CryptoKeyType.MEMBER
        )
    }

    /**
     * Scans from the end of the list, so the latest entry with a positive effect_id and a deadline
     * (in seconds) after now wins. For example, at now = 1000 s, the list [A(effect 1, deadline
     * 2000), B(effect 0, deadline 3000)] returns A because B's effect id is 0. A null or empty
     * list returns null.
     */
    fun findActiveSkillBuff(buffList: ArrayList<SkillBuffBean>?): SkillBuffBean? {
        for (index in (buffList?.size ?: 0) - 1 downTo 0) {
            buffList?.get(index)?.let { buff ->
                val nowMillis = TimeUtils.currentMillis() / 1000
                val effectId = buff.effect_id ?: 0
                val deadlineTimestamp = buff.deadline_timestamp
                if (effectId > 0 && deadlineTimestamp > nowMillis) {
                    return buff
                }
            }
        }
        return null
    }

    /**
     * Reads the room shared through DranoLorState, so it reflects whatever updateRoom stored last.
     */
    fun getCurrentRoom(): DranoLorRoom? = DranoLorState.instance.liveRoom

    /**
     * Replaces the callback and context, resets the session start and attaches a new forwarder to
     * the message dispatcher. The handler is unregistered before it is registered, so repeated
     * attach calls do not stack it. With a null context no RTC service is fetched, and rtcService
     * keeps its previous value.
     */
    fun attach(listener: DranoLorRoomCallback?, context: Context?) {
        if (roomListener != null) {
            roomListener = null
        }
        roomListener = listener
        this.context = context
        DranoLorState.resetSessionStart()
        RoomMsgDispatcher.attachListener(PublicRoomMsgForwarder(this))
        // The manager keeps the room's RTC service; the engine's reports (the speakers' volumes among them)
        // come to this manager's RtcEventListener, once.
        context?.let { RtcService.getInstance(it, RtcProvider.ZEGO.value) }?.run { rtcService = this; unRegisterEventHandler(roomInfoTask); registerEventHandler(roomInfoTask) }
    }

    /**
     * Derives the RTC role and local mute from the current user's seat. It is called after the
     * user's own seat changes and uses currentMember to detect a changed mic_state.
     */
    fun updateAgoraManagerState() {
        Logger.d(logTag, "updateAgoraManagerState :: ")

        val currentRoom = getCurrentRoom()
        val currentMic = currentRoom?.getMicMemberById(selfMemberId)
        Logger.d(logTag, "updateAgoraManagerState :: mic_state " + currentMic?.mic_state)

        // The remote option takes effect only when rtc_opt_config is open and the room is not
        // show_type 10, not mode 30, not playing music and not sharing its screen. A null
        // appConfiguration leaves the option off.
        val useAgoraRemote = (appConfiguration?.rtc_opt_config?.is_open == true)
                && !(currentRoom != null
                && currentRoom.show_type == 10)
                && !(currentRoom != null
                && currentRoom.mode == 30)
                && !(currentRoom != null && currentRoom.isPlayingMusic())
                && !(currentRoom != null && currentRoom.isShareScreenMode())

        // role
        if (currentMic != null && (!useAgoraRemote || currentMic.checkMicStatus(1))) {
            // With the option off, any seat makes the user a speaker. With it on, only seat status
            // 1 does. For example, a seat in status 2 with the option on falls to the audience
            // branch below and stays muted.
            if (rtcService?.getRole() != ClientRole.MIC_SPEAKER) {
                rtcService?.changeRole(ClientRole.MIC_SPEAKER)
                reportAppEvent(
                    "rtc_service",
                    "setClientRole",
                    "role: " + ClientRole.MIC_SPEAKER + ",micState: " + currentMic.mic_state
                )
            }

            // muted
            if (currentMic.checkMicStatus(2)) {
                // Status 2 mutes the local stream. Status 1 unmutes it unless MuteGate still
                // reports time left, in which case a toast shows the remaining whole seconds and
                // the stream stays muted.
                Logger.d(logTag, "updateAgoraManagerState :: mute")

                rtcService?.muteLocalAudioStream(true)
            } else if (currentMic.checkMicStatus(1)) {
                if (MuteGate.getRemainingMuteMillis() > 0L) {
                    ToastUtils.showToastCentered(
                        "\u60a8\u5df2\u88ab\u7cfb\u7edf\u7981\u58f0\uff0c\u5269\u4f59" + MuteGate.getRemainingMuteMillis() / 1000 + "s"
                    )
                    rtcService?.muteLocalAudioStream(true)
                } else {
                    rtcService?.muteLocalAudioStream(false)

                    // The record-audio request is made only when the seat state differs from the
                    // previous call, roomListener is a Fragment attached to an activity, and the
                    // permission is missing.
                    if (currentMic.mic_state != currentMember?.mic_state) {
                        val activity = (roomListener as? Fragment)?.activity
                        if (activity != null
                            && !PermissionManager.getInstance().hasPermission(
                                activity,
                                Manifest.permission.RECORD_AUDIO
                            )
                        ) {
                            reportAppEvent(
                                "rtc_service",
                                "reqeustIntimateMicSwitch",
                                "request permission ..."
                            )
                            PermissionHelper.requestRecordAudio(
                                (roomListener as? Fragment)?.activity,
                                false,
                                MicPermissionCallback(activity, this)
                            )
                        }
                    }
                }
            }
        } else { // not on mic
            // Reached when the user has no seat, or has a seat without status 1 while the remote
            // option is on. The user listens as audience with the local stream muted.
            Logger.d(logTag, "updateAgoraManagerState :: not on mic")

            rtcService?.changeRole(ClientRole.AUDIENCE)
            if (rtcService?.getRole() != ClientRole.AUDIENCE) {
                reportAppEvent(
                    "rtc_service",
                    "setClientRole",
                    "role: " + ClientRole.AUDIENCE
                )
            }

            rtcService?.muteLocalAudioStream(true)
        }

        // update
        currentMember = currentMic?.copyCoreInfo()
    }

    fun refreshRoomInfo(delayTime: Long, from: String) {
        Logger.d(logTag, "getRoomInfo :: delayTime = $delayTime, from = $from")
        reportTrack(
            logTag,
            "getRoomInfo::roomId:" + getCurrentRoom()?.id?.parseIntOrNull() + "\uff0cdelayTime = " + delayTime + ", from = " + from
        )
        // Removing before posting keeps at most one refresh pending, and a new call restarts the
        // delay.
        handler.removeCallbacks(refreshRoomRunnable)
        handler.postDelayed(refreshRoomRunnable, delayTime)
    }

    /**
     * True when a chat message is limited to certain members and the current user is not one of them.
     */
    fun shouldHideMsg(roomMsg: DranoLorRoomMsg): Boolean {
        // Only the three chat types can be hidden.
        if (roomMsg.msgType != MsgTypes.CHAT_MESSAGES
            && roomMsg.msgType != MsgTypes.TEXT_SHOWY_REMIND
            && roomMsg.msgType != MsgTypes.TRYST2_MESSAGES
        ) {
            return false
        }
        // A null member_only list means the message is visible to everyone.
        if (roomMsg.member_only == null) {
            return false
        }
        val memberId = UserSession.getInstance().getCurrentMember().member_id
        // With a list, the message shows only if the list contains the current member_id. For
        // example, member_only = [a, b] hides it from member c.
        return roomMsg.member_only?.contains(memberId) != true
    }

    /**
     * Sets the three response flags in DranoLorState and returns whether everyone responded.
     * Missing values default to cur_round 1, full_round 6 and full_per_round 600.
     */
    fun checkTaskResponse(): Boolean {
        val state = DranoLorState.instance
        val finishedRounds = (state.getTaskInfo()?.cur_round ?: 1) - 1
        // When every round is finished (cur_round − 1 ≥ full_round), the code skips to the end and
        // forces all flags true. For example, cur_round 7 with full_round 6 returns true.
        if (finishedRounds < (state.getTaskInfo()?.full_round ?: 6)) {
            // last round whose progress already passed the per-round target
            if ((state.getTaskInfo()?.cur_round ?: 1) == (state.getTaskInfo()?.full_round ?: 6)
                && (state.getTaskInfo()?.cur_progress ?: 0) > (state.getTaskInfo()?.full_per_round ?: 600)
            ) {
                state.allResponded = true
                state.selfResponded = true
                state.partnerResponded = true
                return true
            }
            // allResponded is the AND of every seat member's response. selfResponded takes the
            // current user's value and partnerResponded the other members', the last one winning.
            // For example, self true and partner false gives false, true, false. A null or empty
            // member list leaves allResponded true.
            state.allResponded = true
            state.getMicMembers()?.forEach { member ->
                state.allResponded = state.allResponded && member.response
                if (member.id == selfMemberId) {
                    state.selfResponded = member.response
                } else {
                    state.partnerResponded = member.response
                }
            }
            return state.allResponded
        }
        state.allResponded = true
        state.selfResponded = true
        state.partnerResponded = true
        return true
    }

    /**
     * Clears the task and all response flags, then reports progress -1 with 0 to the screen.
     */
    fun resetTaskState() {
        DranoLorState.instance.run {
            taskId = -1L
            taskData = null
            responseMembers = null
            allResponded = false
            partnerResponded = false
            selfResponded = false
        }
        roomListener?.onTaskProgressChanged(-1, 0)
    }

    // ------------ buff logic ------------

    fun applyMicMemberSkillBuffs() {
        // Runs every second on the buff Timer thread. For each seated member it starts a countdown
        // for that member's latest active buff.
        getCurrentRoom()?.micMembers?.forEach { requestBuffData(it) }
    }

    /**
     * Members with a null or blank id are skipped. The countdown is tagged "self" for the current
     * user and "cp" for anyone else.
     */
    private fun requestBuffData(dranoLorMember: DranoLorMember) {
        val memberId = dranoLorMember.id ?: return

        if (memberId.isNullish()) {
            return
        }

        startBuffCountdown(
            findActiveSkillBuff(
                dranoLorMember.user_buff?.buff_list
            ),
            if (memberId == selfMemberId) "self" else "cp"
        )
    }

    /**
     * The RTC handler and the pending refreshRoomRunnable are removed before the listener and
     * context are dropped. The relation cache is then pruned and the dialog queue cleared.
     */
    fun destroy() {
        Logger.d(logTag, "clear Handler")
        rtcService?.unRegisterEventHandler(roomInfoTask)
        handler.removeCallbacks(refreshRoomRunnable)
        releaseReferences()
        IntimacyRelationCache.pruneCacheRelations()
        liveRoomHost.clear()
    }

    /**
     * Cancels the buff timers and drops roomListener and context. Unlike destroy, it leaves the
     * RTC handler registered.
     */
    fun releaseReferences() {
        cancelBuffTask()
        roomListener = null
        context = null
    }

    /**
     * Clears the socket's room id parameter and then registers the same two observers.
     */
    fun registerListeners() {
        WssClient.configParams(WssParamsClearRoomId)
        WssClient.registerMessageObserver(skillBuffTask, micStateListener)
    }

    // ---- from dranolor/DranoLorManager.kt ----

    val dranoLorApi = DranoLorRoomRepository()

    private var roomTitle: String? = null
    private var sourceTag: String? = null

    /**
     * The one-second repeating timer created by startSkillBuffTask.
     */
    private var buffTimer: Timer? = null
    /**
     * The 60-second countdown timer of the latest buff. startBuffCountdown cancels and replaces
     * it.
     */
    private var buffCountdownTimer: Timer? = null
    var memberService: SeiListener? = null
    /**
     * Start, in milliseconds, of the arrow or CP stage. 0 means the stage has not started, which
     * makes formatElapsedMinutes return an empty string.
     */
    private var pairStartTime = 0L
    private var roomStartTime = 0L
    private var lastUpdateTime = 0L
    var idSet = HashSet<Int>()
    var countMap = HashMap<String, Int>()
    var timeMap = HashMap<String, Long>()
    /**
     * Read by updateAgoraManagerState. While it is null, the remote RTC option counts as off.
     */
    var appConfiguration: AppConfiguration? = null

    /**
     * Tracks a cp pass with the minutes since pairStartTime. The duration is empty if the stage
     * never started.
     */
    fun logPass() {
        val timeStr = formatElapsedMinutes(pairStartTime)
        trackGameEvent("cp", "pass", timeStr)
    }


    /**
     * Clears show_type 10 before the input view is refreshed, so the view sees the cleared type.
     * It then posts the game id (0 when absent) and room id on the event bus.
     */
    private fun handleSudInfo(dranoLorRoomMsg: DranoLorRoomMsg?) {
        if (getCurrentRoom()?.show_type == 10) {
            getCurrentRoom()?.show_type = null
        }
        getCurrentRoom()?.let { roomListener?.notifyInputView(it) }
        EventBus.post(ActionStateBean(0).apply {
            gameId = dranoLorRoomMsg?.sud_game_id ?: 0L
            message = dranoLorRoomMsg?.sud_room_id
        })
        // Writes the ids into an existing sud_info. When sud_info is null a new one is created,
        // but only if the room's ext exists; with no ext nothing is stored.
        getCurrentRoom()?.ext?.sud_info?.also {
            it.sud_game_id = dranoLorRoomMsg?.sud_game_id
            it.room_id = dranoLorRoomMsg?.sud_room_id
        } ?: run {
            getCurrentRoom()?.ext?.sud_info =
                SudInfo().apply {
                    this.sud_game_id = dranoLorRoomMsg?.sud_game_id
                    this.room_id = dranoLorRoomMsg?.sud_room_id
                }
        }
    }




    /**
     * Cancels any running buff timer first, so only one repeats at a time.
     */
    private fun startSkillBuffTask() {
        if (buffTimer != null) {
            SkillLog.logDebug("startBuffTask timer != null")
            buffTimer?.cancel()
        }
        buffTimer = Timer("LiveSkillBuffer")
        buffTimer?.schedule(object : TimerTask() {
            override fun run() {
                // Runs at once and then every 1000 ms on the Timer's own thread. Exceptions are
                // caught, because an uncaught exception would end the Timer thread and stop all
                // later runs.
                try {
                    applyMicMemberSkillBuffs()
                } catch (e: Exception) {
                }
            }
        }, 0, 1000)
    }

    /**
     * Maps progress within the round to 0–5 in fifths of full_per_round. No task gives -1, and all
     * rounds done gives 5.
     */
    private fun getTaskProgressLevel(taskInfo: TaskInfoBean?): Int {
        taskInfo ?: return -1
        if ((taskInfo.cur_round ?: 1) - 1 >= (taskInfo.full_round ?: 6)) {
            return 5
        }
        val cur = taskInfo.cur_progress ?: 0
        // Integer division. For example, full_per_round 600 gives steps of 120: progress 0–119
        // gives 0, 250 gives 2, and 600 or more gives 5. A full_per_round below 5 gives a step of
        // 0, so any non-negative progress gives 5.
        val perTime = (taskInfo.full_per_round ?: 600) / 5
        var level = 1
        return if (cur < level * perTime) {
            0
        } else if (cur < 2 * perTime) {
            1
        } else if (cur < 3 * perTime) {
            2
        } else if (cur < 4 * perTime) {
            3
        } else if (cur < 5 * perTime) {
            4
        } else {
            5
        }
    }

    /**
     * fromMulti时，按每个接收者的礼物数量逐个展示动画；
     * 非fromMulti、多麦特效礼物或玫瑰类礼物只展示一次
     */
    fun showGiftEffect(
        giftSend: GiftSend?,
        fromMulti: Boolean
    ) {
        // Logs the flags that decide the branch below, before any effect plays.
        reportTrack(
            logTag,
            "showGiftEffect::fromMulti=$fromMulti,multi_mic_effect_flag=${giftSend?.gift?.multi_mic_effect_flag},categroy=${giftSend?.gift?.category},giftSend?.targets?.size=${giftSend?.targets?.size}"
        )
        //如果是家庭pk状态时，调用玫瑰礼物的特效
        if (DranoLorState.liveRoom?.isInFamilyPKGame() == true) {
            giftSend?.let { roomListener?.showRoseGiftEffect(it) }
            return
        }

        // For example, targets A with gift_num 2 and B with gift_num 1 play A, A, B. The same
        // giftSend object is reused with its target reassigned, so after the loop it points at the
        // last target.
        if (!fromMulti || giftSend?.gift?.multi_mic_effect_flag == true || giftSend?.gift?.category == Gift.roseCategory()) {
            giftSend?.let { roomListener?.showGiftEffect(it) }
        } else {
            giftSend?.targets?.forEach { member ->
                for (i in 0 until (member.gift_num ?: 0)) {
                    giftSend.target = member
                    roomListener?.showGiftEffect(giftSend)
                }
            }
            // A null or empty target list plays nothing and is tracked as a gift effect error with
            // the current time.
            if (giftSend?.targets.isNullOrEmpty()) {
                GiftTracker.trackGiftSend(
                    "/gift/effect/error",
                    currentTimeMillisString(),
                    giftSend,
                    error = "giftSend?.targets is empty",
                    tag = logTag
                )
            }
        }
    }


    /**
     * When the user is logged in and the room has an id, fetches the room with its id as Int (null
     * if not numeric), n_type 0 and the current mode. Only a successful DranoLorRoom result
     * reaches the screen.
     */
    private val mRoomInfoRunnable = Runnable {
        if (!getCurrentRoom()?.id.isNullish() && UserSession.isLogin()) {
            val body = DranoLorRoomBody()
            body.room_id = getCurrentRoom()?.id?.parseIntOrNull()
            body.n_type = 0
            body.mode = getCurrentRoom()?.mode
            dranoLorApi.fetchDranoLorRoom(body) { success, result ->
                if (success) {
                    (result as? DranoLorRoom)?.let { room ->
                        roomListener?.notifyRoomInfoChanged(room)
                    }
                }
            }
        }

        // Reschedules itself 60 s later whatever the fetch outcome, including when no fetch was
        // made. Polling continues until stopRoomInfoPolling removes it.
        fetchRoomInfo(
            60000L,
            "DranoLorManager.mRoomInfoRunnable"
        )
        reportTrack(logTag, "getRoomInfo::Runnable::roomId:${getCurrentRoom()?.id?.parseIntOrNull()}")
    }

    // 房主处于共享屏幕模式时恢复屏幕采集，并隐藏共享屏幕提示
    val resumeShareScreenRunnable = Runnable {
        // Here "owner" means the member pushing the room's RTC stream. The warning is hidden in
        // every case, but capture resumes only for that member while in share-screen mode.
        val isRoomOwner =
            getCurrentRoom()?.rtc_server?.push_member_id == UserSession.getInstance().getCurrentMember().member_id
        if (getCurrentRoom()?.isShareScreenMode() == true) {
            if (isRoomOwner) {
                rtcService?.resumeScreenCapture()
            }
        }
        roomListener?.showOrHideShareScreenWarning(false, isRoomOwner)

    }


    /**
     * Start, in milliseconds, of the heart stage. GameStart sets it and BeforeGame clears it.
     */
    private var heartStartTime: Long = 0



    fun sendMyMessage(msgType: String, msgBean: DranoLorRoomMsg) {

    }

    /**
     * Run when the evaluation dialog closes. It navigates to the relation update route and then
     * refreshes room info at once.
     */
    private fun scheduleRoomInfo(){
        updateMemberRelation()
        upMicroMember()
    }

    private fun showSoulmateSearchLayer() {
        val dranoLorState = DranoLorState
        if (!dranoLorState.soulmateSearchRequest) {
            return
        }
        // A one-shot request: the flag is cleared before showing, and also when there is no
        // current room, so a second call does nothing until the flag is set again.
        dranoLorState.soulmateSearchRequest = false
        getCurrentRoom()?.let {
            SoulmateSearchHelper().showSearchLayer(it)
            trackSoulmateSearch(it)
        }

    }


    private fun showEvaluateDialog(msgBean: DranoLorRoomMsg) {
        if (!AppContext.initialized) {
            return
        }
        val navManager = NavManager
        val manager = navManager.fragmentManager
        // Stops when the fragment manager has saved its state, since a fragment commit after
        // onSaveInstanceState throws.
        if (manager != null && manager.isStateSaved) {
            return
        }
        val userRole = UserSession.instance.member
        // Only female anchors (anchor_role above 0) get the evaluation dialog, which rates the
        // first member in the message who is not the current user. Everyone else gets the soulmate
        // search layer.
        if (userRole.anchor_role > 0 && userRole.isFemale) {
            // 评价对象取消息成员中第一个不是自己的人
            val value = msgBean.members
                ?.firstOrNull { it.id != selfMemberId }?.id
            val evaluateDialog = PublicLiveEvaluateDialog
                .newInstance(value) { scheduleRoomInfo()}
            navManager.showDialog(evaluateDialog)
        } else {
            showSoulmateSearchLayer()
        }
    }


    private fun playEnterRoomTip() {
        rtcService?.playEffect(-1756305218, "/assets/enter_room_tip.mp3", 0, false)
    }


    /**
     * A missing source page id is reported as "0".
     */
    private fun trackSoulmateSearch(room: DranoLorRoom) {
        ServiceLocator.getService(MomentTracker::class.java)?.trackSoulmateSearch(
            context = Router2.appContext,
            fromTo = room.room_trace,
            sourcePageId = room.room_trace_from_id ?: "0",
            sourceModule = room.room_trace_from_module,
            roomId = room.id,
            soulMateId = room.owner?.member_id
        )
    }




    private fun reportConnectMic() {
        val room = getCurrentRoom()
        // Public live rooms report their sensorRoomType as the scene. Other rooms map mode 10 and
        // mode 11 to friend-room labels and any other mode to an empty string.
        val sceneType = if (room?.isPublicLiveRoomType() == true) room.sensorRoomType else when (room?.mode) {
            10 -> "friend_room_public"
            11 -> "friend_room_privite"
            else -> ""
        }
        ServiceLocator.getService(MomentTracker::class.java)?.track(
            TrackEvent("connect_mic").apply {
                put("scene", sceneType)
                put("connect_mic_user_role", if (room?.checkIsOwner(selfMemberId) == true) "owner" else "common")
                put("room_id", getCurrentRoom()?.id)
            }
        )
    }



    /**
     * 关闭BUFF系统
     */
    private fun closeBuffSystem() {
        cancelBuffTask()
        roomListener?.onUnBindSelfBuff()
        roomListener?.onUnBindCPBuff()
    }

    /**
     * 设置buffLevel
     */
    fun setBuffLevel(level: Int) {
        buffLevel = level
    }

    /**
     * 更新房间
     */
    fun updateRoom(room: DranoLorRoom) {
        // parseMembers runs before getMemberById is used on the new room below.
        room.parseMembers()
        // The old room's values are captured before state.liveRoom is replaced, since afterwards
        // getCurrentRoom returns the new room.
        val oldRoom = getCurrentRoom()
        val oldSelfMember = oldRoom?.getMemberById(selfMemberId)
        val oldMode = oldRoom?.mode
        val oldRoomShowType = oldRoom?.show_type
        val oldSudInfo = oldRoom?.ext?.sud_info

        val selfMember = room.getMemberById(selfMemberId)

        val state = DranoLorState
        // Song info is carried over only when the new room has the same id. A refresh of the same
        // room keeps the playing song, and a different room starts without it.
        if (state.liveRoom != null && state.liveRoom?.id == room.id) {
            //这里把声音保留一份
            if (state.liveRoom?.songInfo != null) {
                room.songInfo = state.liveRoom?.songInfo
            }
        }

        state.liveRoom = room
        // Evaluated after the swap, so mode 24 refers to the new room. It is true only when the
        // current user is present in both rooms with different mic_state.
        val isRoomTypeChange = getCurrentRoom()?.mode == 24 && oldSelfMember != null && selfMember != null && oldSelfMember.mic_state != selfMember.mic_state
        //模式24下自己的麦位状态变化时通知
        if (isRoomTypeChange) {
            roomListener?.notifyMemberMicStateChange(oldSelfMember, selfMember)
        }
        //房间类型变更、需要重新渲染UI
        if (oldRoom != null && ((oldMode != null && oldMode != room.mode) || (oldRoomShowType != room.show_type))) {
            // A first room (oldRoom null) never triggers this. A show_type change counts even when
            // one side is null.
            roomListener?.notifyUIWithRoomMode(room)
        }

        //设置音频
        liveHelper?.setRoomId(room.id?.toIntOrNull())

        KtvRoleManager.setRoom(room)


    }


    private fun updateMemberRelation() {
        Router2.build3("/live/member/update_relation").navigate()
    }

    private fun requestHeartTaskInfo() {
        Logger2.d(logTag, "getHeartTaskInfo mode:${getCurrentRoom()?.mode}")
        // Only mode 21 rooms fetch heart progress.
        if (getCurrentRoom()?.mode == 21) {
            ApiClient.getDefaultService(DranoLorApi::class.java).
            getTaskHeartProgress(getCurrentRoom()?.id ?: "").request {
                onResponse { _, task ->
                    SkillLog.logDebug("$logTag 声音CP情缘卡 心动任务进度初始化 getHeartTaskInfo onSuccess ->  ${task}")
                    // Stored task info is cleared first, then rebuilt from the response through
                    // updateMicRoomState without a re-query. A null response leaves it cleared.
                    DranoLorState.setTaskInfo(null)
                    task?.let { initHeartTaskInfo(it) }
                }
                onFailure { _, _ ->
                    if (AppContext.testMode) {
                        "HeartTask request heartTask failed"
                    }
                }
                onError { _, _ ->
                    if (AppContext.testMode) {
                        "HeartTask request heartTask failed"
                    }
                }
            }
        }
    }





    /**
     * A null task gives 0.
     */
    private fun calcRoundLevel(roundTaskInfo: TaskInfoBean?): Int {
        if (roundTaskInfo == null) {
            return 0
        }
        var level = 0
        val curRound = roundTaskInfo.cur_round ?: 1
        val fullRound = roundTaskInfo.full_round ?: 6
        // charmStage is full_round / 6 in integer division. With the default 6 rounds the stage is
        // 1, so rounds 1–5 give levels 1–5, round 6 gives 6 if the game is not running or 7 if it
        // is, and rounds 7 and later give 7. With full_round 12 (stage 2), round 1 gives 0. A
        // full_round below 6 makes the stage 0, and every round gives 7.
        val charmStage = fullRound / 6
        if (curRound >= charmStage * 1) {
            if (curRound < charmStage * 2) {
                level = 1
            } else if (curRound < charmStage * 3) {
                level = 2
            } else if (curRound < charmStage * 4) {
                level = 3
            } else if (curRound < charmStage * 5) {
                level = 4
            } else if (curRound < charmStage * 6) {
                level = 5
            } else {
                //未进行游戏
                val liveRoom = DranoLorState
                level = if (curRound < charmStage * 7 && !liveRoom.isGameRunning()) {
                    6
                } else {
                    7
                }
            }
        }
        return level
    }

    /**
     * 私密房购买入口
     */
    private fun purchasePrivateRoom(context: Context?, liveId: String) {
        // The waiting-for-payment state is set before navigating to the purchase route with
        // live_id.
        privateRoomStartState()
        Router2.build3("/bg/pay/purchase/private").withString("live_id", liveId).navigate()
    }

    /** 付费私密房 进入等待充值的状态 */
    private fun privateRoomStartState() = DranoLorState.setPrivateRoomState(true)

    fun enterRoom(entity: ConfirmEnterRoomEntity) {
        // An entity without room_id navigates nowhere.
        val roomId = entity.room_id ?: return

        Router2.build3("/live/public/room").withString("room_id", roomId).navigate()
    }



    private fun cancelBuffTask() {
        buffTimer?.cancel()
        // purge removes the cancelled tasks from the timer's queue. buffTimer is nulled because a
        // cancelled Timer cannot schedule again, so startSkillBuffTask must create a new one.
        buffTimer?.purge()
        buffTimer = null
        buffCountdownTimer?.cancel()
        SkillLog.logDebug("cancelBuffTask")
    }


    private fun getCurrentRoomNotice() = DranoLorState.getOpenStaticInfoToSelf()

    /**
     * Tracks a live app event. room_id is an empty string when there is no room.
     */
    fun reportAppEvent(eventType: String, contentType: String, message: String?) {
        ServiceLocator.getService(MomentTracker::class.java)?.track(
            TrackEvent("app_event_live").apply {
                put("event_type", eventType)
                put("content_type", contentType)
                val currentRoom = getCurrentRoom()
                put("room_id", currentRoom?.id ?: "")
                // The message field is added only when isNullish is false for it.
                if (!message.isNullish()) {
                    put("message", message)
                }
            }
        )
    }

    /**
     * Writes only if a LogWriter service is registered. Each line is prefixed with the current
     * room id and mode.
     */
    private fun reportTrack(position: String, positionDesc: String) {
        val service = LogManager.findService(LogWriter::class.java)
        service?.i(position, "id:${getCurrentRoom()?.id}::mode:${getCurrentRoom()?.mode}::$positionDesc")
    }

    /**
     * Compares a seat entry from the given list, matched by original's id, with the room's current
     * seat area, matched by published's id. Differences are sent to LiveRoomTracker.
     */
    private fun reportMicStateChange(
        publicLiveMicStateInfos: List<PublicLiveMicStateInfo>?,
        published: DranoLorMember?,
        original: DranoLorMember?
    ) {
        val publishedLockState = publicLiveMicStateInfos?.firstOrNull { it.uid == original?.id }
        val originalLockInfo = getCurrentRoom()?.mic_areas?.firstOrNull {
            it.uid == published?.id
        }
        // Nothing is tracked when neither side has a seat entry.
        if (publishedLockState == null && originalLockInfo == null) {
            return
        }
        // Nothing is tracked when lock state, seat number, switch nature and the two members'
        // mic_state all match.
        if (originalLockInfo?.state == publishedLockState?.state &&
            originalLockInfo?.mic_num == publishedLockState?.mic_num &&
            original?.mic_state == published?.mic_state &&
            originalLockInfo?.mic_switch_nature == publishedLockState?.mic_switch_nature
        ) {
            return
        }
        // Each differing field is written as a string: values from the given list go to the old_
        // fields, and values from the room's seat area go to the new ones. A null value becomes
        // the text "null".
        val result = HashMap<String, String>()
        result["room_id"] = getCurrentRoom()?.id ?: ""
        result["mode"] = getCurrentRoom()?.mode.toString()
        if (!published?.member_id.isNullish()) {
            result["member_id"] = published?.member_id ?: ""
        }
        if (original?.mic_num != null) {
            result["old_mic_num"] = publishedLockState?.mic_num.toString()
        }
        if (published?.mic_num != null) {
            result["mic_num"] = originalLockInfo?.mic_num.toString()
        }
        result["old_mic_state"] = original?.mic_state.toString()
        if (published != null) {
            result["mic_state"] = published.mic_state.toString()
        }
        if (originalLockInfo?.state != publishedLockState?.state) {
            result["lock_state"] = originalLockInfo?.state.toString()
        }
        if (originalLockInfo?.mic_switch_nature != publishedLockState?.mic_switch_nature) {
            result["mic_switch_nature"] = originalLockInfo?.mic_switch_nature.toString()
        }
        LiveRoomTracker.trackMicChange(result)
    }

    /**
     * 打开BUFF系统
     */
    fun openBuffSystem() {
        // Starts only when the remote skill config enables the Android switch and DranoLorState
        // allows skills. Otherwise no timer starts and no view is bound.
        if (ConfigManager.moduleConfigPrefRaw.get()?.skill_cfg?.is_switch_android != true) {
            return
        }
        if (!DranoLorState.canUseSkill()) {
            return
        }
        SkillLog.logDebug("openBuffSystem")
        startSkillBuffTask()
        roomListener?.onBindSelfBuff()
    }




    private fun startBuffCountdown(buffBean: SkillBuffBean?, logTag: String) {
        // deadline_timestamp is in seconds and is multiplied by 1000 to compare with the
        // millisecond clock. For example, deadline 2000 s against now 1 500 000 ms leaves 500 s,
        // so the buff is effective. The logTag parameter ("self" or "cp") hides the class field
        // here and keys buffEntityMap.
        val milliseconds = (buffBean?.deadline_timestamp ?: 0L) * 1000
        val now = TimeUtils.currentTimeMillis()
        val effective = buffBean?.effect_id != null && milliseconds > now
        postDelayed {
            roomListener?.onBuffViewVisibilityChange(effective, logTag)
            val buffViewVisibility = if (effective) ViewState.VISIBLE else ViewState.GONE
            // The visibility was computed before the post, so it reflects the time of the call,
            // not of the run.
            if (effective && buffBean != null) {
                // Any earlier timer is cancelled before a new one is created, so at most one buff
                // timer is held in buffCountdownTimer at a time.
                buffCountdownTimer?.cancel()
                buffCountdownTimer = Timer()
                skillEntity = initBuffEntity()
                // A new entity replaces the map entry on each call, so level and deadline always
                // come from the latest buff for this tag.
                buffEntityMap[logTag] = SkillEntitity(skillName = if (logTag == "self") "myBuff" else "cpBuff")

                val buffEntity = buffEntityMap[logTag]
                buffEntity?.skillLevel = buffLevel
                buffEntity?.deadlineTimeStamp = buffBean.deadline_timestamp

                // Fires at once and then every 60 s. Each tick moves to the main thread with
                // MainDispatcher.post before touching views.
                buffCountdownTimer?.scheduleAtFixedRate(object : TimerTask() {
                    override fun run() {
                        MainDispatcher.post {
                            SkillLog.logDebug("$logTag 计算技能 溜须拍马 ")
                            SkillLog.logDebug("--------------------")
                            SkillLog.logDebug("buffViewVisibility:$buffViewVisibility  buff更新 广播 更新 个人或cp buffView ")
                            SkillLog.logDebug("start_timestamp:${buffBean?.start_timestamp} deadline_timestamp:${buffBean?.deadline_timestamp}  logTag-${logTag}")
                            SkillLog.logDebug("mCurrentLiveRoomId:${getCurrentRoom()?.id} currentMember:${buffBean?.uid}")
                            SkillLog.logDebug("当前系统时间:${TimeUtils.currentTimeMillis()}")
                            SkillLog.logDebug("--------------------")
                            updatePlayBuffAnim(buffEntity)
                            mBuffViewVisibility = buffViewVisibility
                            if (buffViewVisibility == ViewState.GONE) buffCountdownTimer?.cancel()
                        }
                    }
                }, 0, 60 * 1000)
            } else {
                // No active buff: cancels the countdown, hides the view and unbinds the self or cp
                // buff view according to the tag.
                buffCountdownTimer?.cancel()
                roomListener?.onBuffViewVisibilityChange(false, logTag)
                if (logTag == "self") {
                    roomListener?.onUnBindSelfBuff()
                } else {
                    roomListener?.onUnBindCPBuff()
                }
            }
        }
    }


    private var mBuffViewVisibility = ViewState.GONE
    private var skillEntity: SkillEntitity? = null
    private var buffEntityMap = mutableMapOf<String, SkillEntitity>()//key: self / cp
    private fun currentTimeMillisString() = System.currentTimeMillis().toString()


    private fun reportRoomTab(type: String) {
        val trackerClient = ServiceLocator.getService(MomentTracker::class.java) ?: return
        val map = HashMap<String, String>()
        map["position"] = type
        map["tab_name"] = "房间管理面板"
        trackerClient.click("", "room_status", map, "三方房间|密友圈侧聊静语音房")
    }


    fun dispatchRoomMessage(data: DranoLorRoomMsg) {
        RoomMsgDispatcher.dispatch(data);
    }


    /**
     * 游戏框像打开逻辑
     *
     */
    private fun openGameConsole() {
        // When the screen reports games enabled, binds the console and starts the game message
        // listener. Otherwise it unbinds the console.
        if (roomListener?.checkRoomGameEnable() == true) {
            roomListener?.onBindGameConsole()
            roomListener?.onGameMessageListener()
        } else {
            roomListener?.onUnBindGameConsole()
        }
    }


    //房间内玩法消息等数据
    private var roomIdCache: HashMap<String?, Int?> = HashMap()


    /**
     * Looks up by id first and then by member_id over member_list. A null or empty member_id skips
     * the second lookup and returns null.
     */
    fun findMember(user: DranoLorMember): DranoLorMember? {
        val memberId = user.member_id
        return getCurrentRoom()?.getMemberById(user.id)
            ?: if (memberId.isNullOrEmpty()) {
                null
            } else {
                getCurrentRoom()?.member_list?.firstOrNull { it.member_id == memberId }
            }
    }

    fun trackGameEvent(gameType: String, status: String, duration: String? = null) {
        val event = TrackEvent("game_status")
        event.put("\$title", "ActivityTryst2CP")
        event.put("game_type", gameType)
        event.put("status", status)
        event.put("room_id", DranoLorState.liveRoom?.id)
        // duration is added only when non-empty, so the empty result formatElapsedMinutes gives
        // for an unstarted stage leaves the field out.
        if (!StringUtils.isEmpty(duration)) {
            event.put("duration", duration)
        }
        ServiceLocator.get(MomentTracker::class.java)?.track(event)
    }

    fun setMuted(checked: Boolean) {
        localFlagSet = checked
    }

    fun setGameMsg(msg: DranoLorRoomMsg) {
        gameMsg = msg
    }

    // 只看第一个 effect_id 为 3 的 buff 是否仍在有效期内
    fun hasSelfMuteBuff(): Boolean {
        // The deadline is in seconds and the server time in milliseconds. A missing room, member,
        // buff list or effect-3 buff gives false.
        val hasBuff = run {
            getCurrentRoom()?.getMemberById(UserSession.getUserId())
                ?.user_buff?.buff_list?.firstOrNull { it2 -> it2.effect_id == 3 }
                ?.let { it2 -> it2.deadline_timestamp * 1000L > TimeUtils.getServerTime() }
        } ?: false
        SkillLog.d("isSelfHasJinYanBuff isSelfHasJinYanBuff:$hasBuff")
        return hasBuff
    }

    fun formatElapsedMinutes(startTime: Long): String {
        val number = (System.currentTimeMillis() - startTime) / 1000f / 60
        var duration = DecimalFormat("0.##").format(number)
        // For example, 150 000 ms elapsed gives 2.5, formatted as "2.5". A start of 0 returns an
        // empty string instead of the minutes since the epoch.
        if (startTime == 0L) {
            duration = ""
        }
        return duration
    }

    //询问 “是否继续 寻找伙伴
    fun showSearchPartnerDialog() {
        // Not shown before the app context is initialised.
        if (!Globals.initialized) {
            return
        }
        val dialog = PublicLiveDoubleGameCommonDialog().apply {
            setTitle("是否继续寻找伙伴？")
            setNegativeBtn("不找了") { }
            setPositiveBtn("继续寻找", "") { }
        }
        NavManager.showDialog(dialog)
    }

    fun reportUpperIconClick() {
        val state = DranoLorState
        // Tracks only when seatIndex and lastPacketTime are both non-null and non-zero.
        if (state.seatIndex != null && state.seatIndex != 0 && state.lastPacketTime != null && state.lastPacketTime != 0L) {
            val trackEvent = TrackEvent("mutual_click_template")
                .put("\$title", "cydanix_game_upper_icon_onmic")
                .put(
                    "\$element_content", "${state.seatIndex}"
                )
                .put("mutual_object_id", "${state.lastPacketTime}")
                .put("attachment_id", TimeUtils.getServerTime())
            ServiceLocator.get(MomentTracker::class.java)?.track(trackEvent)
        }
    }

    // 房间内的游戏消息逻辑
    fun onGameEvent(msg: DranoLorRoomMsg) {
        // Dispatches on msg.event. Each stage sets its own start time, which later fail or pass
        // events turn into durations.
        when (msg.event) {
            //开始 准备游戏
            GameEventType.BeforeGame.value -> {
                // Clearing the start times makes a failure reported before the next start carry no
                // duration field. Remote audio stays muted until GameStart.
                gameMsg = null
                heartStartTime = 0L
                pairStartTime = 0L
                //静音所有远端音频
                rtcService?.muteAllRemoteAudioStream(true)
            }
            //游戏开始
            GameEventType.GameStart.value -> {
                gameMsg = null
                PublicLiveChatMsgBean().apply {
                    meta_type = "text"
                    needShowColon = false
                    meta = Meta().apply {
                        this.content = "游戏开始"
                    }
                }.run {
                    // Remote audio is unmuted before the first game line is shown.
                    rtcService?.muteAllRemoteAudioStream(false)
                    roomListener?.showDoubleGameChatMessage(this)
                }
                PublicLiveChatMsgBean().apply {
                    meta_type = "text"
                    needShowColon = false
                    meta = Meta().apply {
                        this.content = "成功点亮爱心后可查看对方个人资料"
                    }
                }.run {
                    roomListener?.showDoubleGameChatMessage(this)
                }
                // The heart stage clock starts here, and the current user's speak duration is
                // reset to 0 below.
                heartStartTime = System.currentTimeMillis()
                trackGameEvent("heart", "start")
                // The self speak duration is reset to 0 at GameStart. A null selfMemberId is
                // stored under the empty-string key.
                roomIdCache[selfMemberId ?: ""] = 0
                roomListener?.notifySelfSpeakDuration(0)
            }
            GameEventType.LiveNormal.value -> {
            }
            //下一环节开始
            GameEventType.NextLevelStart.value -> {
                when (msg.game_level) {
                    //喊话模式 开始
                    2 -> {
                        PublicLiveChatMsgBean().apply {
                            meta_type = "text"
                            meta = Meta().apply {
                                this.content = "互相发射丘比特之箭即可成为玩伴，玩伴就要一起玩局游戏~"
                            }
                        }.run {
                            roomListener?.showDoubleGameChatMessage(this)
                        }
                        // Level 2 starts the pair clock and resets the speak duration again. Level
                        // 3 only restarts the pair clock.
                        pairStartTime = System.currentTimeMillis()
                        trackGameEvent("arrow", "start")
                        roomIdCache[selfMemberId ?: ""] = 0
                        roomListener?.notifySelfSpeakDuration(0)
                    }
                    //CP 模式 开始
                    3 -> {
                        pairStartTime = System.currentTimeMillis()
                        trackGameEvent("cp", "start")
                    }

                }
            }
            //游戏 失败
            GameEventType.GameEndFailed.value -> {
                // Every failure opens the evaluation dialog or the soulmate search first. Level 1
                // reports the heart duration, and levels 2 and 3 report the pair duration.
                showEvaluateDialog(msg)
                when (msg.game_level) {
                    //心动模式
                    1 -> {
                        trackGameEvent("heart", "fail", formatElapsedMinutes(heartStartTime))
                    }
                    //喊话模式
                    2 -> {
                        trackGameEvent("arrow", "fail", formatElapsedMinutes(pairStartTime))
                    }
                    //CP 模式
                    3 -> {
                        trackGameEvent("cp", "fail", formatElapsedMinutes(pairStartTime))
                    }
                }
            }
            //游戏 结束 且成功
            GameEventType.GameEndOK.value -> {
            }
            //点亮
            GameEventType.Lighten.value -> {
                // Both have lit when no member has response == false; a null member list also
                // counts as both.
                when (msg.game_level) {
                    //心动 点亮
                    1 -> {
                        //双方都已点亮
                        if (msg.members?.firstOrNull { it.response == false } == null) {
                            PublicLiveChatMsgBean().apply {
                                meta_type = "text"
                                needShowColon = false
                                meta = Meta().apply {
                                    this.content = "双方点亮成功，恭喜进入下一环节"
                                }
                            }.run {
                                roomListener?.showDoubleGameChatMessage(this)
                            }
                            trackGameEvent("heart", "pass", formatElapsedMinutes(heartStartTime))
                        } else {
                            (msg.members?.firstOrNull()?.response == true).run {
                                // Otherwise the line is attributed to whichever of the first two
                                // members has lit: the first if its response is true, else the
                                // second.
                                if (this) {
                                    PublicLiveChatMsgBean().apply {
                                        member = msg.members?.firstOrNull()
                                        meta_type = "text"
                                        needShowColon = false
                                        showType = 1
                                        meta = Meta().apply {
                                            this.content = "我已经点亮了爱心，期待你的回应"
                                        }
                                    }.run {
                                        roomListener?.showDoubleGameChatMessage(this)
                                    }
                                } else {
                                    PublicLiveChatMsgBean().apply {
                                        member = msg.members?.getOrNull(1)
                                        meta_type = "text"
                                        needShowColon = false
                                        showType = 1
                                        meta = Meta().apply {
                                            this.content = "我已经点亮了爱心，期待你的回应"
                                        }
                                    }.run {
                                        roomListener?.showDoubleGameChatMessage(this)
                                    }
                                }
                            }
                        }

                    }

                    //喊话 点亮
                    2 -> {
                        // Same rule as the heart stage: both have lit when no member has response
                        // false, and otherwise the first or second member is named as the sender.
                        if (msg.members?.firstOrNull { it.response == false } == null) {
                            PublicLiveChatMsgBean().apply {
                                meta_type = "text"
                                needShowColon = false
                                meta = Meta().apply {
                                    this.content = "恭喜成为玩伴并解锁亲密度，快速累计亲密度结成密友吧～"
                                }
                            }.run {
                                roomListener?.showDoubleGameChatMessage(this)
                            }
                            trackGameEvent("arrow", "pass", formatElapsedMinutes(pairStartTime))
                        } else {
                            if (msg.members?.firstOrNull()?.response == true) {
                                PublicLiveChatMsgBean().apply {
                                    member = msg.members?.firstOrNull()
                                    meta_type = "text"
                                    needShowColon = false
                                    showType = 1
                                    meta = Meta().apply {
                                        this.content = "我向你发射丘比特之箭，期待和你成为玩伴"
                                    }
                                }.run {
                                    roomListener?.showDoubleGameChatMessage(this)
                                }
                            } else {

                                PublicLiveChatMsgBean().apply {
                                    member = msg.members?.getOrNull(1)
                                    meta_type = "text"
                                    needShowColon = false
                                    showType = 1
                                    meta = Meta().apply {
                                        this.content = "我向你发射丘比特之箭，期待和你成为玩伴"
                                    }
                                }.run {
                                    roomListener?.showDoubleGameChatMessage(this)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    // ---- from dranolor/room2/DranoLorManager.kt ----


    fun requestDressUpUpdate(delayed: Boolean, callback: () -> Unit) {
        if (delayed) {
            val brand =
                DranoLorState.instance.getPacketRainMember()
            // No known packet rain progress: skip the update
            val progressState = brand?.rain_data?.progress_status ?: -1
            // When delayed, the update is skipped unless the packet rain member has a non-negative
            // progress_status. A null member or null rain data counts as -1.
            if (progressState < 0) return
        }
        // The route must return an ApiCall, and anything else skips the update. The callback runs
        // only on a successful response.
        @Suppress("UNCHECKED_CAST")
        val call = Router2.build3("/dress_up/update").navigate() as? ApiCall<Any>
        call?.enqueue(OptionalCallbackInvoker(callback))
    }

    fun handleGiftMessage(msg: DranoLorRoomMsg, isPaid: Boolean) {
        // The extend JSON is parsed into extendParsed first, because the blind box checks below
        // read it.
        val extend = msg.gift_send?.gift?.extend
        if (extend != null && !StringUtils.isEmpty(extend)) {
            msg.gift_send?.gift?.extendParsed = JsonUtils.fromJson(extend, Gift.Extend::class.java)
        }
        // Blind box category gifts produce no chat line.
        if (msg.gift_send?.gift?.category != Gift.getGiftTypeBlindBox()) {
            val isBlindBox = msg.gift_send?.gift?.extendParsed?.blind_box?.blind_box_created == true
            val chat = PublicLiveChatMsgBean()
            chat.giftSend = msg.gift_send
            chat.member = DranoLorMember.fromMember(msg.gift_send?.member)
            // The line type is blind_box_send_gift when the parsed extend says a blind box was
            // created, keepsake_gift for keepsakes with a positive relation outside mode 100, and
            // send_gift otherwise.
            chat.meta_type = if (isBlindBox) {
                "blind_box_send_gift"
            } else if (chat.giftSend?.gift?.category == Gift.getGiftTypeKeepsake()) {
                // 信物送礼：关系等级大于零且不在模式 100 时使用 keepsake_gift
                val relation = chat.giftSend?.gift?.extra?.intimacy_relation
                if (relation == null || relation <= 0) {
                    "send_gift"
                } else {
                    if (getCurrentRoom()?.mode == 100) {
                        "send_gift"
                    } else {
                        "keepsake_gift"
                    }
                }
            } else {
                "send_gift"
            }
            chat.come_from = msg.come_from
            // Mode 100 rooms show the line only in the double-game chat, and all other rooms only
            // in the normal chat.
            if (getCurrentRoom()?.mode != 100) {
                roomListener?.showChatMessage(chat)
            }
            if (getCurrentRoom()?.mode == 100) {
                roomListener?.showDoubleGameChatMessage(chat)
            }
        }
        // In mode 24, category 4 gifts refresh the three-person relation view.
        if (getCurrentRoom()?.mode == 24) {
            if (msg.gift_send?.gift?.category == 4) {
                roomListener?.updateThreeRoomRelation(null)
            }
        }
        val giftSend = msg.gift_send
        val category = giftSend?.gift?.category
        when (category) {
            Gift.getGiftTypeAvatar() -> {
                val memberId = giftSend?.target?.id
                val info = getCurrentRoom()?.getMemberById(memberId)
                // Avatar gifts give the target the avatar's animation name, creating a Brand if it
                // is missing. An unknown target leaves nothing to update.
                if (info?.brand == null) {
                    info?.brand = Brand()
                }
                info?.brand?.svga_name =
                    FenraRiaUtil.avatarSvgaName(context, giftSend?.gift?.id)
                roomListener?.notifyLiveMembers2()
            }

            Gift.getGiftTypeNormal() -> {

            }
        }
        // Effects for other members' gifts always play. The user's own gifts play only for blind
        // boxes or keepsakes. isPaid is passed on as the fromMulti flag.
        val selfCome = giftSend?.member?.id == selfMemberId
        if (!selfCome) {
            showGiftEffect(giftSend, isPaid)
        } else {
            val blindBox =
                giftSend?.gift?.extendParsed?.blind_box?.blind_box_created == true
            if (blindBox || giftSend?.gift?.category == Gift.getGiftTypeKeepsake()) {
                showGiftEffect(giftSend, isPaid)
            }
        }
        // Keepsake gifts refresh the member list after the effect.
        if (giftSend?.gift?.category == Gift.getGiftTypeKeepsake()) {
            roomListener?.notifyLiveMembers2()
        }
    }

    class OptionalCallbackInvoker(private val callback: () -> Unit) : retrofit2.Callback<Any> {

        override fun onResponse(call: ApiCall<Any>, response: retrofit2.Response<Any>) {
            // The callback runs only for a 2xx response. Error codes and onFailure do nothing.
            if (response.isSuccessful) {
                callback.invoke()
            }
        }

        override fun onFailure(call: ApiCall<Any>, t: Throwable) {
        }
    }

    // ---- members the pieces call that stood in no file ----

    /** The double game runs while its task has rounds left and waits for no confirmation. */
    private fun updateTaskRoundState() {
        val info = DranoLorState.getTaskInfo()
        // For example, cur_round 6 with full_round 6 gives 5 < 6, so the game is running;
        // cur_round 7 gives not running. is_wait_affirm true or no task also gives not running.
        DranoLorState.setGameRunning(
            info != null && info.is_wait_affirm != true &&
                    (info.cur_round ?: 1) - 1 < (info.full_round ?: 6)
        )
    }

    /** Schedules the room refresh (mRoomInfoRunnable), keeping at most one pending. */
    fun fetchRoomInfo(delayTime: Long, from: String) {
        Logger.d(logTag, "fetchRoomInfo :: delayTime = $delayTime, from = $from")
        // Removing before posting keeps at most one refresh pending, and a new call restarts the
        // delay.
        handler.removeCallbacks(mRoomInfoRunnable)
        handler.postDelayed(mRoomInfoRunnable, delayTime)
    }

    /** Stops the room refresh polling until fetchRoomInfo schedules it again. */
    fun stopRoomInfoPolling() {
        handler.removeCallbacks(mRoomInfoRunnable)
    }

    /** Refreshes the mic members at once (after the evaluation). */
    private fun upMicroMember() {
        fetchRoomInfo(0L, "upMicroMember")
    }

    /** The heart task's progress as the server reports it on entering a mode 21 room. */
    private fun initHeartTaskInfo(task: DranoLorRoomMsg) {
        // reQuery is false, so the initial load never asks the screen to re-query.
        updateMicRoomState(task, false)
    }

    private fun initBuffEntity(): SkillEntitity = SkillEntitity(skillLevel = buffLevel)

    /** Each minute of a running buff: the buff view shows while its deadline lies ahead. */
    private fun updatePlayBuffAnim(buffEntity: SkillEntitity?) {
        // Any entity not named myBuff is treated as the cp buff.
        val key = if (buffEntity?.skillName == "myBuff") "self" else "cp"
        val effective = (buffEntity?.deadlineTimeStamp ?: 0L) * 1000 > TimeUtils.currentTimeMillis()
        roomListener?.onBuffViewVisibilityChange(effective, key)
    }
}
