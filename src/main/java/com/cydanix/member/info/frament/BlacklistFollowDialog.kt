/*
 * Fills a dialog warning that following a blocked user also unblocks them; only the confirm button
 * runs the given callback, and cancel does nothing.
 */
package com.cydanix.member.info.frament

import com.daltavia.core.uikit.component.DialogController

// 黑名单关注提示弹窗
class BlacklistFollowDialog(
    private val callback: () -> Unit
) : (DialogController) -> Unit {
    override fun invoke(dialog: DialogController) {
        dialog.setTitle("您已将对方拉黑。关注对方后会自动解除黑名单，确认关注该用户？")
        dialog.positiveButton("确定", InvokeCallbackAction(callback))
        dialog.negativeButton("取消", NoOpAction)
    }
}
