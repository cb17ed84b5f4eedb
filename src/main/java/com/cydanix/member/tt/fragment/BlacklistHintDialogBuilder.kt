/*
 * Fills a dialog with a prompt saying the user is blacklisted and that following removes the
 * block, with a confirm button and a cancel button.
 */
package com.cydanix.member.tt.fragment

import com.daltavia.core.uikit.component.DialogController

internal class BlacklistHintDialogBuilder(

    private val onConfirm: () -> Unit
) : (DialogController) -> Unit {

    override fun invoke(hint: DialogController) {

        hint.setTitle("您已将对方拉黑。关注对方后会自动解除黑名单，确认关注该用户？")

        // Confirm runs onConfirm only when pressed, while cancel uses the no-op action.
        hint.positiveButton("确定", BlacklistConfirmAction(onConfirm))

        hint.negativeButton(
            "取消",
            BlacklistCancelAction
        )


    }
}
