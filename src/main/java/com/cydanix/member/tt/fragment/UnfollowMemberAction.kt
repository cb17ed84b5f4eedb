/*
 * Has the same body as UnfollowFromDialogAction: it unfollows the fragment's current mTargetMember
 * with mode "2".
 */
package com.cydanix.member.tt.fragment

internal class UnfollowMemberAction(
    private val fragment: TtNoClickMemberInfoFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.mInfoViewModel?.applyFollow(fragment.mTargetMember?.id, "2")
    }
}
