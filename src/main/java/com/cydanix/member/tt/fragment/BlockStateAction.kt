/*
 * Toggles blocking: it reads the member's current block flag and asks the info view model for the
 * opposite action.
 */
package com.cydanix.member.tt.fragment

/**
 * 拉黑 / 解除拉黑确认回调。
 *
 * <p>根据当前拉黑状态发起相反动作（拉黑 ↔ 解除）。</p>
 */
internal class BlockStateAction(
    private val fragment: TtNoClickMemberInfoFragment,
) : Function0<Unit> {

    override fun invoke() {
        // A missing relation or a missing flag counts as not blocked, so the request is "block".
        val action = if (fragment.mMemberRelation?.is_black ?: false) "cancel" else "block"
        fragment.mInfoViewModel?.requestAction(action, fragment.mMemberId)
    }
}
