/*
 * Sets up a DialogController as a withdrawal prompt for a fixed amount, with confirm calling the
 * view model's withDraw and cancel doing nothing.
 */
package com.quararo.game.game_redpackage.ui

import com.cydanix.MoneyFormatter
import com.daltavia.core.uikit.component.DialogController

/**
 * 显示提现确认弹窗。
 * 作用：展示提现金额；确认时调用 ViewModel 执行提现，取消按钮不做任何操作。
 */
class WithdrawConfirmDialog(private val amount: Long, private val fragment: MyRedPackageFragment) :
    (DialogController) -> Unit {
    override fun invoke(hintDialog: DialogController) {
        showWithdrawConfirmDialog(hintDialog)
    }

    fun showWithdrawConfirmDialog(hintDialog: DialogController) {
        // The amount passed to the constructor is used only for this text.
        hintDialog.setSubtitle("确认提现${MoneyFormatter.format(amount)}")
        // On confirm, fixed_invite_stage is read from packageInfo at click time and passed to
        // withDraw, possibly null; amount is not sent.
        hintDialog.positiveButton(
            text = "确认",
            listener = {
                fragment.mViewModel.withDraw(fragment.mViewModel.packageInfo.value?.fixed_invite_stage)
            })
        hintDialog.negativeButton("取消", listener = NoOpAction)
    }

    /**
     * Inside this class, NoOpAction refers to this nested object, not to the top-level one in the
     * same package.
     */
    object NoOpAction : () -> Unit {
        override fun invoke() {
            // do nothing
        }
    }
}
