/*
 * Sends the same request as SubmitRemovalAction with identical arguments; nothing is sent when the
 * target member, its id or the view model is null.
 */
package com.cydanix.member.tt.fragment

class SubmitRemovalRequest(val fragment: TtMemberInfoFragment, val relationType: Int, val relationName: String): Function0<Unit> {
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
