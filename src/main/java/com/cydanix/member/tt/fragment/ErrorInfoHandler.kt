package com.cydanix.member.tt.fragment

import com.cydanix.member.info.bean.ErrorInfo
import com.daltavia.core.uikit.component.hintDialog
import app.live.cpgift.NavManager

/** Error code 17000 means the close-friend slots are full; a dialog offers to expand them. */
object ErrorInfoHandler : (ErrorInfo) -> Unit {
    fun handleErrorInfo(info: ErrorInfo) {
        // Any other code is ignored silently; no dialog or toast is shown.
        if(info.code == 17000) {
            NavManager.instance.showDialog(
                hintDialog(
                    init = HintDialogConfigurer(info)
                ))
        }
    }

    override fun invoke(info: ErrorInfo) {
        handleErrorInfo(info)
    }
}
