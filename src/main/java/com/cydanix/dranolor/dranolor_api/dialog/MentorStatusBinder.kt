/*
 * Acts as the success callback of the mentor status request and maps the status onto the joinText
 * view. mentor_status 1 and 2 each get their own label and click listener, and anything else hides
 * the view. The failure and error-result handlers hide the same view.
 */
package com.cydanix.dranolor.dranolor_api.dialog

import com.cydanix.core.common.data.member.MemberMentorStatus
import com.cydanix.hide
import com.cydanix.show
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

/**
 * Shows the mentor button according to the loaded mentor status.
 */
class MentorStatusBinder(
    private val dialog: ThreeLiveMemberDialog,
) : (
    @ParameterName(name = "call") ApiCall<ResponseBaseBean<MemberMentorStatus?>>,
    @ParameterName(name = "result") MemberMentorStatus?,
) -> Unit {
    override fun invoke(
        call: ApiCall<ResponseBaseBean<MemberMentorStatus?>>,
        result: MemberMentorStatus?,
    ) {
        bindMentorButton(result)
    }

    /**
     * Every binding access is null-safe, so nothing happens once the dialog's binding is gone.
     */
    private fun bindMentorButton(status: MemberMentorStatus?) {
        if (status != null && status.mentor_status == 1) {
            dialog.binding?.joinText?.show()
            dialog.binding?.joinText?.text = "拜师"
            dialog.binding?.joinText?.setOnClickListener(MentorApplyClickListener(dialog, status))
        } else if (status != null && status.mentor_status == 2) {
            dialog.binding?.joinText?.show()
            dialog.binding?.joinText?.text = "收徒"
            dialog.binding?.joinText?.setOnClickListener(MentorAcceptClickListener(dialog, status))
        } else {
            // This branch covers a null status and any other mentor_status, for example 0 or 3.
            dialog.binding?.joinText?.hide()
        }
    }
}
