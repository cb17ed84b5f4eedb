/*
 * MentorStatusBinder installs this listener when mentor_status is 1. A click closes the member
 * dialog and routes to the baishi apply dialog, passing the target member and the loaded status.
 */
package com.cydanix.dranolor.dranolor_api.dialog

import android.view.View
import com.cydanix.core.common.data.member.MemberMentorStatus
import com.daltavia.core.common.listeners.NoDoubleClickListener
import app.router.Router2

/**
 * Mentor apply click handler when status allows applying for a master.
 */
class MentorApplyClickListener(
    private val dialog: ThreeLiveMemberDialog,
    private val status: MemberMentorStatus,
) : NoDoubleClickListener() {
    override fun onNoDoubleClick(v: View?) {
        dialog.dismissAllowingStateLoss()
        // Dismissal runs before this check, so a null mMemberInfo still closes the dialog but
        // routes nowhere.
        val member = dialog.mMemberInfo ?: return
        Router2.build("/apply/baishi/dialog")
            .addParameter("target_member", member)
            .addParameter("mentor_status", status)
            .execute()
    }
}
