/*
 * Adds one to a member's moment_count and can be passed directly as a (Member) -> Unit callback.
 */
package com.daltavia.business.moment.publish.ui.publish

import com.cydanix.core.common.data.member.Member

object MomentCountIncrementer : (Member) -> Unit {
    override fun invoke(member: Member) {
        incrementMomentCount(member)
    }

    fun incrementMomentCount(member: Member) {
        member.moment_count++
    }
}
