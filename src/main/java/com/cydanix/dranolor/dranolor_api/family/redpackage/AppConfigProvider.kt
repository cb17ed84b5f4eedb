/*
 * Tracks the family red packet event of the current live room: it loads the packet from the
 * server, turns progress_status (0 to 4) into listener callbacks and runs one CountDownTimer
 * toward the next phase boundary. When a timer finishes or a boundary has already passed,
 * refreshState works out the state again from the stored second-based timestamps and the current
 * clock, then passes it back into updatePacket, so phases advance without a new request. A
 * main-looper Handler carries a report that repeats every minute; it is started when state 2 is
 * applied and cancelled by every other state. The listener list, handler, timer and current packet
 * are shared singleton state, which reset() and the non-family-room path of reportState tear down.
 */
package com.cydanix.dranolor.dranolor_api.family.redpackage

import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import app.api.service.DranoLorApi
import app.config6.ConfigManager
import app.coroutine2.Globals.ToastUtils
import app.live.room.DranoLorState
import app.net.request.request
import app.net.request.enqueueResponse
import app.network.ApiClient
import app.text.StringUtils
import apm.sdk.ApmSdk
import com.fennevik.ktv.KtvApplauseHelper
import com.cydanix.feature.config.bean.AppConfiguration
import com.cydanix.dranolor.dranolor_api.bean.FamilyRedPacketData
import com.cydanix.dranolor.dranolor_api.family.bean.FamilyInfoBean
import family.api.SelvoFenHolder
import session.UserSession
import time.TimeUtils
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList

object AppConfigProvider {

    /**
     * Iteration in notifyListeners runs over a snapshot, so a listener may add or remove listeners
     * during a callback without a ConcurrentModificationException.
     */
    private val listeners = CopyOnWriteArrayList<RedPackageListener>()

    /**
     * Its only posted work is the periodic report, so removeCallbacksAndMessages(null) anywhere in
     * this object stops the report chain.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Last packet applied by updatePacket; refreshState overwrites its progress_status in place
     * and reads its timestamps, which are in seconds.
     */
    private var currentPacket: FamilyRedPacketData? = null

    /**
     * At most one timer is kept; startCountDown cancels the previous one before it creates a new
     * one.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * Pads to two digits, e.g. 5 becomes "05".
     */
    private val timeFormat = DecimalFormat("00");

    /** Whether the user has tapped the room's red packet entry (FamilyRedPackageView). */
    private var viewClicked = false

    fun setClicked(clicked: Boolean) {
        viewClicked = clicked
    }

    fun addListener(listener: RedPackageListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: RedPackageListener) {
        listeners.remove(listener)
    }

    /**
     * 检查开关，开关打开且在自己家族的房间时加载红包信息
     */
    fun checkSwitchAndReport() {
        // Defaults to true, so the feature stays on when there is no config or no red packet
        // section; only an explicit false stops it.
        var funcSwitch2 = true
        val config = ConfigManager.getActiveConfigPref().get() as AppConfiguration?
        config?.run {
            funcSwitch2 = family_red_packet_cfg?.func_switch2 ?: true
        }
        if (!funcSwitch2) return
        // Rooms that are not family rooms are skipped silently, with no tracking event.
        DranoLorState.liveRoom?.takeIf { it -> it.isFamilyRoom() }?.let { room ->
            val family = UserSession.getSession().getMember().family
            // Both sides are compared as strings; a user with no family produces the text "null"
            // and normally falls to the noSelfFamily branch.
            if (family?.id.toString() == room.id) {
                loadRedPacketInfo()
            } else {
                ApmSdk.getCollector().track("/family/rp") {
                    put("room_id", room.id ?: "null")
                    put("scene", "onEnterRoom")
                    put("status", "noSelfFamily")
                }
            }
        }
    }

    /**
     * Unlike reportState's teardown, this also tracks the exit and keeps currentPacket, so the
     * tracked state is the last known one.
     */
    fun reset() {
        listeners.clear()
        countDownTimer?.cancel()
        handler.removeCallbacksAndMessages(null)
        ApmSdk.getCollector().track("/family/rp") {
            put("room_id", DranoLorState.liveRoom?.id ?: "null")
            put("scene", "onExitRoom")
            put("state", currentPacket?.progress_status.toString())
        }
    }

    /**
     * 更新红包数据，通知状态并按状态开始倒计时
     */
    private fun updatePacket(data: FamilyRedPacketData) {
        // Stored before notifying so that a later refreshState works from these timestamps.
        currentPacket = data;
        notifyListeners {
            it.onStateChanged(data.progress_status)
        }
        // Each branch counts from the previous boundary to the next one, converting seconds to
        // milliseconds; a non-positive target timestamp only logs and leaves the state without a
        // timer until another load.
        when (data.progress_status) {
            // STATE_HIDDEN
            0 -> {
                // For state 0 the countdown runs from now to prepare_timestamp, and onTick sends
                // nothing for this state, so listeners only see the onFinish values.
                handler.removeCallbacksAndMessages(null)
                if (data.prepare_timestamp > 0) {
                    startCountDown(
                        TimeUtils.currentTimeMillis(),
                        data.prepare_timestamp * 1000,
                        data.progress_status
                    )
                } else {
                    ApmSdk.getCollector().track("/family/rp") {
                        put("room_id", DranoLorState.liveRoom?.id ?: "null")
                        put("scene", "handlerResponse")
                        put("status", "STATE_HIDDEN")
                        put("pts", data.prepare_timestamp.toString())
                    }
                }

            }
            // STATE_NOT_START
            1 -> {
                handler.removeCallbacksAndMessages(null)
                if (data.start_timestamp > 0) {
                    // Builds a range such as "20:00-20:30" from the start and reward times in the
                    // device time zone; the timer's onFinish later replaces it with "00:00".
                    val time =
                        formatTime(data.start_timestamp * 1000) + "-" + (formatTime(data.reward_timestamp * 1000))
                    notifyListeners {
                        it.onTimeChanged(time)
                    }
                    startCountDown(
                        data.prepare_timestamp * 1000,
                        data.start_timestamp * 1000,
                        data.progress_status
                    )
                } else {
                    ApmSdk.getCollector().track("/family/rp") {
                        put("room_id", DranoLorState.liveRoom?.id ?: "null")
                        put("scene", "handlerResponse")
                        put("status", "STATE_NOT_START")
                        put("sts", data.start_timestamp.toString())
                    }
                }
            }
            // STATE_IN_PROGRESS
            2 -> {
                // State 2 does not clear the handler, so a report chain that is already pending
                // keeps running alongside the one that reportState starts.
                if (data.reward_timestamp > 0) {
                    startCountDown(
                        data.start_timestamp * 1000,
                        data.reward_timestamp * 1000,
                        data.progress_status
                    )
                    // Sends a report immediately and schedules the next one 60 s later; this
                    // happens each time state 2 is applied, including on a reload.
                    reportState()
                } else {
                    ApmSdk.getCollector().track("/family/rp") {
                        put("room_id", DranoLorState.liveRoom?.id ?: "null")
                        put("scene", "handlerResponse")
                        put("status", "STATE_IN_PROGRESS")
                        put("rts", data.reward_timestamp.toString())
                    }
                }

            }
            // STATE_AWARD
            3 -> {
                handler.removeCallbacksAndMessages(null)
                if (data.end_timestamp > 0) {
                    startCountDown(
                        data.reward_timestamp * 1000,
                        data.end_timestamp * 1000,
                        data.progress_status
                    )
                } else {
                    ApmSdk.getCollector().track("/family/rp") {
                        put("room_id", DranoLorState.liveRoom?.id ?: "null")
                        put("scene", "handlerResponse")
                        put("status", "STATE_AWARD")
                        put("ets", data.end_timestamp.toString())
                    }
                }

            }
            // STATE_FINISH_HIDDEN
            4 -> {
                handler.removeCallbacksAndMessages(null)
                // State 4 never starts a timer; it stays the final state until loadRedPacketInfo
                // runs again.
                if (data.end_timestamp <= 0) {
                    ApmSdk.getCollector().track("/family/rp") {
                        put("room_id", DranoLorState.liveRoom?.id ?: "null")
                        put("scene", "handlerResponse")
                        put("status", "STATE_FINISH_HIDDEN")
                        put("ets", data.end_timestamp.toString())
                    }
                }

            }
            else -> handler.removeCallbacksAndMessages(null)
        }
    }

    /**
     * Picks the first phase whose end boundary the clock has not yet passed. Example: with prepare
     * 1000, start 2000, reward 3000 and end 4000 seconds, and now 2 500 000 ms, the first two
     * checks fail and the state becomes 2. With no packet, the assignments and updatePacket are
     * skipped, but the tracking event is still sent.
     */
    private fun refreshState() {
        val prepare_timestamp = (currentPacket?.prepare_timestamp ?: 0L) * 1000
        val start_timestamp = (currentPacket?.start_timestamp ?: 0L) * 1000
        val reward_timestamp = (currentPacket?.reward_timestamp ?: 0L) * 1000
        val end_timestamp = (currentPacket?.end_timestamp ?: 0L) * 1000
        val current = TimeUtils.currentTimeMillis()
        if (current <= prepare_timestamp) {
            currentPacket?.progress_status = 0
        } else if (current <= start_timestamp) {
            currentPacket?.progress_status = 1
        } else if (current <= reward_timestamp) {
            currentPacket?.progress_status = 2
        } else if (current <= end_timestamp) {
            currentPacket?.progress_status = 3
        } else {
            currentPacket?.progress_status = 4
        }
        ApmSdk.getCollector().track("/family/rp") {
            put("room_id", DranoLorState.liveRoom?.id ?: "null")
            put("scene", "changeToNextState")
            put("state", currentPacket?.progress_status.toString())
        }
        currentPacket?.let {
            updatePacket(it)
        }
    }


    /**
     * Elapsed share of the segment as a whole percent, truncated. Example: a segment of 600 000 ms
     * with 150 000 ms left gives 450 000 / 600 000 = 0.75, so 75.
     */
    private fun calcProgress(allSegTime: Long, remainTime: Long): Int {
        return (((allSegTime - remainTime) / allSegTime.toFloat()) * 100).toInt()
    }

    private fun startCountDown(startTime : Long, endTime: Long, progress_status: Int) {
        // The duration is measured from now, not from startTime, so a late joiner gets a shorter
        // timer. startTime only sets the progress denominator, e.g. joining a 10-minute segment
        // with 4 minutes left gives about 60 on the first tick.
        val msInFuture = endTime - TimeUtils.currentTimeMillis()
        // The boundary has already passed, so the state is recomputed and applied in place of a
        // countdown.
        if (msInFuture <= 0) {
            ApmSdk.getCollector().track("/family/rp") {
                put("room_id", DranoLorState.liveRoom?.id ?: "null")
                put("scene", "startCountDown")
                put("status", progress_status.toString())
                put("msg", "millisInFuture0")
            }
            refreshState()
            return
        }
        countDownTimer?.cancel()
        // Ticks once per second until the end boundary.
        countDownTimer = object : CountDownTimer(msInFuture, 1000) {
            override fun onFinish() {
                // Pushes a full bar and "00:00" before moving on to the next state.
                notifyError(100, "00:00")
                refreshState()
            }

            override fun onTick(millisUntilFinished: Long) {
                val allSegTime = endTime - startTime
                val progress = calcProgress(allSegTime, millisUntilFinished)
                // Whole seconds, truncated toward zero.
                val remain = formatRemaining(millisUntilFinished / 1000)
                // Only the in-progress (2) and award (3) phases show live progress and remaining
                // time.
                when (progress_status) {
                    2 -> {
                        notifyError(progress, remain)
                    }
                    3 -> {
                        notifyError(progress, remain)
                    }
                }
            }

        }.also { t ->
            t.start()
        }
    }

    /**
     * Example: 3725 s gives "01", "02" and "05", so "01:02:05"; 125 s drops the zero hour and
     * gives "02:05".
     */
    private fun formatRemaining(time: Long): String {
        val h = timeFormat.format(time / 3600)
        val m = timeFormat.format(time % 3600 / 60)
        val s = timeFormat.format(time % 60)
        return if (h == "00") {
            "$m:$s"
        } else {
            "$h:$m:$s"
        }
    }

    /**
     * Sends both the progress value and the time text to every listener, in that order.
     */
    private fun notifyError(progress: Int, remaining: String) {
        notifyListeners {
            it.onProgressChanged(progress)
            it.onTimeChanged(remaining)
        }
    }

    /**
     * Runs the action on each registered listener in insertion order, on the calling thread.
     */
    private fun notifyListeners(action: (RedPackageListener) -> Unit) {
        listeners.forEach { action(it) }
    }

    fun loadRedPacketInfo(viewClick: Boolean = false) {
        // Stops the old countdown so it cannot fire while the request is in flight; the response
        // starts a new one through updatePacket.
        countDownTimer?.cancel()
        val roomId : String? = DranoLorState.liveRoom?.id
        if (roomId == null) {
            ApmSdk.getCollector().track("/family/rp") {
                put("room_id", DranoLorState.liveRoom?.id ?: "null")
                put("scene", "loadRedPackageInfo")
                put("status", "noRoomId")
                put("viewClick", viewClick.toString())
            }
            return
        }

        roomId?.let {
            ApiClient.getDefaultService(DranoLorApi::class.java)
                .getFamilyRedPacketInfo(it)
                .request(false) {
                    // A response with no packet is treated as hidden: listeners get state 0 and no
                    // timer starts.
                    onResponse { call, data ->
                        val packetData = data?.family_red_packet_data
                        if (packetData != null) {
                            updatePacket(packetData)
                        } else {
                            notifyListeners {
                                it.onStateChanged(0)
                            }
                            ApmSdk.getCollector().track("/family/rp") {
                                put("room_id", DranoLorState.liveRoom?.id ?: "null")
                                put("scene", "loadRedPackageInfo")
                                put("status", "onResponse_null")
                                put("viewClick", viewClick.toString())
                            }
                        }
                    }

                    // Server errors and transport failures below fall back to state 0 in the same
                    // way, differing only in what they track.
                    onError { call, result ->
                        notifyListeners {
                            it.onStateChanged(0)
                        }
                        ApmSdk.getCollector().track("/family/rp") {
                            put("room_id", DranoLorState.liveRoom?.id ?: "null")
                            put("scene", "loadRedPackageInfo")
                            put("status", "onError")
                            put("code", result?.code.toString())
                            put("msg", result?.errorDetail.toString())
                            put("viewClick", viewClick.toString())
                        }
                    }

                    onFailure { call, t ->
                        notifyListeners {
                            it.onStateChanged(0)
                        }
                        ApmSdk.getCollector().track("/family/rp") {
                            put("room_id", DranoLorState.liveRoom?.id ?: "null")
                            put("scene", "loadRedPackageInfo")
                            put("status", "onFailure")
                            put("viewClick", viewClick.toString())
                        }
                    }
                }
        }
    }

    /**
     * 定时上报
     */
    fun scheduleReport() {
        // Clearing first keeps a single pending report, so repeated calls reset the 60-second
        // delay rather than adding more posts.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed({
            reportState()
        }, 60 * 1000)
    }

    fun reportState() {
        val roomId  = DranoLorState.liveRoom?.id
        // A missing room id is only tracked; the code goes on, and the family-room check below
        // decides what happens next.
        if (StringUtils.isNullish(roomId)) {
            ApmSdk.getCollector().track("/family/rp") {
                put("room_id", DranoLorState.liveRoom?.id ?: "null")
                put("scene", "report")
                put("status", "roomIdNull")
            }
        }
        DranoLorState.liveRoom?.takeIf {
            it -> it.isFamilyRoom()
        }?.let {
            // The request needs a room id, but scheduleReport below runs in any family room, so
            // the chain continues even when nothing is sent.
            if (roomId != null) {
                // Reports this client as host when the room is playing a game or KTV host mode is
                // on.
                val host = it.isPlayingGame() || KtvApplauseHelper.isHostMode()
                ApiClient.getDefaultService(DranoLorApi::class.java)
                    .reportFamilyRedPacket(roomId, host)
                    .enqueueResponse(false){
                        // A successful report needs no handling; only errors and failures are
                        // tracked.
                        onResponse { call, data ->

                        }
                        onError { call, result ->
                            ApmSdk.getCollector().track("/family/rp") {
                                put("room_id", DranoLorState.liveRoom?.id ?: "null")
                                put("scene", "report")
                                put("status", "onError")
                                put("code", result?.code.toString())
                                put("msg", result?.errorDetail.toString())
                            }
                        }
                        onFailure { call, t ->
                            ApmSdk.getCollector().track("/family/rp") {
                                put("room_id", DranoLorState.liveRoom?.id ?: "null")
                                put("scene", "report")
                                put("status", "onFailure")
                                put("msg", t?.message.toString())
                            }
                        }
                    }
            }
            scheduleReport()
        } ?: run {
            listeners.clear()
            countDownTimer?.cancel()
            handler.removeCallbacksAndMessages(null)
            ApmSdk.getCollector().track("/family/rp") {
                put("room_id", DranoLorState.liveRoom?.id ?: "null")
                put("scene", "report")
                put("status", "notFamilyRoom")
            }
        }
    }

    private fun formatTime(date : Long): String {
        // A new formatter is built on each call; "HH:mm" is 24-hour time in the device's default
        // time zone.
        val dateformat = SimpleDateFormat("HH:mm", Locale.CHINA)
        return dateformat.format(Date(date))
    }

    /**
     * cb runs only when the lookup succeeds, with 0 if any level of the result is missing or of
     * another type; a missing room id or a failed lookup shows a toast and never calls cb.
     */
    fun queryFamilyAssets(cb: (Long) -> Unit) {
        val roomId = DranoLorState.liveRoom?.id
        if (roomId == null) {
            ToastUtils.showToast("获取房间ID失败")
            return
        }
        SelvoFenHolder.selvoFen.checkFamilyName(roomId) { success, data ->
            if (success) {
                val familyRoom = data as? FamilyInfoBean
                val assets = familyRoom?.room?.ext?.family_assets ?: 0L
                cb.invoke(assets)
            } else {
                ToastUtils.showToast("获取家族资产失败，请稍后重试")
            }
        }
    }
}
