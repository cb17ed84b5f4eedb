/*
 * Copies a visibility choice from PublicVisibleTypeDialog into the publish fragment: the selected
 * type, the checked member ids, and the member count for refreshing the visible-range display.
 */
package com.daltavia.business.moment.publish.ui.publish

import com.cydanix.core.common.data.member.Member
import com.daltavia.business.moment.publish.ui.view.PublicVisibleTypeDialog

class VisibleTypeSelectionHandler(private val fragment: NewPublishFragment) : PublicVisibleTypeDialog.OnVisibleTypeSelectedListener {
    override fun onSelected(checkType: Int?, memberCheckList: ArrayList<String>?, member: ArrayList<Member>?, memberId: String?) {
        fragment.visibleType = checkType
        fragment.memberList?.clear()
        // Nothing is added when either list is null; a null memberList also skips the clear above.
        fragment.memberList?.let { list -> memberCheckList?.let { list.addAll(it) } }
        // For example, three selected members call initMomentVisible(3); a null member list passes
        // 0.
        fragment.initMomentVisible(member?.size ?: 0)
    }
}
