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
import com.daltavia.core.rtc.service.RtcServiceImpl
import logging.Logger
import msg.MsgTypes
import app.dranolor.music.MusicPlayManager
import app.permission2.PermissionManager
import ui.dialog.queue.DialogQueue
import live.common.AudienceRole as ClientRole
import app.coroutine2.Globals.ToastUtils
import session.UserSession
import app.util.AesCipher

class DoubleGameHandler {
    var logTag: String = DoubleGameHandler::class.java.simpleName

    var selfMemberId: String? = null

    var groupChatStartTime = 0L
    lateinit var msgHandlers: Map<String, (DranoLorRoomMsg) -> Unit>

    var roomListener: DranoLorRoomCallback? = null
    var lastSkillBuffTime = 0L

    /**
     * Messages for which shouldHideMsg returns true stop here and reach neither the fleet
     * handlers nor msgHandlers.
     */
    fun handlePublicRoomMsg(roomMsg: DranoLorRoomMsg) {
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
            // After the fleet manager handles a message it always returns, so the room's own
            // msgHandlers never see it.
            QuaraRixManager.msgHandlers[roomMsg.msgType]?.invoke(roomMsg)
            return
        } else {
            Logger2.info(logTag,"handlePublicLiveRoomMsg::msgType = ${roomMsg.msgType}，" +
                    "msgRoomId = ${roomMsg.room?.id}, belong_room_id = ${roomMsg.belong_room_id}")
        }
        // Drop messages that belong to another room
        if (roomMsg.belong_room_id != null && roomMsg.belong_room_id?: -1 != 0 &&
            roomMsg.belong_room_id != getCurrentRoom()?.id?.parseIntOrNull()) {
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
        // Message types with no registered handler are ignored without any error.
        msgHandlers[roomMsg.msgType]?.invoke(roomMsg)
    }

    fun updateMicRoomState(task: DranoLorRoomMsg?, reQuery: Boolean) {
        DranoLorState.apply {
            // A null task clears both the task info and the mic members instead of keeping the old
            // values.
            setTaskInfo(task?.task_info)
            setMicMembers(task?.members)
        }
        updateTaskRoundState()
        val taskLevel = getTaskProgressLevel(DranoLorState.getTaskInfo())
        // At level -1 or 5 this is -1. At any other level it stores the current elapsed-realtime
        // timestamp, which is not an interval length.
        DranoLorState.setMinIntervalMs(
            if (taskLevel == -1 || taskLevel == 5) -1 else SystemClock.elapsedRealtime()
        )
        val taskRound = calcRoundLevel(DranoLorState.getTaskInfo())
        // reQuery is passed on only while a game is running.
        roomListener?.updateTwoMicRoomState(taskLevel, taskRound, reQuery && DranoLorState.isGameRunning())
    }



    fun registerWssObserver(roomId: String?) {
        Logger2.info(logTag, "registerWssObserver :: roomId $roomId")
        // The room id is configured before the observers are registered, so they receive messages
        // for this room.
        WssClient.configParams(SetRoomIdParamsAction(roomId))
        WssClient.registerMessageObserver(
            skillBuffTask,
            micStateListener
        )
    }

    fun setRoomJoinTime(roomJoinTime: Long) {
        // The skill-buff timing starts from the moment the room was joined.
        lastSkillBuffTime = roomJoinTime
    }

    fun showGiftChatMessage(msg: DranoLorRoomMsg) {
        val data = msg.data ?: return
        val member = data.member ?: return
        val target = data.target ?: return
        val gift = data.gift ?: return
        // The extra data is created here so that intimacy_relation can always be set on it.
        if (gift.extra == null) {
            gift.extra = Gift.ExtraData()
        }
        gift.extra?.intimacy_relation = data.relation_type
        // The member object held by the room is preferred, and the copy from the message is used
        // when it isn't found.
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
        // Only rooms with mode 100 go to the double-game chat view; every other room, including
        // one that is null, uses the normal chat.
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
        // For example, 90000 ms gives 1.5 minutes, which is formatted as "1.5".
        val durationMin =
            (curTime - groupChatStartTime) / 1000F / 60
        // A start time of 0 means timing never started. A zero or negative span, for example after
        // the wall clock moves backwards, is not reported.
        if (groupChatStartTime == 0L || durationMin <= 0) {
            return
        }
        val groupChatDuration = DecimalFormat("0.##")
            .format(
                durationMin
            )
        // This stays -1 when the user is not on a mic, so seat_position is reported as 0.
        // Otherwise the first matching index gives a 1-based position.
        var micOrder = -1
        getCurrentRoom()?.micMembersWithOrder?.forEachIndexed { index, micMember ->
            if (micOrder == -1 && micMember.id == self?.id) {
                micOrder = index
            }
        }
        var roomName = getCurrentRoom()?.liveTitle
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
        // The start time is reset after reporting, so the next report covers only the time since
        // this one.
        groupChatStartTime = System.currentTimeMillis()
    }

    var buffCount: Int = 0
    var gameMsg: DranoLorRoomMsg? = null
    var rtcService: RtcServiceImpl? = null
    private var appConfig: AppConfiguration? = null
    private var liveRoomHost = DialogQueue()
    var localFlagSet = false
    var context: Context? = null
    private var handler = Handler(Looper.getMainLooper())
    private val refreshRoomRunnable = Runnable {
        reportAppEvent(
            logTag,
            "getRoomInfo",
            "room refresh on runnable"
        )
    }
    var liveHelper: MusicPlayManager? = null
    var lastMsgTime = 0L

    var buffLevel = 0

    private var currentMember: DranoLorMember? = null

    private val skillBuffTask = SkillBuffTask(this)
    private val micStateListener = MicStateListener(this)

    private val roomInfoTask = RtcEventListener(this)

    fun isSelfOnMic(): Boolean {
        DranoLorState.instance.run {
            // Falls back to the current room's mic list when the shared list is null or empty.
            return if (getMicMembers().isNullOrEmpty()) {
                getCurrentRoom()?.micMembers?.any { it.id == selfMemberId } == true
            } else {
                getMicMembers()?.any { it.id == selfMemberId } == true
            }
        }
    }

    fun getEncryptedMemberId(uid: Int): String {
        // uid 0 stands for the current user and returns the stored member id, or an empty string
        // when none is set; other ids are encrypted.
        return if (uid == 0) selfMemberId ?: "" else AesCipher.encrypt(
            uid.toString(),
            AesCipher.CryptoKeyType.MEMBER
        )
    }

    fun findActiveSkillBuff(buffList: ArrayList<SkillBuffBean>?): SkillBuffBean? {
        // Scans from the end so the last listed buff that qualifies wins.
        for (index in (buffList?.size ?: 0) - 1 downTo 0) {
            buffList?.get(index)?.let { buff ->
                val nowMillis = TimeUtils.currentMillis() / 1000
                val effectId = buff.effect_id ?: 0
                val deadlineTimestamp = buff.deadline_timestamp
                // A buff counts only with a positive effect id and a deadline still in the future;
                // a null effect id counts as 0.
                if (effectId > 0 && deadlineTimestamp > nowMillis) {
                    return buff
                }
            }
        }
        return null
    }

    fun getCurrentRoom(): DranoLorRoom? = DranoLorState.instance.currentRoom

    fun attach(listener: DranoLorRoomCallback?, context: Context?) {
        // Any previous listener is dropped before the new one is stored.
        if (roomListener != null) {
            roomListener = null
        }
        roomListener = listener
        this.context = context
        LiveRoomSession.start()
    }

    fun updateAgoraManagerState() {
        Logger.d(logTag, "updateAgoraManagerState :: ")

        val currentRoom = getCurrentRoom()
        val currentMic = currentRoom?.getMicMemberById(selfMemberId)
        Logger.d(logTag, "updateAgoraManagerState :: mic_state " + currentMic?.mic_state)

        // The remote path is used only when rtc_opt_config is open and the room is not show_type
        // 10, not mode 30, not playing music and not sharing the screen; with no room, only the
        // config flag matters.
        val useAgoraRemote = (appConfig?.rtc_opt_config?.is_open == true)
                && !(currentRoom != null
                && currentRoom.show_type == 10)
                && !(currentRoom != null
                && currentRoom.mode == 30)
                && !(currentRoom != null && currentRoom.isPlayingMusic())
                && !(currentRoom != null && currentRoom.isShareScreenMode())

        // role
        if (currentMic != null && (!useAgoraRemote || currentMic.checkMicStatus(1))) {
            if (rtcService?.role != ClientRole.MIC_SPEAKER) {
                rtcService?.changeRole(ClientRole.MIC_SPEAKER)
                reportAppEvent(
                    "rtc_service",
                    "setClientRole",
                    "role: " + ClientRole.MIC_SPEAKER + ",micState: " + currentMic.mic_state
                )
            }

            // muted
            if (currentMic.checkMicStatus(2)) {
                Logger.d(logTag, "updateAgoraManagerState :: mute")

                rtcService?.muteLocalAudioStream(true)
            } else if (currentMic.checkMicStatus(1)) {
                // A remaining system mute overrides an open mic: the stream stays muted and the
                // toast shows the remaining seconds, e.g. 4500 ms shows 4.
                if (MuteGate.instance.getRemainingMuteMillis() > 0L) {
                    ToastUtils.showToastCentered(
                        "\u60a8\u5df2\u88ab\u7cfb\u7edf\u7981\u58f0\uff0c\u5269\u4f59" + MuteGate.instance.getRemainingMuteMillis() / 1000 + "s"
                    )
                    rtcService?.muteLocalAudioStream(true)
                } else {
                    rtcService?.muteLocalAudioStream(false)

                    // Comparing with the snapshot from the previous call means the permission
                    // request runs once per change of mic state, not on every refresh.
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
            Logger.d(logTag, "updateAgoraManagerState :: not on mic")

            rtcService?.changeRole(ClientRole.AUDIENCE)
            // The role was already changed just above, so this check sees the role after
            // changeRole and only reports when the switch did not take effect or rtcService is
            // null.
            if (rtcService?.role != ClientRole.AUDIENCE) {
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
        // Removing first keeps at most one pending refresh, so repeated calls debounce to the last
        // delay.
        handler.removeCallbacks(refreshRoomRunnable)
        handler.postDelayed(refreshRoomRunnable, delayTime)
    }

    /**
     * True when a chat message is limited to certain members and the current user is not one of them.
     */
    fun shouldHideMsg(roomMsg: DranoLorRoomMsg): Boolean {
        if (roomMsg.msgType != MsgTypes.CHAT_MESSAGES
            && roomMsg.msgType != MsgTypes.TEXT_SHOWY_REMIND
            && roomMsg.msgType != MsgTypes.TRYST2_MESSAGES
        ) {
            return false
        }
        // A null member_only means the message is visible to everyone.
        if (roomMsg.member_only == null) {
            return false
        }
        val memberId = UserSession.getInstance().getCurrentMember().member_id
        // Hidden unless the current member id is in the list; an empty list hides it from
        // everyone.
        return roomMsg.member_only?.contains(memberId) != true
    }

    fun checkTaskResponse(): Boolean {
        val state = DranoLorState.instance
        // Task rounds default to cur_round 1, full_round 6 and full_per_round 600 when taskInfo or
        // a field is null; finishedRounds is rounds completed so far, e.g. cur_round 4 gives 3.
        val finishedRounds = (state.getTaskInfo()?.cur_round ?: 1) - 1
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
            state.allResponded = true
            // allResponded starts true and is ANDed with each mic member's response, so one
            // non-responder makes it false; with no mic members it stays true. Any member other
            // than self sets partnerResponded, so with several the last one wins.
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
        // With every round finished, all three response flags are forced true and the check passes
        // without looking at members.
        state.allResponded = true
        state.selfResponded = true
        state.partnerResponded = true
        return true
    }

    /**
     * taskId -1 marks no task, and the listener is told progress -1 so it can clear its task
     * display.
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
        getCurrentRoom()?.micMembers?.forEach { requestBuffData(it) }
    }

    private fun requestBuffData(dranoLorMember: DranoLorMember) {
        // Members without an id, or with a nullish one, get no buff countdown.
        val memberId = dranoLorMember.id ?: return

        if (memberId.isNullish()) {
            return
        }

        // findActiveSkillBuff may return null, which is passed on as is.
        startBuffCountdown(
            findActiveSkillBuff(
                dranoLorMember.user_buff?.buff_list
            ),
            memberId
        )
    }

    fun destroy() {
        Logger.d(logTag, "clear Handler")
        // The event handler is unregistered and the pending refresh removed before references are
        // released, so no callback runs against a null listener or context.
        rtcService?.unRegisterEventHandler(roomInfoTask)
        handler.removeCallbacks(refreshRoomRunnable)
        releaseReferences()
        IntimacyRelationCache.updateCache()
        liveRoomHost.clear()
    }

    fun releaseReferences() {
        cancelBuffTask()
        roomListener = null
        context = null
    }

    fun registerListeners() {
        WssClient.configParams(WssParamsClearRoomId)
        WssClient.registerMessageObserver(skillBuffTask, micStateListener)
    }
}
