/*
 * Removes the relation without the gift flag when the breakup-gift dialog's single button is
 * pressed. It does nothing when the target id is null.
 */
package com.cydanix.member.tt.fragment

/** 分手礼弹窗中的“申请解除”：不送分手礼，仅发起解除申请。 */
internal class UnfriendRequestNoFee(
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
