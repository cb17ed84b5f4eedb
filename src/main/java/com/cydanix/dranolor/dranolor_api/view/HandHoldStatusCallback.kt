/*
 * Applies a relation lookup result to one mic item view. The hand-hold button is shown only when
 * the caller allows it and the item has intimacy_relation 1 with a hand_hold_status other than 3,
 * and its click then opens the apply dialog for this member.
 */
package com.cydanix.dranolor.dranolor_api.view

import com.cydanix.core.common.data.live.DranoLorMember
import com.cydanix.dranolor.dranolor_api.bean.PersonIntimacyRelationItem

/** 查询亲密关系后更新手牵手按钮的展示/状态 */
class HandHoldStatusCallback(
    private val view: PublicLiveMicItemView,
    private val container: PublicLiveThreeMicContainer,
    private val member: DranoLorMember
) : (Boolean, Boolean, PersonIntimacyRelationItem?) -> Unit {

    override fun invoke(
        showHandHoldBtn: Boolean,
        showVisitCardBtn: Boolean,
        item: PersonIntimacyRelationItem?
    ) {
        // A null item or any other relation value hides the button.
        if (showHandHoldBtn && item != null && item.intimacy_relation == 1) {
            if (item.hand_hold_status == 3) {
                view.hideHandHoldButton()
            } else {
                view.showHandHoldButton(item.hand_hold_status)
                // Rebinds the click on each call, so it always targets the current member.
                view.onHandHoldClick = HandHoldApplyAction(container, member)
            }
        } else {
            view.hideHandHoldButton()
        }
    }
}
