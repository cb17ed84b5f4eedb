/*
 * Sets up the first state button from a returned mentor status: status 1 shows it as the 拜师 entry,
 * status 2 as the 收徒 entry, and any other value hides it.
 */
package com.cydanix.dranolor.dranolor_api.dialog

import com.cydanix.core.common.data.member.MemberMentorStatus
import com.cydanix.hide
import com.cydanix.show
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

/**
 * 师徒状态查询成功回调
 */
class MentorStatusSuccessCallback(
    private val dialog: PublicLiveMemberDialog
) : (ApiCall<ResponseBaseBean<MemberMentorStatus?>>, MemberMentorStatus?) -> Unit {
    override fun invoke(
        call: ApiCall<ResponseBaseBean<MemberMentorStatus?>>,
        status: MemberMentorStatus?
    ) {
        // A null status is not equal to 1 or 2, so it falls through to the hide branch.
        if (status?.mentor_status == 1) {
            dialog.binding?.stateTextView1?.show()
            dialog.binding?.stateTextView1?.text = "拜师"
            // The listener captures this status object, and its route later passes it along as
            // mentor_status.
            dialog.binding?.stateTextView1?.setOnClickListener(
                MentorBaishiClickListener(dialog, status)
            )
        } else if (status?.mentor_status == 2) {
            dialog.binding?.stateTextView1?.show()
            dialog.binding?.stateTextView1?.text = "收徒"
            dialog.binding?.stateTextView1?.setOnClickListener(
                MentorShoutuClickListener(dialog, status)
            )
        } else {
            dialog.binding?.stateTextView1?.hide()
        }
    }
}
