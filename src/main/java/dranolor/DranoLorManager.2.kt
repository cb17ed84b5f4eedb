package dranolor

import android.content.Context
import app.api.service.DranoLorApi
import app.scheduling.MainDispatcher
import app.coroutine2.Globals.AppContext
import app.dranolor.callback.DranoLorRoomCallback
import com.fennevik.ktv.KtvRoleManager
import com.cydanix.core.common.data.live.DranoLorMember
import com.cydanix.core.common.data.skill.SkillBuffBean
import com.cydanix.feature.common.bean.bean.dranolor.DranoLorRoom
import com.cydanix.feature.common.bean.bean.dranolor.PublicLiveMicStateInfo
import com.cydanix.dranolor.dranolor_api.bean.DranoLorRoomMsg
import com.cydanix.dranolor.dranolor_api.bean.TaskInfoBean
import com.cydanix.dranolor.dranolor_api.dialog.PublicLiveEvaluateDialog
import com.daltavia.core.rtc.service.RtcServiceImpl
import app.config6.ConfigManager
import ui.dialog.queue.DialogQueue
import app.tracking3.TrackEvent
import app.live.room.DranoLorState
import app.log4.Logger2
import app.logging2.LogWriter
import core.log.LogManager
import app.dranolor.music.MusicPlayManager
import app.live.cpgift.NavManager
import app.network.ApiClient
import app.net.request.enqueueCall
import app.router.Router2
import scheduler.postDelayed
import app.services.ServiceLocator
import session.UserSession
import app.log3.SkillLog
import app.text.isNullish
import time.TimeUtils
import app.live.track.LiveRoomTracker
import app.moment.tracking.MomentTracker
import java.util.HashMap
import java.util.Timer
import java.util.TimerTask

/** 主Manager */
class DranoLorManager {

    private var liveRoomHost: DialogQueue? = null
    private var buffTimer: Timer? = null
    private var buffLevel = 0 //buff特效等级
    private var heartStartTime: Long = 0
    private val logTag = "DranoLorManager"
    private var buffCount = 0 // buff添加次数


    private var selfMemberId: String? = null
    private var roomTitle: String? = null
    private var rtcService: RtcServiceImpl? = null
    private var liveHelper: MusicPlayManager? = null
    private var roomListener: DranoLorRoomCallback? = null

    fun sendMyMessage(msgType: String, msgBean: DranoLorRoomMsg) {

    }

    private fun scheduleRoomInfo(){
        updateMemberRelation()
        upMicroMember()
    }

    private fun showSearchPartnerDialog() {
        val dranoLorState = DranoLorState
        // This is a one-shot flag: it is cleared before the layer is shown, so one request shows
        // the layer at most once.
        if (!dranoLorState.soulmateSearchRequest) {
            return
        }
        dranoLorState.soulmateSearchRequest = false
        getCurrentRoom()?.let {
            SoulmateSearchHelper().showSearchLayer(it)
            trackSoulmateSearch(it)
        }

    }


    private fun showEvaluateDialog(msgBean: DranoLorRoomMsg) {
        if (!AppContext.isInitialized) {
            return
        }
        val navManager = NavManager
        val manager = navManager.fragmentManager
        // Nothing is shown when the fragment manager reports this state, which keeps the dialog
        // from being added at that point.
        if (manager != null && manager.I1lI()) {
            return
        }
        val userRole = UserSession.instance.member
        // Only female members with anchor_role above 0 are asked to evaluate; everyone else gets
        // the soulmate search layer instead.
        if (userRole.anchor_role > 0 && userRole.isFemale()) {
            // 评价对象取消息成员中第一个不是自己的人
            val value = msgBean.members
                ?.firstOrNull { it.id != selfMemberId }?.id
            val evaluateDialog = PublicLiveEvaluateDialog
                .show(value) { scheduleRoomInfo()}
            navManager.showDialog(evaluateDialog)
        } else {
            showSearchPartnerDialog()
        }
    }


    private fun playEnterRoomTip() {
        getRtcService()?.playEffect(-1756305218, "/assets/enter_room_tip.mp3", 0, false)
    }


    private fun trackSoulmateSearch(room: DranoLorRoom) {
        MomentTracker.instance.trackSoulmateSearch(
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
        // Public live rooms use their own sensorRoomType. Otherwise, mode 10 and mode 11 map to
        // fixed scene names, and any other mode sends an empty scene.
        val sceneType = if (room?.isPublicLiveRoomType() == true) room.sensorRoomType else when (room?.mode) {
            10 -> "friend_room_public"
            11 -> "friend_room_privite"
            else -> ""
        }
        ServiceLocator.getService(MomentTracker::class.java)?.track(
            TrackEvent(event = "connect_mic").apply {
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
        // The members are parsed first, because getMemberById below reads them.
        room.parseMembers()
        val oldRoom = getCurrentRoom()
        val oldSelfMember = oldRoom?.getMemberById(selfMemberId)
        val oldMode = oldRoom?.mode
        val oldRoomShowType = oldRoom?.show_type
        val oldSudInfo = oldRoom?.ext?.sud_info

        val selfMember = room.getMemberById(selfMemberId)

        val state = DranoLorState
        // The song info is carried over only when the incoming room is the same room, so a room
        // switch starts without the previous song.
        if (state.liveRoom != null && state.liveRoom?.id == room.id) {
            //这里把声音保留一份
            if (state.liveRoom?.songInfo != null) {
                room.songInfo = state.liveRoom?.songInfo
            }
        }

        // The new room is stored before the mode checks below, so getCurrentRoom() already returns
        // the new room at that point.
        state.liveRoom = room
        // This is true only in mode 24, when the own member is present in both the old and the new
        // room and its mic_state differs.
        val isRoomTypeChange = getCurrentRoom()?.mode == 24 && oldSelfMember != null && selfMember != null && oldSelfMember.mic_state != selfMember.mic_state
        //模式24下自己的麦位状态变化时通知
        if (isRoomTypeChange) {
            roomListener?.notifyMemberMicStateChange(oldSelfMember, selfMember)
        }
        //房间类型变更、需要重新渲染UI
        if (oldRoom != null && ((oldMode != null && oldMode != room.mode) || (oldRoomShowType != room.show_type))) {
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
        // The heart task progress is requested only in mode 21.
        if (getCurrentRoom()?.mode == 21) {
            ApiClient.getDefaultService(DranoLorApi::class.java).
            getTaskHeartProgress(getCurrentRoom()?.id).enqueueCall {
                onResponse {
                    SkillLog.logDebug("$logTag 声音CP情缘卡 心动任务进度初始化 getHeartTaskInfo onSuccess ->  ${it.body()?.task}")
                    // The previous task info is cleared before the new one is applied, so an empty
                    // response leaves no stale task behind.
                    taskInfo = null
                    it.body()?.task?.let { initHeartTaskInfo(it) }
                }
                onFailure {
                    if (ConfigManager.appConfigPref.get()?.app_debug == true) {
                        "HeartTask request heartTask failed"
                    }
                }
                onError {
                    if (ConfigManager.appConfigPref.get()?.app_debug == true) {
                        "HeartTask request heartTask failed"
                    }
                }
            }
        }
    }





    private fun calcRoundLevel(roundTaskInfo: TaskInfoBean?): Int {
        if (roundTaskInfo == null) {
            return 0
        }
        var level = 0
        val curRound = roundTaskInfo.cur_round ?: 1
        val fullRound = roundTaskInfo.full_round ?: 6
        // fullRound is split into six equal stages. For example, with full_round = 12 the stage is
        // 2, so rounds 2–3 give level 1 and rounds 4–5 give level 2. With the defaults (6 rounds),
        // each round is one level.
        val charmStage = fullRound / 6
        // Rounds below the first stage give level 0. If full_round is under 6, charmStage is 0, so
        // every curRound >= 0 reaches the final branch.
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
                // Past the sixth stage, level 6 is used only while still inside the seventh stage
                // and no game is running; otherwise the level is 7.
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
        // The private-room pending state is set before the purchase page opens, so that state is
        // already set when the page is shown.
        privateRoomStartState()
        Router2.build3("/bg/pay/purchase/private").withString("live_id", liveId).navigate()
    }

    /** 付费私密房 进入等待充值的状态 */
    private fun privateRoomStartState() = DranoLorState.setPrivateRoomState(true)

    fun enterRoom(entity: ConfirmEnterRoomEntity) {
        // Without a room id, nothing is opened.
        val roomId = entity.room_id ?: return

        Router2.build3("/live/public/room").withString("room_id", roomId).navigate()
    }



    /**
     * cancel stops future runs, and purge drops cancelled tasks from the queue; setting the field
     * to null lets a later start create a new Timer.
     */
    private fun cancelBuffTask() {
        buffTimer?.cancel()
        buffTimer?.purge()
        buffTimer = null
        SkillLog.logDebug("cancelBuffTask")
    }


    private fun getCurrentRoomNotice() = DranoLorState.getOpenStaticInfoToSelf()

    private fun reportAppEvent(eventType: String, contentType: String, message: String?) {
        ServiceLocator.getService(MomentTracker::class.java)?.track(
            TrackEvent(event = "app_event_live").apply {
                put("event_type", eventType)
                put("content_type", contentType)
                val currentRoom = getCurrentRoom()
                put("room_id", currentRoom?.id ?: "")
                // The message key is added only when the message is not nullish.
                if (!message.isNullish()) {
                    put("message", message)
                }
            }
        )
    }

    private fun reportTrack(position: String, positionDesc: String) {
        val service = LogManager.findService(LogWriter::class.java)
        service?.i(position, "id:${getCurrentRoom()?.id}::mode:${getCurrentRoom()?.mode}::$positionDesc")
    }

    private fun reportMicStateChange(
        publicLiveMicStateInfos: List<PublicLiveMicStateInfo>?,
        published: DranoLorMember?,
        original: DranoLorMember?
    ) {
        val publishedLockState = publicLiveMicStateInfos?.firstOrNull { it.uid == original?.id }
        val originalLockInfo = getCurrentRoom()?.mic_areas?.firstOrNull {
            it.uid == published?.id
        }
        // Nothing is reported when neither member has a mic area entry.
        if (publishedLockState == null && originalLockInfo == null) {
            return
        }
        // Nothing is reported when the lock state, the mic number, the mic state and the switch
        // nature are all unchanged.
        if (originalLockInfo?.state == publishedLockState?.state &&
            originalLockInfo?.mic_num == publishedLockState?.mic_num &&
            original?.mic_state == published?.mic_state &&
            originalLockInfo?.mic_switch_nature == publishedLockState?.mic_switch_nature
        ) {
            return
        }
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
        // The buff system starts only when the remote skill config enables it for Android and the
        // room allows skills.
        if (ConfigManager.moduleConfigPref.get()?.skill_cfg?.is_switch_android != true) {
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
        // deadline_timestamp is in seconds and is scaled to milliseconds before it is compared
        // with the current time; a missing deadline becomes 0, so the buff counts as not
        // effective.
        val milliseconds = (buffBean?.deadline_timestamp ?: 0L) * 1000
        val now = TimeUtils.currentTimeMillis()
        val effective = buffBean?.effect_id != null && milliseconds > now
        // The visibility callback and the timer setup run in the posted block, so they happen
        // after this call returns, not inside it.
        postDelayed {
            roomListener?.onBuffViewVisibilityChange(effective, logTag)
            val buffViewVisibility = if (effective) ViewState.VISIBLE else ViewState.GONE
            if (effective && buffBean != null) {
                // Any earlier timer is cancelled before a new one is created, so at most one buff
                // timer is held in buffTimer at a time.
                cancelBuffTask()
                buffTimer = Timer()
                skillEntity = initBuffEntity()
                // A fresh entity replaces any earlier one stored under the same key ("self" or
                // "cp"), so the level and deadline set below are always current.
                buffEntityMap[logTag] = SkillEntitity(skillName = if (logTag == "self") "myBuff" else "cpBuff")

                val buffEntity = buffEntityMap[logTag]
                buffEntity?.skillLevel = buffLevel
                buffEntity?.deadlineTimeStamp = buffBean.deadline_timestamp

                // The task runs at once and then every 60 * 1000 ms, which is once per minute;
                // Timer threads are not the UI thread, so the work is posted to MainDispatcher.
                buffTimer?.scheduleAtFixedRate(object : TimerTask() {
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
                            // buffViewVisibility is captured once when the task is scheduled, so
                            // inside this block it stays VISIBLE and this branch does not end the
                            // timer here.
                            if (buffViewVisibility == ViewState.GONE) cancelBuffTask()
                        }
                    }
                }, 0, 60 * 1000)
            } else {
                // When there is no effective buff, the timer is stopped and the matching self or
                // CP buff is unbound, chosen by logTag.
                cancelBuffTask()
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


    private fun dispatchRoomMessage(data: DranoLorRoomMsg) {
        RoomMsgDispatcher.dispatch(data);
    }


    /**
     * 游戏框像打开逻辑
     *
     */
    private fun openGameConsole() {
        // The game console is bound together with its message listener, or unbound when the room
        // does not allow games.
        if (roomListener?.checkRoomGameEnable() == true) {
            roomListener?.onBindGameConsole()
            roomListener?.onGameMessageListener()
        } else {
            roomListener?.onUnBindGameConsole()
        }
    }

}
