/*
 * Action that requests the playmate relation for the fragment's target member and opens the
 * playmate dialog with the answer.
 */
package com.cydanix.member.info.frament

class GetPlaymateRelationAction(
    private val fragment: NoClickMemberInfoFragment
) : () -> Unit {

    override fun invoke() {
        val targetMemberId = fragment.mTargetMember?.id
        fragment.getPlaymateRelation(targetMemberId, ShowPlaymateDialog(fragment))
    }
}
