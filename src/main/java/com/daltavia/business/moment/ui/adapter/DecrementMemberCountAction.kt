/*
 * Decrements a member's moment_count by one, for use as a member update action.
 */
package com.daltavia.business.moment.ui.adapter

import com.cydanix.core.common.data.member.Member

object DecrementMemberCountAction : Function1<Member, Unit> {
    override fun invoke(member: Member) {
        member.moment_count--
    }
}
