/*
 * Click handler for the first state button in the 拜师 case: it closes the member dialog and routes
 * to /apply/baishi/dialog with the target member and the captured mentor status.
 */
package com.cydanix.dranolor.dranolor_api.dialog

import android.view.View
import app.router.Router2
import com.cydanix.core.common.data.member.MemberMentorStatus
import com.daltavia.core.common.listeners.NoDoubleClickListener

/**
 * 拜师入口点击
 */
class MentorBaishiClickListener(
    private val dialog: PublicLiveMemberDialog,
    private val status: MemberMentorStatus?
) : NoDoubleClickListener() {
    override fun onNoDoubleClick(v: View?) {
        // Dismissal comes before the check, so a click without member info still closes the dialog
        // even though no route opens.
        dialog.dismissAllowingStateLoss()
        if (dialog.mMemberInfo == null) return
        Router2.build3("/apply/baishi/dialog")
            .addParameter("target_member", dialog.mMemberInfo)
            .addParameter("mentor_status", status)
            .execute()
    }
}
