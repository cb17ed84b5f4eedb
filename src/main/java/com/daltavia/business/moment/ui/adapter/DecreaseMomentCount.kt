/*
 * Function object that lowers a member's moment_count by one in place; DeleteMomentCallback passes
 * it to saveMember.
 */
package com.daltavia.business.moment.ui.adapter

import com.cydanix.core.common.data.member.Member

internal object DecreaseMomentCount : (Member) -> Unit {
    override fun invoke(member: Member) = decreaseMomentCount(member)

    fun decreaseMomentCount(member: Member) {
        --member.moment_count
    }
}
