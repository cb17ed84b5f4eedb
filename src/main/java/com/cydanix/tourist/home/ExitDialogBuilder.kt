/*
 * Fills a DialogController with the exit prompt's title and two buttons. Each button and the
 * dismiss listener gets a handler that shares the fragment's isShowingExitDialog flag.
 */
package com.cydanix.tourist.home

import com.daltavia.core.uikit.component.DialogController

class ExitDialogBuilder2(
    private val fragment: TouristMainFragment
) : (DialogController) -> Unit {
    /**
     * The stay, leave and dismiss handlers each reset isShowingExitDialog, so the flag is cleared
     * whichever way the dialog closes.
     */
    override fun invoke(hintDialog: DialogController) {
        hintDialog.setTitle("确定要走了嘛？")
        hintDialog.positiveButton("我再看看", ExitDialogStayHandler(fragment))
        hintDialog.negativeButton("狠心离开", ExitDialogLeaveHandler(fragment))
        hintDialog.setOnDismissListener(ExitDialogDismissHandler(fragment))
    }
}
