/*
 * Opens the CP bind dialog through the router with the fragment's target member and the given
 * gift, marked as not free.
 */
package com.cydanix.member.info.frament

import com.cydanix.core.common.data.gift.Gift
import callback.RouterCallback
import app.router.Router2

class ShowCpBindDialog(
    private val fragment: NoClickMemberInfoFragment
) : (Gift?) -> Unit {

    override fun invoke(gift: Gift?) {
        // If the routed target is not a RouterCallback, the safe cast yields null and no refresh
        // listener is attached.
        val target = Router2.build("/bind/cp/dialog")
            .addParameter("target_member", fragment.mTargetMember)
            .addParameter("gift_info", gift)
            .addParameter("is_free", false)
            .execute()
        (target as? RouterCallback<Boolean>)?.setOnResult(RefreshRelationButtonAfterCpBind(fragment))
    }
}
