/*
 * Hides the first state button when the mentor status request returns an error result, whatever
 * the ApiResult holds, so no mentor entry is offered without a status.
 */
package com.cydanix.dranolor.dranolor_api.dialog

import com.cydanix.core.common.data.member.MemberMentorStatus
import com.cydanix.hide
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

/**
 * 师徒状态查询返回错误结果时隐藏按钮
 */
class MentorStatusFailureCallback(
    private val dialog: PublicLiveMemberDialog
) : (ApiCall<ResponseBaseBean<MemberMentorStatus?>>, ApiResult?) -> Unit {
    override fun invoke(
        call: ApiCall<ResponseBaseBean<MemberMentorStatus?>>,
        result: ApiResult?
    ) {
        dialog.binding?.stateTextView1?.hide()
    }
}
