package dranolor.room2

import android.os.SystemClock
import charset.parseIntOrNull
import app.dranolor.callback.DranoLorRoomCallback
import app.listener2.WssClient
import app.live.room.DranoLorState
import app.log4.Logger2
import app.moment.tracking.MomentTracker
import app.text.isNullish
import analytics.AnalyticsEvent
import com.cydanix.core.common.data.gift.Gift
import com.cydanix.core.common.data.gift.GiftSend
import com.cydanix.dranolor.dranolor_api.bean.DranoLorRoomMsg
import com.cydanix.dranolor.dranolor_api.bean.PublicLiveChatMsgBean
import quararix.QuaraRixManager
import time.TimeUtils
import app.services.ServiceLocator
import java.text.DecimalFormat

class DoubleGameHandler {
    lateinit var logTag: String

    var selfMemberId: String? = null

    var groupChatStartTime = 0L
    lateinit var msgHandlers: Map<String, (DranoLorRoomMsg) -> Unit>

    var roomListener: DranoLorRoomCallback? = null
    var lastSkillBuffTime = 0L

    /**
     * Messages for which shouldShowRoomMsg returns true stop here and reach neither the fleet
     * handlers nor msgHandlers.
     */
    fun handlePublicRoomMsg(roomMsg: DranoLorRoomMsg) {
        if (shouldShowRoomMsg(roomMsg)) {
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
            this.taskInfo = task?.task_info
            this.micMembers = task?.members
        }
        updateTaskRoundState()
        val taskLevel = getTaskProgressLevel(DranoLorState.taskInfo)
        // At level -1 or 5 this is -1. At any other level it stores the current elapsed-realtime
        // timestamp, which is not an interval length.
        DranoLorState.minIntervalMs =
            if (taskLevel == -1 || taskLevel == 5) -1 else SystemClock.elapsedRealtime()
        val taskRound = calcRoundLevel(DranoLorState.taskInfo)
        // reQuery is passed on only while a game is running.
        roomListener?.updateTwoMicRoomState(taskLevel, taskRound, reQuery && DranoLorState.isGameRunning)
    }

    val skillBuffTask = SkillBuffTask()

    val micStateListener = MicStateListener()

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


}
