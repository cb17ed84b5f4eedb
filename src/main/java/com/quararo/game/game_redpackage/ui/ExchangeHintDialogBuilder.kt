/*
 * Fills a hint dialog with the coin amount to confirm, a confirm button that runs
 * ConfirmWithdrawAction for the same bean, and a cancel button that does nothing.
 */
package com.quararo.game.game_redpackage.ui

import com.cydanix.feature.common.bean.bean.GameRedPackageWithdrawBean
import com.daltavia.core.uikit.component.DialogController

/**
 * 兑换提示对话框内容构建器
 */
class ExchangeHintDialogBuilder(
    private val bean: GameRedPackageWithdrawBean?,
    private val fragment: MyRedPackageFragment
) : (DialogController) -> Unit {
    override fun invoke(hintDialog: DialogController) {
        // A null bean shows an amount of 0.
        hintDialog.setSubtitle("确认兑换${bean?.exchange_rose ?: 0L}金币")
        hintDialog.positiveButton(
            "确认",
            ConfirmWithdrawAction(fragment, bean)
        )
        hintDialog.negativeButton("取消", CancelAction)
    }
}
