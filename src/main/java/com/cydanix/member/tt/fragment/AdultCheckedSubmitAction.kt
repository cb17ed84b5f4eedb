/*
 * Minor-gated relation removal: if the session member is flagged young, a toast is shown and
 * nothing is sent; otherwise the view model is asked to remove the relation with withByebyeGift
 * set to true.
 */
package com.cydanix.member.tt.fragment

import session.UserSession
import app.coroutine2.Globals.ToastUtils

class AdultCheckedSubmitAction(val fragment: TtMemberInfoFragment, val relationType: Int, val relationName: String): Function0<Unit> {
    override fun invoke() {

        // A null is_young counts as not young, so the removal proceeds.
        if(UserSession.getMember().is_young == true) {
            ToastUtils.show("未成年人不允许使用此功能")
        } else {
            // Nothing is sent when the target member, its id or the view model is null.
            fragment.mTargetMember?.id?.also {
                fragment.mInfoViewModel?.removeRelation(
                    action = 4,
                    targetId = it,
                    type = relationType,
                    typeDesc = relationName,
                    withByebyeGift = true,
                )
            }
        }
    }
}
