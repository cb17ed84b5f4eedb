/*
 * Coroutine body that reads the fragment's mTargetMember at the moment it runs, not when it is
 * created, and notifies the fragment with it.
 */
package com.cydanix.member.info.frament

import kotlinx.coroutines.CoroutineScope

internal class NotifyTargetMemberCoroutine(
    private val fragment: NoClickMemberInfoFragment
) : suspend (CoroutineScope) -> Unit
{
    override suspend fun invoke(scope: CoroutineScope)
    {
        // The value is copied into a local so the null check smart-casts. If no target is set,
        // nothing happens.
        val member = fragment.mTargetMember
        if (member != null) {
            fragment.notifyMemberInfo(member)
        }
    }

}
