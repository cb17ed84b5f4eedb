/*
 * Reacts to onNoDoubleClick in the member dialog by closing it and opening the add-playmate dialog
 * for the same member, passing the relation's free flag and both gold prices.
 */
package com.cydanix.dranolor.dranolor_api.dialog

import android.view.View
import app.live.cpgift.NavManager
import com.cydanix.core.common.data.member.Member
import com.cydanix.core.common.data.member.MemberPlaymateRelation
import com.daltavia.core.common.listeners.NoDoubleClickListener

class CydaNixButtonClickListener(
    private val dialog: PublicLiveMemberDialog,
    private val member: Member,
    private val relation: MemberPlaymateRelation?,
) : NoDoubleClickListener() {

    override fun onNoDoubleClick(view: View) {
        dialog.dismissAllowingStateLoss()
        // With a null relation the free flag is false and both prices are null.
        NavManager.instance.showDialog(
            PublicLiveAddPlaymateDialog.Companion.create(
                member,
                null,
                relation?.isFree() == true,
                relation?.original_gold_pay_pm,
                relation?.discount_gold_pay_pm,
            )
        )
    }
}
