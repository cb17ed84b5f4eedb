/*
 * Passes a member picked in the avatar pop-up menu on as onMemberSelected. The position is
 * ignored, and a null listener drops the pick.
 */
package com.daltavia.business.gift.view.panel.memberpanel

import app.gift.memberpanel.MemberPanel
import com.cydanix.core.common.data.member.Member
import com.daltavia.business.gift.view.panel.subpanel.adapter.GiftAvatarPopupMenuListAdapter

class PopupItemSelectListener(val listener: MemberPanel.MemberPanelListener?) :
    GiftAvatarPopupMenuListAdapter.OnItemClickListener {
    override fun onItemClick(position: Int, value: Member?) {
        listener?.onMemberSelected(value)
    }
}
