/*
 * Stores the visibility dialog's chosen type and checked member IDs on the fragment, then redraws
 * the visibility UI with initMomentVisible.
 */
package com.daltavia.business.moment.publish.ui.publish

import com.cydanix.core.common.data.member.Member
import com.daltavia.business.moment.publish.ui.view.PublicVisibleTypeDialog

/**
 * 可见性选择监听：onSelected 更新 visibleType 与 memberList 并刷新 UI。
 */
internal class VisibleTypeSelectListener(
    private val fragment: PublishMoodFragment,
) : PublicVisibleTypeDialog.OnVisibleTypeSelectedListener {

    override fun onSelected(
        checkType: Int?,
        memberCheckList: ArrayList<String>?,
        member: ArrayList<Member>?,
        member_id: String?,
    ) {
        fragment.visibleType = checkType
        // A null memberCheckList still clears the list, so no old selection remains.
        fragment.memberList?.clear()
        memberCheckList?.let { fragment.memberList?.addAll(it) }
        fragment.initMomentVisible()
    }
}
