package com.cydanix.member.tt.fragment

import kotlinx.coroutines.CoroutineScope

/**
 * Does nothing when no target member is loaded yet.
 */
internal fun notifyMemberInfoCoroutine(
    fragment: TtNoClickMemberInfoFragment
): suspend CoroutineScope.() -> Unit = {

    fragment.mTargetMember?.let(fragment::notifyMemberInfo)

    Unit
}
