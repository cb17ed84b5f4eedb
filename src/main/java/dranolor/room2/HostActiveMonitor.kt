/*
 * Tracks how long the owner of a mode-24 room goes without touching the screen, and once a
 * configured limit passes shows a 30-second dialog whose expiry closes the room through the API.
 * startMonitor sets lastActiveTs and schedules a Timer task every 10 s that runs checkHostActive.
 * onDispatchEvent refreshes the stamp on touches, and dismissing the dialog refreshes it too.
 * stopMonitor cancels the timer, resets the stamp to -1 and dismisses an attached dialog. It is
 * reached from onExitRoom, from a failed canMonitor check or after a successful close.
 */
package dranolor.room2

import session.UserSession
import android.os.SystemClock
import android.view.MotionEvent
import app.api.service.DranoLorApi
import app.config6.ConfigManager
import app.live.room.DranoLorState
import app.net.request.request
import app.network.ApiClient
import com.cydanix.feature.config.bean.AppConfiguration
import com.daltavia.core.uikit.component.HintDialogFactory
import com.daltavia.core.uikit.component.UiKitCommonDialogFragment
import java.util.Timer
import java.util.TimerTask

/**
 * 房主连续闲置超过设定时长（默认 20 分钟）后弹窗，倒计时结束前未点击“确定”则关闭房间
 */
object HostActiveMonitor {

    private var monitoring = false

    private var monitorTimer: Timer? = null

    private fun log(msg: String) {
    }

    /**
     * Needs a room manager, a current room in mode 24, and the current user as its owner; if any
     * is missing, the result is false.
     */
    fun canMonitor(): Boolean {
        val roomManager = DranoLorState.instance.roomManager ?: return false
        val room = DranoLorState.instance.currentRoom ?: return false
        return room.mode == 24 && room.checkIsOwner(UserSession.currentUserId())
    }

    fun onExitRoom() {
        log("onExitRoom")
        stopMonitor()
    }

    fun startMonitor() {
        if (!canMonitor()) {
            log("start monitor: this room can not monitor")
            return
        }
        if (monitoring) {
            log("start monitor: already start")
            return
        }
        monitoring = true
        // Touches count from the start, before any onRoomResume call.
        roomResumed = true
        monitorTimer?.cancel()
        monitorTimer = Timer()
        lastActiveTs = SystemClock.elapsedRealtime()
        // The first check runs at once and finds about zero idle time. Later checks every 10 s
        // mean that, with the default limit, the dialog appears between 1200 and 1210 s after the
        // last touch.
        monitorTimer?.schedule(MonitorTimerTask(), 0L, 10 * 1000L)
        log("start monitor: real start")
    }

    fun stopMonitor() {
        monitoring = false
        monitorTimer?.cancel()
        monitorTimer = null
        // -1 makes any task that still fires return early in checkHostActive.
        lastActiveTs = -1
        // Dismisses only a dialog attached to a fragment manager.
        if (hostInactiveDialog?.fragmentManager != null) {
            hostInactiveDialog?.dismissAllowingStateLoss()
        }
        log("stop monitor: stopped")
    }

    fun isMonitoring() = monitoring

    class MonitorTimerTask : TimerTask() {
        override fun run() {
            // A task can still fire after stopMonitor has cleared the flag.
            if (!isMonitoring()) {
                lastActiveTs = -1
                log("task: monitoring has stopped")
                return
            }
            checkHostActive()
        }
    }

    /**
     * Kept so later ticks skip showing a second copy, and so stopMonitor can dismiss it.
     */
    private var hostInactiveDialog: UiKitCommonDialogFragment? = null

    private var lowQualityDialog: UiKitCommonDialogFragment? = null

    private fun showLowQualityDialog() {
        if (lowQualityDialog?.isAdded == true) {
            return
        }
        lowQualityDialog = HintDialogFactory.showCommonDialog {
            this.setTitle("开播检测")
            this.setNegativeText("点击“确定”继续开播")
            this.setPositiveText("倒计时结束前未点击“确定”房间将自动关闭")
            this.setCancelable(false)
            this.setCanceledOnTouchOutside(false)
            this.setSubtitle("确定")
            // Every dismissal, including the one after the countdown, reports the room as active;
            // the result is only logged.
            this.setOnDismissListener {
                val api = ApiClient.getDefaultService(DranoLorApi::class.java)
                api.reportRoomActive().request(false) {
                    this.setOnResponse { _, _ ->
                        log("activeReport success")
                    }
                    this.setOnFailure { _, _ ->
                        log("activeReport failed")
                    }
                }
            }
            this.setCountDownSeconds(30)
            // When the countdown ends, closes the live room with code 1208 and dismisses the
            // dialog; the monitor state is left as it is.
            this.setOnResultCallback { dialog, isCountDownFinished ->
                if (isCountDownFinished) {
                    val roomId = DranoLorState.instance.liveRoom?.id
                    if (roomId != null) {
                        val api = ApiClient.getDefaultService(DranoLorApi::class.java)
                        api.closeRoom(roomId, 1208)
                            .request(false) {
                                this.setOnResponse { _, _ ->
                                    log("liveLowQuality closeRoom success")
                                }
                                this.setOnFailure { _, _ ->
                                    log("liveLowQuality closeRoom failed")
                                }
                            }
                    }
                    lowQualityDialog?.dismissAllowingStateLoss()
                }
            }
        }
    }

    private fun getHostActiveTimeoutMs(): Long {
        val config: AppConfiguration? = ConfigManager.getActiveConfigPref().get() as AppConfiguration?
        val abSwitch = config?.tt_ab_switch
        val activeMicRedPacket = abSwitch?.ab_mic_red_packet
        // The config value is in seconds: host_active_time 600 gives 600000 ms. A missing level
        // falls back to 1200 s, or 1200000 ms.
        return 1000L * (activeMicRedPacket?.host_active_time ?: (/* secs */ 1200L))
    }

    /**
     * 检测房主活跃度
     */
    private fun checkHostActive() {
        if (lastActiveTs <= 0) {
            log("checkHostActive:lastActiveTs <= 0")
            return
        }
        // Losing ownership or room state ends monitoring entirely instead of pausing it.
        if (!canMonitor()) {
            log("checkHostActive:!canMonitoring()")
            stopMonitor()
            return
        }
        val currentTs = SystemClock.elapsedRealtime()
        val activeTime = currentTs - lastActiveTs
        // Example: a stamp of 5000 and a current time of 605000 give 600000 ms idle, below the
        // default 1200000, so no dialog is shown yet.
        if (activeTime < getHostActiveTimeoutMs()) {
            log("checkHostActive:host no active time $activeTime")
            return
        }
        // While the dialog is attached, the countdown decides the outcome.
        if (hostInactiveDialog?.isAdded == true) {
            return
        }
        log("dialog not showing-1 isAdded:${hostInactiveDialog?.isAdded}  isShowing:${hostInactiveDialog?.dialog?.isShowing}")
        log("show dialog")
        hostInactiveDialog = HintDialogFactory.showCommonDialog {
            this.setTitle("开播检测")
            this.setNegativeText("点击“确定”继续开播")
            this.setPositiveText("倒计时结束前未点击“确定”房间将自动关闭")
            this.setCancelable(false)
            this.setCanceledOnTouchOutside(false)
            this.setSubtitle("确定")
            this.setOnDismissListener {
                // A dismissal, whether by confirming or after a close attempt, restarts the idle
                // count from now.
                lastActiveTs = SystemClock.elapsedRealtime()
            }
            this.setCountDownSeconds(30)
            this.setOnResultCallback { dialog, isCountDownFinished ->
                if (isCountDownFinished) {
                    log("countDownListener: finished")
                    // Only a successful close stops monitoring. After a failure, the dismiss
                    // listener refreshes the stamp, so another dialog follows after a further full
                    // timeout.
                    closeRoom {
                        if (it) {
                            log("closeRoom: success")
                            stopMonitor()
                        } else {
                            log("closeRoom: failed")
                        }
                        hostInactiveDialog?.dismissAllowingStateLoss()
                    }
                }
            }
        }
    }

    /**
     * Uses close code 1204. The callback receives false on failure or error and is never called
     * when there is no live room id, which leaves the dialog up.
     */
    fun closeRoom(callback: (success: Boolean) -> Unit) {
        val roomId = DranoLorState.instance.liveRoom?.id
        if (roomId == null) {
            log("closeRoom: room id == null")
            return
        }
        val api = ApiClient.getDefaultService(DranoLorApi::class.java)
        api.closeRoom(roomId, 1204)
            .request(false) {
                this.setOnResponse { _, _ ->
                    callback(true)
                }
                this.setOnFailure { _, _ ->
                    callback(false)
                }
                this.setOnError { _, _ ->
                    callback(false)
                }
            }
    }

    /**
     * 房间页面是否处于可响应状态，为 false 时不记录触摸活跃
     */
    private var roomResumed = false

    /**
     * 房主最近一次活跃时间（elapsedRealtime），-1 表示未在监测
     */
    private var lastActiveTs: Long = -1

    /**
     * Any non-null event counts as activity, but only while monitoring and while the room view is
     * resumed.
     */
    fun onDispatchEvent(ev: MotionEvent?) {
        if (ev == null) {
            return
        }
        if (!isMonitoring()) {
            return
        }
        if (!roomResumed) {
            return
        }
        lastActiveTs = SystemClock.elapsedRealtime()
    }

    /**
     * A resume while not monitoring leaves touch tracking off until startMonitor turns it on.
     */
    fun onRoomResume() {
        if (isMonitoring()) {
            roomResumed = true
        }
        log("onRoomResume")
    }

    /**
     * Touch refreshes stop but the timer keeps running, so idle time grows while the view is gone.
     */
    fun onRoomDestroyedView() {
        roomResumed = false
        log("onRoomDestroyedView")
    }
}
