/*
 * Receives a gift, possibly null, and opens the CP bind dialog for the fragment's target member
 * with is_free set to false.
 */
package com.cydanix.member.tt.fragment

import com.cydanix.core.common.data.gift.Gift
import callback.RouterCallback as ResultCallbackHolder
import app.router.Router2

internal class CpGiftDialogOpener(
    private val fragment: TtNoClickMemberInfoFragment,
) : Function1<Gift?, Unit> {
    override fun invoke(gift: Gift?) {
        openCpGiftDialog(gift)
    }

    /**
     * If execute() does not return a ResultCallbackHolder, the safe cast yields null and no
     * relation-button refresh is registered.
     */
    private fun openCpGiftDialog(gift: Gift?) {
        (Router2.build3("/bind/cp/dialog")
            .addParameter("target_member", fragment.mTargetMember)
            .addParameter("gift_info", gift)
            .addParameter("is_free", false)
            .execute() as? ResultCallbackHolder<Boolean>)
            ?.setOnResult(RelationButtonRefresher(fragment))
    }
}
