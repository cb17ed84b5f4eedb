/*
 * Restores the female recruit state from a recruit summary by comparing its end times with the
 * current clock. Level 1 with hi_end_at still ahead, or level 2 with cooldown_end_at still ahead,
 * sets mFemaleRecruitActive and starts the container's female countdown; otherwise nothing
 * changes.
 */
package com.cydanix.dranolor.dranolor_api.view

import com.cydanix.core.common.data.live.RecruitSummary
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call

/** 根据召集概要恢复女嘉宾召集倒计时 */
class RecruitStatusRestoreCallback(
    private val container: PublicLiveThreeMicContainer
) : (Call<ResponseBaseBean<RecruitSummary>>, RecruitSummary?) -> Unit {

    override fun invoke(
        call: Call<ResponseBaseBean<RecruitSummary>>,
        summary: RecruitSummary?
    ) {
        // A null summary leaves the container untouched.
        val body = summary ?: return
        // Seconds, matching the summary times; e.g. hi_end_at 1000 at now 990 leaves 10 and
        // restores.
        val now = System.currentTimeMillis() / 1000

        when (body.hi_level) {
            1 -> {
                val remaining = body.hi_end_at - now
                if (remaining > 0) {
                    container.mFemaleRecruitActive = true
                    container.startFemaleRecruitCountDown(
                        body.hi_end_at,
                        body.cooldown_end_at
                    )
                }
            }
            2 -> {
                val remaining = body.cooldown_end_at - now
                if (remaining > 0) {
                    container.mFemaleRecruitActive = true
                    // Level 2 has no recruit end, so 0 is passed and only cooldown_end_at carries
                    // a time.
                    container.startFemaleRecruitCountDown(0, body.cooldown_end_at)
                }
            }
            else -> {
                // 其他状态无需恢复
            }
        }
    }
}
