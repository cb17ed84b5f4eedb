package dranolor

import android.os.Handler
import app.base2.EventBus
import charset.parseIntOrNull
import app.event.ActionStateBean
import app.dranolor.callback.DranoLorRoomCallback
import app.live.room.DranoLorState
import app.log3.SkillLog
import app.text.isNullish
import chorus.sei.SeiListener
import com.cydanix.core.common.data.gift.Gift
import com.cydanix.core.common.data.gift.GiftSend
import com.cydanix.core.common.data.live.DranoLorMember
import com.cydanix.feature.common.bean.bean.dranolor.DranoLorRoom
import com.cydanix.feature.common.bean.bean.dranolor.SudInfo
import com.cydanix.feature.config.bean.AppConfiguration
import com.cydanix.dranolor.dranolor_api.bean.DranoLorRoomBody
import com.cydanix.dranolor.dranolor_api.bean.DranoLorRoomMsg
import com.cydanix.dranolor.dranolor_api.bean.TaskInfoBean
import com.daltavia.core.rtc.service.RtcServiceImpl
import dranolor.room.DranoLorRoomRepository
import gift.tracking.GiftTracker
import session.UserSession
import java.util.Timer
import java.util.TimerTask
import ui.dialog.queue.DialogQueue
import android.content.Context
import app.api.service.DranoLorApi
import app.scheduling.MainDispatcher
import app.coroutine2.Globals.AppContext
import com.fennevik.ktv.KtvRoleManager
import com.cydanix.core.common.data.skill.SkillBuffBean
import com.cydanix.feature.common.bean.bean.dranolor.PublicLiveMicStateInfo
import com.cydanix.dranolor.dranolor_api.dialog.PublicLiveEvaluateDialog
import app.config6.ConfigManager
import app.tracking3.TrackEvent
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
import time.TimeUtils
import app.live.track.LiveRoomTracker
import app.moment.tracking.MomentTracker
import java.util.HashMap
import com.cydanix.dranolor.dranolor_api.bean.Meta
import com.cydanix.dranolor.dranolor_api.bean.PublicLiveChatMsgBean
import com.cydanix.dranolor.dranolor_api.dialog.doublegame.PublicLiveDoubleGameCommonDialog
import game.GameEventType
import app.coroutine2.Globals.AppContext as Globals
import app.text.StringUtils
import java.text.DecimalFormat

/**
 * 逻辑管理类
 */
class DranoLorManager {

    private var handler: Handler? = null
    private lateinit var dranoLorApi: DranoLorRoomRepository

    private var roomTitle: String? = null
    private var sourceTag: String? = null
    var roomListener: DranoLorRoomCallback? = null
    private lateinit var liveRoomHost: DialogQueue

    private var currentMember: DranoLorMember? = null
    private var buffCount = 0
    private var buffTimer: Timer? = null
    private var lastMsgTime = 0L
    private var memberService: SeiListener? = null
    var localFlagSet = false
    private var lastSkillBuffTime = 0L
    private var buffLevel = -1
    private var pairStartTime = 0L
    private var roomStartTime = 0L
    private var lastUpdateTime = 0L
    private var idSet = HashSet<Int>()
    private var countMap = HashMap<String, Int>()
    private var timeMap = HashMap<String, Long>()
    private var appConfiguration: AppConfiguration? = null
    private var rtcService: RtcServiceImpl? = null
    private val msgHandlers: Map<String, (DranoLorRoomMsg) -> Unit> = HashMap()

    init {
        dranoLorApi = DranoLorRoomRepository(this)
    }

    fun logPass() {
        val timeStr = formatElapsedMinutes(pairStartTime)
        trackGameEvent("cp", "pass", timeStr)
    }


    private fun handleSudInfo(dranoLorRoomMsg: DranoLorRoomMsg?) {
        // show_type 10 is cleared before the input view is refreshed so the listener sees the
        // updated room.
        if (getCurrentRoom()?.show_type == 10) {
            getCurrentRoom()?.show_type = null
        }
        roomListener?.notifyInputView(getCurrentRoom())
        EventBus.post(ActionStateBean(0).apply {
            gameId = dranoLorRoomMsg?.sud_game_id ?: 0L
            message = dranoLorRoomMsg?.sud_room_id
        })
        // Updates the existing sud_info in place; a new SudInfo is created only when none exists
        // and ext is present.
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




    private fun startSkillBuffTask() {
        // Cancels any previous timer first so repeated calls never leave two timers applying buffs
        // in parallel.
        if (buffTimer != null) {
            SkillLog.logDebug("startBuffTask timer != null")
            buffTimer?.cancel()
        }
        buffTimer = Timer("LiveSkillBuffer")
        // Runs immediately and then every second on the timer's own thread; exceptions are
        // swallowed so one failed tick does not kill the timer thread and stop later ticks.
        buffTimer?.schedule(object : TimerTask() {
            override fun run() {
                try {
                    applyMicMemberSkillBuffs()
                } catch (e: Exception) {
                }
            }
        }, 0, 1000)
    }

    /**
     * Returns -1 when there is no task info, 0 to 5 otherwise.
     */
    private fun getTaskProgressLevel(taskInfo: TaskInfoBean?): Int {
        taskInfo ?: return -1
        // A finished round count beyond full_round (default 6) short-circuits to the top level 5
        // regardless of progress within the round.
        if ((taskInfo.cur_round ?: 1) - 1 >= (taskInfo.full_round ?: 6)) {
            return 5
        }
        val cur = taskInfo.cur_progress ?: 0
        // Each round is split into five equal bands; with the default 600 each band is 120, so
        // progress 250 gives level 2 and 600 or more gives 5.
        val perTime = (taskInfo.full_per_round ?: 600) / 5
        var level = 1
        // Progress below the first band is level 0; a null cur_progress counts as 0 and so also
        // lands here.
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
        reportTrack(
            logTag,
            "showGiftEffect::fromMulti=$fromMulti,multi_mic_effect_flag=${giftSend?.gift?.multi_mic_effect_flag},categroy=${giftSend?.gift?.category},giftSend?.targets?.size=${giftSend?.targets?.size}"
        )
        //如果是家庭pk状态时，调用玫瑰礼物的特效
        if (DranoLorState.liveRoom?.isInFamilyPKGame() == true) {
            roomListener?.showRoseGiftEffect(giftSend)
            return
        }

        if (!fromMulti || giftSend?.gift?.multi_mic_effect_flag == true || giftSend?.gift?.category == Gift.roseCategory()) {
            roomListener?.showGiftEffect(giftSend)
        } else {
            // Each target is shown gift_num times, reusing the same GiftSend with target switched
            // before every call, so the listener sees the current member at call time.
            giftSend?.targets?.forEach { member ->
                for (i in 0 until (member.gift_num ?: 0)) {
                    giftSend.target = member
                    roomListener?.showGiftEffect(giftSend)
                }
            }
            // An empty or null target list shows nothing in this branch, so it is reported as an
            // effect error instead.
            if (giftSend?.targets.isNullOrEmpty()) {
                GiftTracker.trackGiftSend(
                    "/gift/effect/error",
                    currentTimeMillisString(),
                    giftSend,
                    errorMesage = "giftSend?.targets is empty",
                    logTag = logTag
                )
            }
        }
    }


    private val mRoomInfoRunnable = Runnable {
        if (!getCurrentRoom()?.id.isNullish() && UserSession.isLogin()) {
            val body = DranoLorRoomBody()
            // A non-numeric room id yields a null room_id in the request body.
            body.room_id = getCurrentRoom()?.id?.parseIntOrNull()
            body.n_type = 0
            body.mode = getCurrentRoom()?.mode
            dranoLorApi.fetchDranoLorRoom(body, object : ResultHandler<DranoLorRoom> {
                override fun onSuccess(result: DranoLorRoom?) {
                    result?.let { room ->
                        roomListener?.notifyRoomInfoChanged(room)
                    }
                }

                // Failures are ignored; the next scheduled run retries.
                override fun onFail(status: Int?, error: String?) {
                }
            })
        }

        // Reschedules itself after 60 seconds even when the fetch was skipped, so polling
        // continues while logged out or without a room id.
        fetchRoomInfo(
            60000L,
            "DranoLorManager.mRoomInfoRunnable"
        )
        reportTrack(logTag, "getRoomInfo::Runnable::roomId:${getCurrentRoom()?.id?.parseIntOrNull()}")
    }

    // 房主处于共享屏幕模式时恢复屏幕采集，并隐藏共享屏幕提示
    private val resumeShareScreenRunnable = Runnable {
        // Owner is the member pushing the RTC stream, not necessarily the room creator.
        val isRoomOwner =
            getCurrentRoom()?.rtc_server?.push_member_id == UserSession.getInstance().getCurrentUser().member_id
        if (getCurrentRoom()?.isShareScreenMode() == true) {
            if (isRoomOwner) {
                getRtcService()?.resumeScreenCapture()
            }
        }
        // The warning is hidden for every member, not only the owner or in share screen mode.
        roomListener?.showOrHideShareScreenWarning(false, isRoomOwner)

    }


    private var heartStartTime: Long = 0
    private val logTag = "DranoLorManager"


    private var liveHelper: MusicPlayManager? = null

    fun sendMyMessage(msgType: String, msgBean: DranoLorRoomMsg) {

    }

    private fun scheduleRoomInfo(){
        updateMemberRelation()
        upMicroMember()
    }

    private fun showSoulmateSearchLayer() {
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
        if (userRole.anchor_role > 0 && userRole.isFemale) {
            // 评价对象取消息成员中第一个不是自己的人
            val value = msgBean.members
                ?.firstOrNull { it.id != selfMemberId }?.id
            val evaluateDialog = PublicLiveEvaluateDialog
                .show(value) { scheduleRoomInfo()}
            navManager.showDialog(evaluateDialog)
        } else {
            showSoulmateSearchLayer()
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


    //房间内玩法消息等数据
    private var gameMsg: DranoLorRoomMsg? = null
    private lateinit var roomIdCache: HashMap<String?, Int?>


    fun findMember(user: DranoLorMember): DranoLorMember? {
        val memberId = user.member_id
        // The id is tried first. The member_id fallback is only used when the id lookup misses and
        // member_id is non-empty.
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
        // The duration is only sent when it is non-empty, so a stage with no start time produces
        // no duration field.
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
        // A missing room, member, buff list or matching buff all give false.
        val hasBuff = run {
            getCurrentRoom()?.getMemberById(UserSession.getUserId())
                ?.user_buff?.buff_list?.firstOrNull { it2 -> it2.effect_id == 3 }
                ?.let { it2 -> it2.deadline_timestamp * 1000L > TimeUtils.getServerTime() }
        } ?: false
        SkillLog.d("isSelfHasJinYanBuff isSelfHasJinYanBuff:$hasBuff")
        return hasBuff
    }

    fun formatElapsedMinutes(startTime: Long): String {
        // Elapsed minutes are formatted with at most two decimals. For example, 90_000 ms gives
        // 1.5 and prints "1.5", and 100_000 ms gives 1.666… and prints "1.67". This uses the
        // device clock, not server time.
        val number = (System.currentTimeMillis() - startTime) / 1000f / 60
        var duration = DecimalFormat("0.##").format(number)
        // A start time of 0 means the stage was never started or was reset by BeforeGame. The
        // result is "", and trackGameEvent then leaves out the duration field.
        if (startTime == 0L) {
            duration = ""
        }
        return duration
    }

    //询问 “是否继续 寻找伙伴
    fun showSearchPartnerDialog() {
        // The dialog is skipped when Globals has not been initialised.
        if (!Globals.isInitialized()) {
            return
        }
        val dialog = PublicLiveDoubleGameCommonDialog().apply {
            title = "是否继续寻找伙伴？"
            // Both buttons have empty actions, so either choice only closes the dialog.
            setNegativeBtn("不找了") { }
            setPositiveBtn("继续寻找", "") { }
        }
        NavManager.showDialog(dialog)
    }

    fun reportUpperIconClick() {
        val state = DranoLorState
        // The event is only reported when both seatIndex and lastPacketTime are set and non-zero.
        // A zero counts the same as missing.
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
        when (msg.event) {
            //开始 准备游戏
            GameEventType.BeforeGame.value -> {
                // The per-game state is reset so that later durations are not measured from a
                // previous round.
                gameMsg = null
                heartStartTime = 0L
                pairStartTime = 0L
                //静音所有远端音频
                getRtcService()?.muteAllRemoteAudioStream(true)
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
                    // Unmuting happens inside run before the first chat message is shown. It is
                    // tied to the GameStart event, not to the message.
                    getRtcService()?.muteAllRemoteAudioStream(false)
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
                // Level 1 (heart) timing starts here. Its fail and pass durations are measured
                // from heartStartTime.
                heartStartTime = System.currentTimeMillis()
                trackGameEvent("heart", "start")
                // roomIdCache is lateinit and is never assigned in this class, so this write
                // throws UninitializedPropertyAccessException unless something sets it before a
                // GameStart event. A null selfMemberId is stored under the empty-string key.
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
                        // Levels 2 and 3 share pairStartTime, so starting level 3 overwrites the
                        // level-2 start time.
                        pairStartTime = System.currentTimeMillis()
                        trackGameEvent("arrow", "start")
                        // The self speak duration is reset to 0 at the start of the level-2 stage,
                        // the same as at GameStart.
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
                // The evaluate dialog is shown for every failure, before tracking and whatever the
                // game level is.
                showEvaluateDialog(msg)
                when (msg.game_level) {
                    //心动模式
                    1 -> {
                        // The duration is measured from heartStartTime. If BeforeGame reset it and
                        // GameStart never came, the value is "".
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
                        // This uses the same all-lit rule as level 1: a null or empty member list
                        // also reaches the pass branch.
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
}
