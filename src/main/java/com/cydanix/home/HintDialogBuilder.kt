/*
 * Sets up the exit confirmation dialog, wiring its stay and leave buttons and its dismiss callback
 * to actions bound to the same MainFragment.
 */
package com.cydanix.home

import com.daltavia.core.uikit.component.DialogController

/**
 * 提示弹窗构建
 */
class HintDialogBuilder(private val fragment: MainFragment) : (DialogController) -> Unit {
    override fun invoke(hintDialog: DialogController) {
        hintDialog.title("确定要走了嘛？")
        hintDialog.positiveButton("我再看看", ResetExitDialogAction(fragment))
        hintDialog.negativeButton("狠心离开", ExitOnBackAction(fragment))
        hintDialog.onDismiss(ClearExitDialogFlagAction(fragment))
    }
}
