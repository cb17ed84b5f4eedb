/*
 * Error-result counterpart of MentorStatusFailureHandler. The call and the ApiResult, which may be
 * null, are ignored, and the join view is hidden rather than keeping an earlier label and
 * listener.
 */
package com.cydanix.dranolor.dranolor_api.dialog

import com.cydanix.core.common.data.member.MemberMentorStatus
import com.cydanix.hide
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

/**
 * Hides the mentor button when the mentor status request returns an error result.
 */
class MentorStatusResultHandler(
    private val dialog: ThreeLiveMemberDialog,
) : (
    @ParameterName(name = "call") ApiCall<ResponseBaseBean<MemberMentorStatus?>>,
    @ParameterName(name = "apiResult") ApiResult?,
) -> Unit {
    override fun invoke(
        call: ApiCall<ResponseBaseBean<MemberMentorStatus?>>,
        apiResult: ApiResult?,
    ) {
        // Same null-safe hide as on failure, and no error message is shown.
        dialog.binding?.joinText?.hide()
    }
}
