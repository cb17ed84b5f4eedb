/*
 * Sets up a DialogController to confirm withdrawing the given bean: the subtitle names its
 * money_name, and confirm calls withDraw and then reports a guide step.
 */
package com.quararo.game.game_redpackage.ui

import com.cydanix.feature.common.bean.bean.GameRedPackageWithdrawBean
import com.daltavia.core.uikit.component.DialogController
import app.garden.anim.GardenGuideTracker

/**
 * 显示提现确认弹窗。
 * 作用：展示可提现金额与提现按钮，允许用户触发提现（并上报引导步骤）或取消。
 */
class WithdrawDialog(private val bean: GameRedPackageWithdrawBean?, private val fragment: MyRedPackageFragment) :
    (DialogController) -> Unit {
    override fun invoke(hintDialog: DialogController) {
        showWithdrawDialog(hintDialog)
    }

    fun showWithdrawDialog(hintDialog: DialogController) {
        hintDialog.setSubtitle("确认提现" + bean?.money_name)
        // Each confirm click calls withDraw with the bean first and only then reports guide step
        // "4-7".
        hintDialog.positiveButton("确认", listener = {
            fragment.mViewModel.withDraw(bean)
            GardenGuideTracker.reportGuideStep("4-7")
        })
        hintDialog.negativeButton("取消", listener = NoOpAction)
    }

    /**
     * Inside this class, NoOpAction refers to this nested object, not to the package-level object
     * of the same name.
     */
    object NoOpAction : () -> Unit {
        override fun invoke() {
            // do nothing
        }
    }
}
