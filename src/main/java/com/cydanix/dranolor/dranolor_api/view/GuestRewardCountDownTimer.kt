/*
 * Counts down once per second and writes the time left into labelText14 as minutes and zero-padded
 * seconds. When it finishes, it runs the container's invite-to-family runnable for the member.
 */
package com.cydanix.dranolor.dranolor_api.view

import android.os.CountDownTimer
import app.log4.Logger2
import com.cydanix.core.common.data.live.DranoLorMember

/**
 * 上嘉宾受邀请入族倒计时
 */
class GuestRewardCountDownTimer(
    millisInFuture: Long,
    private val container: PublicLiveThreeMicContainer,
    private val member: DranoLorMember
) : CountDownTimer(millisInFuture, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        val lastSeconds = millisUntilFinished / 1000
        val minute = lastSeconds / 60

        val second = lastSeconds % 60
        // Example: 65,400 ms left gives 65 seconds, shown as "1:05"; with under one second left,
        // both parts are 0 and the label is cleared to an empty string.
        val position = if (minute == 0L && second == 0L) {
            ""
        } else {
            "$minute:${if (second < 10L) "0$second" else second}"
        }
        Logger2.info(
            TAG = container.TAG,
            msg = "startGuestRewardTimer::onTick::lastSeconds::$lastSeconds,millisUntilFinished::$millisUntilFinished"
        )
        container.mBinding?.labelText14?.text = position
    }

    override fun onFinish() {
        Logger2.info(TAG = container.TAG, msg = "startGuestRewardTimer::onTick::onFinish")
        container.getShowInviteJoinFamilyDlgRunnable(member).run()
    }
}
