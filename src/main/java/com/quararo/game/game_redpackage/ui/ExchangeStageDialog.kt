/*
 * Fills a DialogController with an exchange prompt: the fragment's view model supplies the
 * subtitle amount, and the confirm button calls exchangePackage2Coin with the current stage id.
 */
package com.quararo.game.game_redpackage.ui

import com.daltavia.core.uikit.component.DialogController

/**
 * 显示兑换金币弹窗。
 * 作用：设置弹窗的提示文案与按钮文本，并在用户点击确定时调用 ViewModel 执行兑换，取消按钮不做任何操作。
 */
class ExchangeStageDialog(private val fragment: MyRedPackageFragment) : (DialogController) -> Unit {
    override fun invoke(hintDialog: DialogController) {
        showExchangeDialog(hintDialog)
    }

    fun showExchangeDialog(hintDialog: DialogController) {
        // The amount is read once, at setup; a null packageInfo or stage shows 0.
        hintDialog.setSubtitle(
            "确认兑换${
                (fragment.mViewModel.packageInfo.value)?.fixed_invite_stage?.exchange_rose ?: 0
            }金币"
        )
        // The lambda reads stage_id only when clicked, not at setup; if the stage is null, 0 is
        // sent.
        hintDialog.positiveButton(
            "确认",
            listener = {
                fragment.mViewModel.exchangePackage2Coin(
                    fragment.mViewModel.packageInfo.value?.fixed_invite_stage?.stage_id ?: 0
                )
            },
        )
        hintDialog.negativeButton("取消", listener = NoOpAction)
    }

    object NoOpAction : () -> Unit {
        override fun invoke() {
            // do nothing
        }
    }
}
