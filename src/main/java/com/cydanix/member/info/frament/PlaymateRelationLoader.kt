/*
 * Fetches the playmate relation for the target member, then opens the bind-playmate dialog route
 * with its prices and free flag. It reloads the fragment's data once the dialog reports success.
 */
package com.cydanix.member.info.frament

import callback.RouterCallback
import com.cydanix.core.common.data.member.MemberPlaymateRelation
import app.router.Router2

internal fun NoClickMemberInfoFragment.loadPlaymateRelation() {
    getPlaymateRelation(mTargetMember?.id) { _: Boolean, relation: MemberPlaymateRelation? ->
        val isFree = relation?.isFree() ?: false
        // A null relation gives null prices and is_free false.
        val result = Router2.build("/bind/playmate/dialog")
            .withParam("target_member", mTargetMember)
            .withParam("original_price", relation?.original_gold_pay_pm)
            .withParam("discount_price", relation?.discount_gold_pay_pm)
            .withParam("is_free", isFree)
            .navigate()
        (result as? RouterCallback<Boolean>)?.setOnResult { success ->
            if (!success) return@setOnResult
            // Reloads only on a true result. Nothing happens if navigate returns something other
            // than a RouterCallback.
            requestData()
        }
    }
}
