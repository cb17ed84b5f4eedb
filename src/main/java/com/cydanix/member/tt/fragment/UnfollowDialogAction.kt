/*
 * Applies follow value "2" to the fragment's mTargetMember, read at click time.
 */
package com.cydanix.member.tt.fragment

class UnfollowDialogAction(private val fragment: TtMemberInfoFragment) : () -> Unit {

    override fun invoke() {
        fragment.mInfoViewModel?.applyFollow(
            fragment.mTargetMember?.id,
            "2"
        )
    }
}
