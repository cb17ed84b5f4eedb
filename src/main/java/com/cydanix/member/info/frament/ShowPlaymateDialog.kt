/*
 * Opens the playmate bind dialog through the router, passing the target member, the original and
 * discount prices from the relation, and a free flag of true.
 */
package com.cydanix.member.info.frament

import com.cydanix.core.common.data.member.MemberPlaymateRelation
import callback.RouterCallback
import app.router.Router2

class ShowPlaymateDialog(
    private val fragment: NoClickMemberInfoFragment
) : (Boolean, MemberPlaymateRelation?) -> Unit {

    /**
     * hasRelation is never read, so a failed lookup (false, null) still opens the dialog.
     */
    override fun invoke(
        hasRelation: Boolean,
        info: MemberPlaymateRelation?
    ) {
        // Both prices are null when info is null; the button refresh is attached only if the
        // target is a RouterCallback.
        val target = Router2.build("/bind/playmate/dialog")
            .addParameter("target_member", fragment.mTargetMember)
            .addParameter("original_price", info?.original_gold_pay_pm)
            .addParameter("discount_price", info?.discount_gold_pay_pm)
            .addParameter("is_free", true)
            .execute()
        (target as? RouterCallback<Boolean>)?.setOnResult(RefreshRelationButtonAfterPlaymateDialog(fragment))
    }
}
