/*
 * Decrements a member's moment_count; passed to saveMember after deleting one's own moment.
 */
package com.daltavia.business.moment.ui.adapter

import com.cydanix.core.common.data.member.Member

/**
 * 当前用户的动态数减一。
 */
object DecrementMomentCount : (Member) -> Unit {
    override fun invoke(member: Member) {
        member.moment_count--
    }
}
