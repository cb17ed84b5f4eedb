/*
 * Requests the playmate relation for the target member's id, null when no target is set, and sends
 * it to FreePlaymateDialogOpener.
 */
package com.cydanix.member.tt.fragment

internal class FreePlaymateRelationRequest(
    private val fragment: TtNoClickMemberInfoFragment,
) : Function0<Unit> {
    override fun invoke() {
        val targetMember = fragment.mTargetMember
        fragment.getPlaymateRelation(targetMember?.id, FreePlaymateDialogOpener(fragment))
    }
}
