/*
 * Starts the male recruit countdown on the container from a recruit summary response, and hi_level
 * chooses the phase. Level 1 passes both the hi end time and the cooldown end time. Level 2 passes
 * only the cooldown end time.
 */
package com.cydanix.dranolor.dranolor_api.view

import com.cydanix.core.common.data.live.RecruitSummary
import com.daltavia.core.common.api.ResponseBaseBean

import time.TimeUtils

import retrofit2.Call as ApiCall

internal class RecruitSummaryCallback(
    private val container: PublicLiveThreeMicContainer
) : Function2<ApiCall<ResponseBaseBean<RecruitSummary>>, RecruitSummary?, Unit> {

    override fun invoke(
        call: ApiCall<ResponseBaseBean<RecruitSummary>>,
        summary: RecruitSummary?
    ) {
        onRecruitSummary(call, summary)
    }

    private fun onRecruitSummary(
        call: ApiCall<ResponseBaseBean<RecruitSummary>>,
        summary: RecruitSummary?
    ) {
        // A null summary leaves the container untouched.
        summary ?: return
        // end times from the summary are in seconds
        val nowSeconds = TimeUtils.currentTimeMillis() / 1000
        // Any other hi_level value does nothing.
        when (summary.hi_level) {
            1 -> {
                // For example, with now at 1000 and hi_end_at at 1060, 60 seconds remain, so the
                // flag is set and the countdown starts. An end time that has already passed skips
                // both.
                if (summary.hi_end_at - nowSeconds > 0) {
                    container.mMaleRecruitActive = true
                    container.startRecruitCountDown(summary.hi_end_at, summary.cooldown_end_at)
                }
            }

            2 -> {
                if (summary.cooldown_end_at - nowSeconds > 0) {
                    container.mMaleRecruitActive = true
                    // 0L is passed in place of the hi end time, because only the cooldown is still
                    // running.
                    container.startRecruitCountDown(0L, summary.cooldown_end_at)
                }
            }
        }
    }
}
