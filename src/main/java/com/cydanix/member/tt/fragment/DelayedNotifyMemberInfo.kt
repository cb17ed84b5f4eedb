/*
 * Must run inside a coroutine: it suspends for 50 milliseconds, then passes the member to the
 * fragment's notifyMemberInfo.
 */
package com.cydanix.member.tt.fragment

import com.cydanix.core.common.data.member.Member
import kotlinx.coroutines.delay

internal class DelayedNotifyMemberInfo(
    private val fragment: TtNoClickMemberInfoFragment,
    private val member: Member,
) {
    suspend fun invokeSuspend() {
        delay(50)
        fragment.notifyMemberInfo(member)
    }
}
