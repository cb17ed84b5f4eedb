/*
 * Sends a relation removal for the fragment's target member with the stored type and name, and
 * skips silently when the target, its id or the view model is null.
 */
package com.cydanix.member.tt.fragment

class SubmitRemovalAction(val fragment: TtMemberInfoFragment, val relationType: Int, val relationName: String): Function0<Unit> {
    override fun invoke() {
        fragment.mTargetMember?.id?.also {
            fragment.mInfoViewModel?.removeRelation(
                action = 4,
                targetId = it,
                type = relationType,
                typeDesc = relationName,
            )
        }
    }
}
