/*
 * Removes the relation without the gift flag. It does nothing when the target member or its id is
 * missing.
 */
package com.cydanix.member.tt.fragment

/** 不收费解除关系（直接调用公共请求）。 */
internal class UnfriendRequestAction(
    private val fragment: TtNoClickMemberInfoFragment,
    private val type: Int,
    private val relationName: String,
) : Function0<Unit> {

    override fun invoke() {
        val id = fragment.mTargetMember?.id
        if (id != null) {
            fragment.mInfoViewModel?.removeRelation(id, 4, type, relationName)
        }
    }
}
