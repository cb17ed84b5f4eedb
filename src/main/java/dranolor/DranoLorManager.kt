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

class DranoLorManager {
    private val logTag = _TAG()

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
    private var localFlagSet = false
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
    private var liveHelper: DranoLorHelper? = null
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
}
