/*
 * Shared stateless callback that adds one to a member's moment_count when it is passed to a member
 * store update.
 */
package com.daltavia.business.moment.publish.ui.publish

import com.cydanix.core.common.data.member.Member

/**
 * 保存用户信息时将动态数加一
 */
class MomentCountIncrementer2 : (Member) -> Unit {
    override fun invoke(member: Member) {
        incrementMomentCount(member)
    }

    fun incrementMomentCount(m: Member) {
        // Changes the given member in place and returns nothing.
        m.moment_count++
    }

    companion object {
        @JvmField
        val instance: MomentCountIncrementer2 = MomentCountIncrementer2()
    }
}
