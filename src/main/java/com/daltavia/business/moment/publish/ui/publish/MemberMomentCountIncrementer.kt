/*
 * Increments a member's moment_count in place. invoke delegates to incrementMomentCount, so the
 * object can serve as a (Member) -> Unit callback.
 */
package com.daltavia.business.moment.publish.ui.publish

import com.cydanix.core.common.data.member.Member

internal object MemberMomentCountIncrementer : (Member) -> Unit {
    fun incrementMomentCount(member: Member) {
        member.moment_count++
    }

    override fun invoke(member: Member) {
        incrementMomentCount(member)
    }
}
