/*
 * Fills in the paid breakup-gift confirmation dialog that DissolvePopupHandler creates. Its title
 * and texts come from the relation name and the gift price in the popup result. Its two outcomes
 * both remove the relation: one sends the breakup gift, and the other only files a request that
 * the other side must agree to.
 */
package com.cydanix.member.tt.fragment

import com.cydanix.member.info.bean.FriendDissolvePopupResult
import com.daltavia.core.uikit.component.UiKitDialogCallbacks

/**
 * 收费分手礼确认对话框 (UiKitDialogCallbacks)。
 *
 * <p>配置分手礼确认弹窗的标题、按钮与回调。</p>
 *
 * @param relationName 关系名称
 * @param result 解除关系弹窗信息
 * @param fragment 宿主 Fragment，用于操作关系
 * @param type 关系类型
 */
internal class BreakupFeeDialog(
    private val relationName: String,
    private val result: FriendDissolvePopupResult,
    private val fragment: TtNoClickMemberInfoFragment,
    private val type: Int,
) : Function1<UiKitDialogCallbacks, Unit> {

    override fun invoke(dialog: UiKitDialogCallbacks) {
        dialog.setTitle("解除$relationName")
        dialog.setPositiveText("发起解除申请后需要对方同意才可以完成解除，送出分手礼可以立即解除关系哦")
        // The gift price is read from the popup result and appears in the negative button's label.
        dialog.setNegativeText("分手礼（${result.bye_gift_price}金币）")
        dialog.setSingleText("申请解除")
        // The gift-sending removal is set as the dismiss listener.
        dialog.setOnDismissListener(PaidUnfriendRequest(fragment, type, relationName))
        // The single button starts the free removal request.
        dialog.setOnSingleListener(UnfriendRequestNoFee(fragment, type, relationName))
    }
}
