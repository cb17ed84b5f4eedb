/*
 * Tracks a system-imposed mute. Each applyMute call either shows a warning dialog or a countdown
 * toast, then records when the mute ends so that getRemainingMuteMillis can report it.
 */
package dranolor.room2

import com.daltavia.core.uikit.component.HintDialogFactory
import app.coroutine2.Globals.ToastUtils.showToastCentered
import app.live.cpgift.NavManager

object MuteGate {
    private val tag = MuteGate::class.java.simpleName

    private var muteUntil: Long = 0L
    private var muted = false
    private var lastHintTime : Long = 0L

    fun applyMute(
        delay: Int?
    ) {
        val nowTime = System.currentTimeMillis()
        // 距上次提示不足一分钟且尚未弹窗时弹窗提示，否则提示剩余禁言时间
        if ((nowTime - lastHintTime) < 60 * 1000 && !muted) {
            muted = true
            NavManager.showDialog(HintDialogFactory.hintDialog(action = {
                setSubtitle("系统检测你当前发言存在敏感言论，请注意语言文明，共同维护平台友良好生态环境。如多次检测违规，账号功能使用可能会收到影响")
                setCanceledOnTouchOutside(true)
            }))
        } else {
            showToastCentered("您已被系统禁声，剩余${delay}s")
        }
        // A null delay ends the mute at once; for example, delay 30 at time T gives T + 30000.
        muteUntil = nowTime + (delay ?: 0) * 1000L
        lastHintTime = nowTime
    }

    /**
     * Negative once the mute has expired.
     */
    fun getRemainingMuteMillis(): Long {
        return muteUntil - System.currentTimeMillis()
    }
}
