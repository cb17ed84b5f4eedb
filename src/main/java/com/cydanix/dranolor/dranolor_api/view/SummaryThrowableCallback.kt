/*
 * Handles an exception during the recruit summary request the same way as an API error: isFemale
 * selects resetFemaleButton or resetMaleButton, and the call and throwable are not read.
 */
package com.cydanix.dranolor.dranolor_api.view

import com.cydanix.core.common.data.live.RecruitSummary
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call

/** 获取召集概要时发生异常，重置按钮 */
class SummaryThrowableCallback(
    private val isFemale: Boolean,
    private val container: PublicLiveThreeMicContainer
) : (Call<ResponseBaseBean<RecruitSummary>>, Throwable?) -> Unit {

    override fun invoke(call: Call<ResponseBaseBean<RecruitSummary>>, throwable: Throwable?) {
        if (isFemale) container.resetFemaleButton() else container.resetMaleButton()
    }
}
