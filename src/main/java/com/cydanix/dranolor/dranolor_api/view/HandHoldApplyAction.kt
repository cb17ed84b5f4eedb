package com.cydanix.dranolor.dranolor_api.view

import com.cydanix.core.common.data.live.DranoLorMember
import com.cydanix.core.common.data.member.Member

/** 点击手牵手按钮时，弹出手牵手申请弹框 */
class HandHoldApplyAction(
    private val container: PublicLiveThreeMicContainer,
    private val liveMember: DranoLorMember
) : () -> Unit {

    override fun invoke() {
        // Copies only id, nickname and avatar into a new Member, because the dialog takes a Member
        // rather than a DranoLorMember.
        val memberClone = Member()
        memberClone.id = liveMember.id
        memberClone.nickname = liveMember.nickname
        memberClone.avatar = liveMember.avatar_url
        container.showHandHoldApplyDialog(memberClone)
    }
}
