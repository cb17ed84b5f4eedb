/*
 * Wraps a host fragment's notifyMemberInfo call as a suspend block, one form per fragment kind;
 * the target member is read when the block runs, and nothing happens if it is null.
 */
package com.cydanix.member.tt.fragment

import kotlinx.coroutines.CoroutineScope

class NotifyMemberInfoCoroutine(val fragment: TtMemberInfoFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        invokeSuspend()
    }

    fun invokeSuspend() {
        fragment.mTargetMember?.let { fragment.notifyMemberInfo(it) }
    }

}

internal fun notifyMemberInfoCoroutine(
    fragment: TtNoClickMemberInfoFragment
): suspend CoroutineScope.() -> Unit = {

    fragment.mTargetMember?.let(fragment::notifyMemberInfo)

    Unit
}
