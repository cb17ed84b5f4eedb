/*
 * Applies a choice from the visibility dialog to the publishing fragment and refreshes how the
 * fragment shows visibility.
 */
package com.daltavia.business.moment.publish.ui.publish

import com.cydanix.core.common.data.member.Member
import com.daltavia.business.moment.publish.ui.view.PublicVisibleTypeDialog

/**
 * 可见范围修改回调
 */
class VisibleTypeChangeListener(
    private val fragment: PublicStickersEmojiFragment,
) : PublicVisibleTypeDialog.OnVisibleTypeSelectedListener {

    override fun onSelected(
        checkType: Int?,
        memberCheckList: ArrayList<String>?,
        member: ArrayList<Member>?,
        member_id: String?,
    ) {
        fragment.visibleType = checkType
        fragment.memberList?.clear()
        // If memberCheckList is null, the earlier selection is still cleared and the list stays
        // empty.
        if (memberCheckList != null) fragment.memberList?.addAll(memberCheckList)
        fragment.initMomentVisible()
    }
}
