/*
 * Unfollows with mode "2". It reads the fragment's mTargetMember when invoked, not when this
 * object is created.
 */
package com.cydanix.member.tt.fragment

internal class UnfollowFromDialogAction(private val fragment: TtNoClickMemberInfoFragment) :
    () -> Unit {
    override fun invoke() {
        fragment.mInfoViewModel?.applyFollow(fragment.mTargetMember?.id, "2")
    }
}
