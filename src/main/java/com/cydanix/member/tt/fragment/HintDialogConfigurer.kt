/*
 * Configures a cancelable dialog for a full close-friend list, with the error's message as
 * subtitle and a single button that opens the error's URL through OpenWebUrlAction.
 */
package com.cydanix.member.tt.fragment

import com.cydanix.member.info.bean.ErrorInfo
import com.daltavia.core.uikit.component.DialogController

class HintDialogConfigurer(val info: ErrorInfo) : (DialogController) -> Unit {

    fun configureHintDialog(dialog: DialogController) {
        dialog.setTitle("密友人数已满")
        dialog.setSubtitle(info.msg)
        dialog.setCancelable(true)
        dialog.singleButton("扩充密友位", OpenWebUrlAction(info))
    }

    override fun invoke(dialog: DialogController) {
        configureHintDialog(dialog)
    }
}
