/*
 * Coroutine body that waits briefly and then pushes one fixed member into the fragment's
 * notifyMemberInfo.
 */
package com.cydanix.member.info.frament

import com.cydanix.core.common.data.member.Member
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class NotifyMemberInfoCoroutine(
    private val fragment: NoClickMemberInfoFragment,
    private val member: Member
) : suspend (CoroutineScope) -> Unit
{
    override suspend fun invoke(scope: CoroutineScope)
    {
        // Because delay is a suspending call, cancelling the scope during this 50 ms wait skips
        // the notification.
        delay(50L)
        fragment.notifyMemberInfo(member)
    }

}
