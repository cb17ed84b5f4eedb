package com.cydanix.member.tt.fragment

import com.daltavia.core.uikit.component.DialogController

/**
 * 拉黑 / 解除拉黑 二次确认对话框构造器。
 *
 * <p>根据当前是否已拉黑动态设置标题。</p>
 *
 * @param fragment 宿主 Fragment，用于读取当前关系并回调操作
 */
internal class BlockConfirmDialog(
    private val fragment: TtNoClickMemberInfoFragment,
) : Function1<DialogController, Unit> {

    override fun invoke(dialog: DialogController) {
        // A missing relation counts as not blocked, so the title offers blocking. BlockStateAction
        // re-reads the state on confirm.
        val isBlack = fragment.mMemberRelation?.is_black ?: false
        val title = if (isBlack) "确定把对方移出黑名单？" else "确定要拉黑该用户？"
        dialog.setTitle(title)
        dialog.positiveButton("确定", action = BlockStateAction(fragment))
        dialog.negativeButton("取消", action = NoOpAction)
    }
}
