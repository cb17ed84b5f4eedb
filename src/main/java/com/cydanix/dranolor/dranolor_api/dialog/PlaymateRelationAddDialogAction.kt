/*
 * Callback for a playmate relation request that opens PublicLiveAddPlaymateDialog for the dialog's
 * member, passing the relation's gold prices.
 */
package com.cydanix.dranolor.dranolor_api.dialog

import com.cydanix.core.common.data.member.MemberPlaymateRelation
import app.live.cpgift.NavManager

/**
 * 拍友关系请求的回调：请求成功时打开添加拍友弹窗
 *
 * @param dialog ThreeLiveMemberDialog 实例
 */
internal class PlaymateRelationAddDialogAction(private val dialog: ThreeLiveMemberDialog) : (Boolean, MemberPlaymateRelation?) -> Unit {
    override fun invoke(isFreePlaymate: Boolean, relation: MemberPlaymateRelation?) {
        addPlaymateDialog(isFreePlaymate, relation)
    }

    private fun addPlaymateDialog(
        isFreePlaymate: Boolean,
        relation: MemberPlaymateRelation?
    ) {
        // When the Boolean flag is false, nothing is shown.
        if (isFreePlaymate) {
            // The free argument is always true here, whatever the relation says; a null relation
            // gives null prices.
            NavManager.instance.showDialog(
                PublicLiveAddPlaymateDialog.create(
                    dialog.mMemberInfo,
                    null, true, relation?.original_gold_pay_pm, relation?.discount_gold_pay_pm
                )
            )
        }
    }
}
