/*
 * Copies the choices from the visibility tune dialog into the fragment (type, message flag,
 * selected entries and member), then refreshes the visibility display.
 */
package com.daltavia.business.moment.publish.ui.publish

import com.cydanix.core.common.data.member.Member
import com.daltavia.business.moment.publish.ui.view.PublicVisibleTypeTuneDialog

internal class VisibleTypeTuneListener(
    private val fragment: NewPublishFragment,
) : PublicVisibleTypeTuneDialog.VisibleTypeTuneCallback {
    override fun onVisibleTypeTuned(
        checkType: Int?,
        memberCheckList: ArrayList<String>?,
        memberList: ArrayList<Member>?,
        member: Member?,
        isMessage: Boolean,
    ) {
        fragment.visibleType = checkType
        fragment.isMessage = isMessage
        // memberList is replaced by memberCheckList's contents, and a null memberCheckList leaves
        // it empty. initMomentVisible receives the size of the dialog's memberList, or 0 when that
        // list is null.
        fragment.memberList?.clear()
        memberCheckList?.let { fragment.memberList?.addAll(it) }
        fragment.mMemberId = member
        fragment.initMomentVisible(memberList?.size ?: 0)
    }
}
