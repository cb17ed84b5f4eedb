/*
 * Runs the withdraw pre-check for the bean's stage and reacts to its result by showing a
 * confirmation dialog, a toast, or an optional toast followed by a tip popup. The view model's
 * check suspends, so this must be called from a coroutine.
 */
package com.quararo.game.game_redpackage.ui

import app.coroutine2.Globals.ToastUtils
import app.live.cpgift.NavManager
import com.quararo.game.game_redpackage.ui.dialog.WithdrawHandHoldTipDialog
import com.quararo.game.game_redpackage.vm.MyRedPackageViewModel
import com.cydanix.feature.common.bean.bean.GameRedPackageWithdrawBean
import com.daltavia.core.uikit.component.hintDialog

suspend fun withdrawCoroutine(fragment: MyRedPackageFragment, bean: GameRedPackageWithdrawBean?) {
    // A null bean is checked as stage 0, and any result type not matched below is silently
    // ignored.
    when (val result =
        fragment.mViewModel.checkWithdrawBeforeRequest(bean?.stage_id ?: 0)) {
        is MyRedPackageViewModel.WithdrawCheckResult.Allowed -> {
            // 弹出确认弹窗
            NavManager.instance.showDialog(
                hintDialog(
                    init = WithdrawDialog(bean, fragment)
                )
            )
        }

        is MyRedPackageViewModel.WithdrawCheckResult.ShowToast -> {
            // 弹出 Toast
            ToastUtils.showToast(result.message)
        }

        is MyRedPackageViewModel.WithdrawCheckResult.ShowPopup -> {
            // 有提示文案时先 Toast，再弹出提示弹窗
            if (!result.toast.isNullOrEmpty()) {
                ToastUtils.showToast(result.toast)
            }
            val popupDialog = WithdrawHandHoldTipDialog().apply {
                bindData(result.content)
            }
            // The popup is shown even when there was no toast text.
            NavManager.instance.showDialog(popupDialog)

        }

        else -> {}
    }
}
