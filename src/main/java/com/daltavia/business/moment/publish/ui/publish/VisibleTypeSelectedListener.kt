/*
 * Applies a choice from the visibility dialog. It stores the chosen type on the fragment, replaces
 * the fragment's member list with the checked ids and then calls initMomentVisible.
 */
package com.daltavia.business.moment.publish.ui.publish

import com.cydanix.core.common.data.member.Member
import com.daltavia.business.moment.publish.ui.view.PublicVisibleTypeDialog

/**
 * 切换模式监听器
 */
class VisibleTypeSelectedListener(private val fragment: PublicStickersFragment) : PublicVisibleTypeDialog.OnVisibleTypeSelectedListener {
        override fun onSelected(checkType: Int?, memberCheckList: ArrayList<String>?, member: ArrayList<Member>?,
                                member_id: String?) {
            fragment.visibleType = checkType
            //清空之前选择的直留下新的好友列表
            fragment.memberList?.clear()
            // A null check list leaves the member list empty after the clear; a null memberList on
            // the fragment skips both steps.
            if (memberCheckList != null) {
                fragment.memberList?.addAll(memberCheckList)
            }
            fragment.initMomentVisible()
        }
    }
