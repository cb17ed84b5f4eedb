/*
 * Applies follow value "2" to the fragment's mTargetMember, read when invoked rather than at
 * construction.
 */
package com.cydanix.member.tt.fragment

class UnfollowTipAction(private val fragment: TtMemberInfoFragment) : () -> Unit {

    override fun invoke() {
        fragment.mInfoViewModel?.applyFollow(
            fragment.mTargetMember?.id,
            "2"
        )
    }
}
