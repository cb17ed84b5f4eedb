/*
 * Callback for a playmate relation request that opens PublicLiveAddPlaymateDialog for the dialog's
 * member, taking the free flag and both gold prices from the relation.
 */
package com.cydanix.dranolor.dranolor_api.dialog

import com.cydanix.core.common.data.member.MemberPlaymateRelation
import app.live.cpgift.NavManager

/**
 * 拍友关系请求的回调：请求成功时按关系是否免费打开添加拍友弹窗
 *
 * @param dialog ThreeLiveMemberDialog 实例
 */
internal class FreePlaymateRelationAddDialogAction(private val dialog: ThreeLiveMemberDialog) : (Boolean, MemberPlaymateRelation?) -> Unit {
    override fun invoke(isFreePlaymate: Boolean, relation: MemberPlaymateRelation?) {
        addFreePlaymateDialog(isFreePlaymate, relation)
    }

    private fun addFreePlaymateDialog(
        isFreePlaymate: Boolean,
        relation: MemberPlaymateRelation?
    ) {
        // When the Boolean flag is false, nothing is shown.
        if (isFreePlaymate) {
            // The free argument comes from relation.isFree(), not from isFreePlaymate; a null
            // relation gives false and null prices.
            NavManager.instance.showDialog(
                PublicLiveAddPlaymateDialog.create(
                    dialog.mMemberInfo,
                    null, relation?.isFree() ?: false, relation?.original_gold_pay_pm, relation?.discount_gold_pay_pm
                )
            )
        }
    }
}
