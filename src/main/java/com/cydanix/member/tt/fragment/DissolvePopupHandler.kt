/*
 * Chooses which confirmation the user sees before a relation is removed, based on the popup
 * result. When the result asks for a popup, it shows the paid breakup-gift dialog. Otherwise it
 * shows the free unbind confirmation through NavManager.
 */
package com.cydanix.member.tt.fragment

import com.cydanix.member.info.bean.FriendDissolvePopupResult
import com.daltavia.core.uikit.component.HintDialogFactory
import app.live.cpgift.NavManager

/**
 * 解除关系前置弹窗处理。
 *
 * <p>需要分手礼弹窗时弹出分手礼确认框，否则弹出普通的解除关系确认框。</p>
 *
 * @param relationName 关系名称
 * @param fragment 宿主 Fragment，用于拉起二次确认弹窗
 * @param type 关系类型
 */
internal class DissolvePopupHandler(
    private val relationName: String,
    private val fragment: TtNoClickMemberInfoFragment,
    private val type: Int,
) : Function1<FriendDissolvePopupResult?, Unit> {

    override fun invoke(result: FriendDissolvePopupResult?) {
        // A null result is handled like need_popup being false, so the free confirmation is shown.
        if (result != null && result.need_popup) {
            HintDialogFactory.createCommonDialog(
                BreakupFeeDialog(relationName, result, fragment, type)
            )
        } else {
            val dialog = HintDialogFactory.createTextHintDialog(
                init = UnbindConfirmDialog(relationName, fragment, type)
            )
            // Only the text-hint dialog is handed to NavManager in this method.
            NavManager.showDialog(dialog)
        }
    }
}
