/*
 * Runs the female recruit countdown in one-second ticks, writing the container's
 * mFemaleRecruitCount and the remaining seconds into labelText17, then asks the container to
 * fetchSummaryAndDecide when time runs out.
 */
package com.cydanix.dranolor.dranolor_api.view

import android.os.CountDownTimer

/** 女嘉宾召集倒计时器 */
class FemaleRecruitCountDownTimer(
    millisInFuture: Long,
    private val container: PublicLiveThreeMicContainer
) : CountDownTimer(millisInFuture, 1000L) {

    override fun onTick(millisUntilFinished: Long) {
        val secondsRemaining = (millisUntilFinished / 1000).toInt()
        // A count of zero shows the plain countdown text instead.
        val text = if (container.mFemaleRecruitCount > 0) {
            "已召集${container.mFemaleRecruitCount}人（${secondsRemaining}s）"
        } else {
            "召集中（${secondsRemaining}s）"
        }
        container.mBinding?.labelText17?.text = text
    }

    override fun onFinish() {
        // true marks the female side, matching isFemale in the summary callbacks.
        container.fetchSummaryAndDecide(true)
    }
}
