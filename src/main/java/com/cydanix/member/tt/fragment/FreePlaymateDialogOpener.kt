/*
 * Callback for a playmate relation lookup that opens the playmate bind dialog with the relation's
 * original and discount prices and its free flag; a dialog result re-initialises the relation
 * button.
 */
package com.cydanix.member.tt.fragment

import com.cydanix.core.common.data.member.MemberPlaymateRelation
import callback.RouterCallback as ResultCallbackHolder
import app.router.Router2

internal class FreePlaymateDialogOpener(
    private val fragment: TtNoClickMemberInfoFragment,
) : Function2<Boolean, MemberPlaymateRelation?, Unit> {
    override fun invoke(success: Boolean, relation: MemberPlaymateRelation?) {
        openPlaymateDialog(success, relation)
    }

    private fun openPlaymateDialog(success: Boolean, relation: MemberPlaymateRelation?) {
        // A null relation counts as not free, and both prices are then passed as null.
        val isFree = relation?.isFree() ?: false
        (Router2.build3("/bind/playmate/dialog")
            .addParameter("target_member", fragment.mTargetMember)
            .addParameter("original_price", relation?.original_gold_pay_pm)
            .addParameter("discount_price", relation?.discount_gold_pay_pm)
            .addParameter("is_free", isFree)
            .execute() as? ResultCallbackHolder<Boolean>)
            ?.setOnResult(FreeRelationButtonRefresher(fragment))
    }
}
