/*
 * Decides one side's recruit button after the summary request succeeds. Level 1 with time left
 * before hi_end_at starts that side's recruit countdown; level 2 with time left before
 * cooldown_end_at starts the cooldown phase with the remaining milliseconds. A null body, an
 * expired time or any other level resets the button, and isFemale picks the female or male
 * container method in every branch.
 */
package com.cydanix.dranolor.dranolor_api.view

import app.log4.Logger2
import com.cydanix.core.common.data.live.RecruitSummary
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call

/** 获取召集概要成功后的回调，根据召集状态决定按钮展示 */
class SummarySuccessCallback(
    private val container: PublicLiveThreeMicContainer,
    private val isFemale: Boolean
) : (Call<ResponseBaseBean<RecruitSummary>>, RecruitSummary?) -> Unit {

    override fun invoke(call: Call<ResponseBaseBean<RecruitSummary>>, summary: RecruitSummary?) {
        val body = summary
        // Logged before the null check, so a null body shows as null fields.
        Logger2.info(container.TAG, "fetchSummaryAndDecide::isFemale=$isFemale, " +
                "hi_level=${body?.hi_level}, hi_end_at=${body?.hi_end_at}, " +
                "cooldown_end_at=${body?.cooldown_end_at}, " +
                "current_num=${body?.current_num}, total_num=${body?.total_num}")
        if (body == null) {
            if (isFemale) container.resetFemaleButton() else container.resetMaleButton()
            return
        }
        val now = System.currentTimeMillis() / 1000

        when (body.hi_level) {
            // hi_level=1：召集中，剩余时间>0时开启召集倒计时，否则重置按钮
            1 -> {
                // Seconds to ms: hi_end_at 1060 at now 1000 gives 60000; a past end gives a
                // negative value that clamps to 0 and resets.
                val recruitMillis = (body.hi_end_at - now) * 1000
                if ((recruitMillis).coerceAtLeast(0) > 0) {
                    if (isFemale) {
                        container.startFemaleRecruitCountDown(body.hi_end_at, body.cooldown_end_at)
                    } else {
                        container.startRecruitCountDown(body.hi_end_at, body.cooldown_end_at)
                    }
                } else {
                    if (isFemale) container.resetFemaleButton() else container.resetMaleButton()
                }
            }
            // hi_level=2：冷却中，剩余时间>0时进入冷却阶段，否则重置按钮
            2 -> {
                // E.g. cooldown_end_at 1030 at now 1000 passes 30000 ms to startCooldownPhase.
                val remaining = ((body.cooldown_end_at - now) * 1000).coerceAtLeast(0)
                if (remaining > 0) {
                    container.startCooldownPhase(remaining, isFemale)
                } else {
                    if (isFemale) container.resetFemaleButton() else container.resetMaleButton()
                }
            }
            // 其他状态：恢复初始按钮样式
            else -> {
                if (isFemale) container.resetFemaleButton() else container.resetMaleButton()
            }
        }
    }
}
