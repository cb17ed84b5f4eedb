/*
 * Hides the first state button when the mentor status request ends with a throwable, so no mentor
 * entry is offered without a known status.
 */
package com.cydanix.dranolor.dranolor_api.dialog

import com.cydanix.core.common.data.member.MemberMentorStatus
import com.cydanix.hide
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

/**
 * 师徒状态查询异常时隐藏按钮
 */
class MentorStatusErrorCallback(
    private val dialog: PublicLiveMemberDialog
) : (ApiCall<ResponseBaseBean<MemberMentorStatus?>>, Throwable?) -> Unit {
    override fun invoke(
        call: ApiCall<ResponseBaseBean<MemberMentorStatus?>>,
        e: Throwable?
    ) {
        dialog.binding?.stateTextView1?.hide()
    }
}
