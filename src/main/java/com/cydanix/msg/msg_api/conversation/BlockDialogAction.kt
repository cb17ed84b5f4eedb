/*
 * Sets the dialog's title and two buttons; confirming runs FollowUserAction, which calls the
 * fragment's requestFollow.
 */
package com.cydanix.msg.msg_api.conversation

import com.daltavia.core.uikit.component.DialogController

/**
 * Fills the hint dialog shown when following a blocked user.
 */
internal class BlockDialogAction(private val fragment: ConversationFragment) :
    Function1<DialogController, Unit> {
    override fun invoke(dialog: DialogController) {
        showBlockDialog(dialog)
    }

    private fun showBlockDialog(hintDialog: DialogController) {
        hintDialog.setTitle("您已将对方拉黑。关注对方后会自动解除黑名单，确认关注该用户？")
        hintDialog.positiveButton("确定", FollowUserAction(fragment))
        // Cancel gets the shared no-op, so choosing it sends no follow request.
        hintDialog.negativeButton("取消", EmptyInvokeAction)
    }
}
