/*
 * Requests the playmate relation for the target member's id, null when none is set, and sends it
 * to PlaymateDialogOpener.
 */
package com.cydanix.member.tt.fragment

internal class PlaymateRelationRequest(
    private val fragment: TtNoClickMemberInfoFragment,
) : Function0<Unit> {
    override fun invoke() {
        val targetMember = fragment.mTargetMember
        fragment.getPlaymateRelation(targetMember?.id, PlaymateDialogOpener(fragment))
    }
}
