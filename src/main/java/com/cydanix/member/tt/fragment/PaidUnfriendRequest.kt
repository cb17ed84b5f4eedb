/*
 * Handles the breakup-gift choice. Minors get a centered toast and nothing else happens. Everyone
 * else triggers a relation removal with the gift flag set.
 */
package com.cydanix.member.tt.fragment

import session.UserSession
import app.coroutine2.Globals.ToastUtils

/**
 * 收费分手礼 - 分手礼按钮回调。
 *
 * <p>未成年人不可使用；否则发起带分手礼的解除请求。</p>
 */
internal class PaidUnfriendRequest(
    private val fragment: TtNoClickMemberInfoFragment,
    private val type: Int,
    private val relationName: String,
) : Function0<Unit> {

    override fun invoke() {
        // Only an explicit true blocks the user; a null is_young is let through.
        if (UserSession.getCurrentMember().is_young == true) {
            ToastUtils.showToastCentered("未成年人不允许使用此功能")
            return
        }
        val id = fragment.mTargetMember?.id
        // Without a target member id, the method does nothing.
        if (id != null) {
            fragment.mInfoViewModel?.removeRelation(id, 4, type, relationName, true)
        }
    }
}
