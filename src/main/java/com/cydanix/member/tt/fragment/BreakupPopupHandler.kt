/*
 * Picks a dialog for a nullable dissolve-popup result. When the result asks for a popup, it builds
 * a common dialog that offers the breakup gift, priced from bye_gift_price. Otherwise it builds a
 * text hint dialog from RelieveConfirmDialog and shows it through NavManager. Instances serve as
 * one-argument functions, so invoke is the only entry point.
 */
package com.cydanix.member.tt.fragment

import com.cydanix.member.info.bean.FriendDissolvePopupResult
import com.daltavia.core.uikit.component.HintDialogFactory
import app.live.cpgift.NavManager

/**
 * Shows the dissolve dialog for a relation, with the breakup gift option when the popup result asks for it.
 */
class BreakupPopupHandler(
    private val tag: String,
    private val fragment: TtMemberInfoFragment,
    private val requestCode: Int
) : Function1<FriendDissolvePopupResult?, Unit> {

    override fun invoke(popupResult: FriendDissolvePopupResult?) {
        handlePopupResult(popupResult)
    }

    private fun handlePopupResult(popupResult: FriendDissolvePopupResult?) {
        // A null result, or a need_popup of null or false, takes the plain confirmation branch.
        // Only an explicit true lets popupResult be smart-cast as non-null inside this branch.
        if (popupResult?.need_popup == true) {
            HintDialogFactory.createCommonDialog {
                setTitle("解除$tag")
                setPositiveText("发起解除申请后需要对方同意才可以完成解除，送出分手礼可以立即解除关系哦")
                setSubtitle("分手礼（${popupResult.bye_gift_price}金币）")
                setSingleText("申请解除")
                setOnDismissListener(AdultCheckedSubmitAction(fragment, requestCode, tag))
                setOnSingleListener(SubmitRemovalRequest(fragment, requestCode, tag))
            }
        } else {
            val dialog = HintDialogFactory.createTextHintDialog(init = RelieveConfirmDialog(tag, fragment, requestCode))
            NavManager.showDialog(dialog)
        }
    }
}
