/*
 * Callback for a playmate relation lookup that opens the playmate bind dialog with the relation's
 * original and discount prices, or nulls when the relation is null.
 */
package com.cydanix.member.tt.fragment

import com.cydanix.core.common.data.member.MemberPlaymateRelation
import callback.RouterCallback as ResultCallbackHolder
import app.router.Router2

/**
 * 业务说明：打开陪玩绑定弹窗，is_free 固定传 true。
 */
internal class PlaymateDialogOpener(
    private val fragment: TtNoClickMemberInfoFragment,
) : Function2<Boolean, MemberPlaymateRelation?, Unit> {
    override fun invoke(success: Boolean, relation: MemberPlaymateRelation?) {
        openPlaymateDialog(success, relation)
    }

    /**
     * The success flag is unused, so the dialog opens even when false is passed; a returned result
     * holder gets PlaymateRelationButtonRefresher.
     */
    private fun openPlaymateDialog(success: Boolean, relation: MemberPlaymateRelation?) {
        (Router2.build3("/bind/playmate/dialog")
            .addParameter("target_member", fragment.mTargetMember)
            .addParameter("original_price", relation?.original_gold_pay_pm)
            .addParameter("discount_price", relation?.discount_gold_pay_pm)
            .addParameter("is_free", true)
            .execute() as? ResultCallbackHolder<Boolean>)
            ?.setOnResult(PlaymateRelationButtonRefresher(fragment))
    }
}
