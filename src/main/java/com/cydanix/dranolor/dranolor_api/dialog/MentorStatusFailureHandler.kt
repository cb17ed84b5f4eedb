/*
 * Failure callback for the mentor status request. Whatever the Throwable, the join view is hidden,
 * because no mentor action can be offered without a known status.
 */
package com.cydanix.dranolor.dranolor_api.dialog

import com.cydanix.core.common.data.member.MemberMentorStatus
import com.cydanix.hide
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

/**
 * Hides the mentor button when the mentor status request fails.
 */
class MentorStatusFailureHandler(
    private val dialog: ThreeLiveMemberDialog,
) : (
    @ParameterName(name = "call") ApiCall<ResponseBaseBean<MemberMentorStatus?>>,
    @ParameterName(name = "t") Throwable,
) -> Unit {
    override fun invoke(
        call: ApiCall<ResponseBaseBean<MemberMentorStatus?>>,
        t: Throwable,
    ) {
        // Null-safe, so nothing happens if the binding is already null.
        dialog.binding?.joinText?.hide()
    }
}
