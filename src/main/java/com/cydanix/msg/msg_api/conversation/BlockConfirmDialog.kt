/*
 * Fills the block confirmation dialog. It picks an unblock or a block title from the current
 * blacklist state, so it handles both directions.
 */
package com.cydanix.msg.msg_api.conversation

import com.daltavia.core.uikit.component.DialogController

internal class BlockConfirmDialog(
    private val fragment: ConversationFragment
) : Function1<DialogController, Unit> {

    override fun invoke(dialog: DialogController) {
        dialog.apply {
            setTitle(
                if (fragment.currentRelation?.is_black == true) {
                    "确定把对方移出黑名单？"
                } else {
                    "确定要拉黑该用户？"
                }
            )
            // Confirm runs BlockActionRunner, which reads the relation again, so its action
            // matches this title only if the state is unchanged in the meantime.
            positiveButton("确定", BlockActionRunner(fragment))
            negativeButton("取消", BlockDialogCancelAction)
        }
    }
}
