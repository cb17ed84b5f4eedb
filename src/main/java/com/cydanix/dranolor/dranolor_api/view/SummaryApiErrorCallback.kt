/*
 * Handles an API error for the recruit summary request by resetting the matching side's button:
 * isFemale picks resetFemaleButton, otherwise resetMaleButton. The call and result are not read.
 */
package com.cydanix.dranolor.dranolor_api.view

import com.cydanix.core.common.data.live.RecruitSummary
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call

/** 获取召集概要失败时，重置按钮 */
class SummaryApiErrorCallback(
    private val isFemale: Boolean,
    private val container: PublicLiveThreeMicContainer
) : (Call<ResponseBaseBean<RecruitSummary>>, ApiResult?) -> Unit {

    override fun invoke(call: Call<ResponseBaseBean<RecruitSummary>>, result: ApiResult?) {
        if (isFemale) container.resetFemaleButton() else container.resetMaleButton()
    }
}
