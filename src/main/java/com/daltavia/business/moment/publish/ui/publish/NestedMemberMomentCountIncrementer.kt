/*
 * Increments a member's moment_count in place. The success handler passes this object to
 * UserSession.saveMember, and invoke delegates to incrementMomentCount.
 */
package com.daltavia.business.moment.publish.ui.publish

import com.cydanix.core.common.data.member.Member

internal object NestedMemberMomentCountIncrementer : (Member) -> Unit {
    fun incrementMomentCount(member: Member) {
        member.moment_count++
    }

    override fun invoke(member: Member) {
        incrementMomentCount(member)
    }
}
