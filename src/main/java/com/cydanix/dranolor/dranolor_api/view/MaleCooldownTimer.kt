/*
 * Counts a cooldown down in one-second ticks, writing the remaining seconds into labelText16, then
 * calls the container's resetMaleButton when it ends.
 */
package com.cydanix.dranolor.dranolor_api.view

import android.os.CountDownTimer

/** 男嘉宾按钮冷却倒计时器 */
class MaleCooldownTimer(
    millisInFuture: Long,
    private val container: PublicLiveThreeMicContainer
) : CountDownTimer(millisInFuture, 1000L) {

    override fun onTick(millisUntilFinished: Long) {
        // Integer division truncates, so 2999 ms shows as 2s.
        val secondsRemaining = (millisUntilFinished / 1000).toInt()
        container.mBinding?.labelText16?.text = "召集冷却中（${secondsRemaining}s）"
    }

    override fun onFinish() {
        container.resetMaleButton()
    }
}
