/*
 * Sends "cancel" to the view model when the relation's is_black is true, and "block" otherwise,
 * including when the relation is null.
 */
package com.cydanix.member.tt.fragment

class ToggleBlockAction(val fragment: TtMemberInfoFragment): Function0<Unit> {
    override fun invoke() {
        val token: String = fragment.mMemberRelation
            .takeIf { it?.is_black == true }
            ?.let { "cancel" } ?: "block"
        fragment.mInfoViewModel?.requestAction(token, fragment.mMemberId)
    }
}
