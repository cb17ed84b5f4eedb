package com.cydanix.member.tt.fragment

import com.cydanix.member.info.bean.ErrorInfo
import com.daltavia.core.uikit.component.hintDialog
import app.live.cpgift.Navigator

internal object ErrorInfoHandler : (ErrorInfo) -> Unit {
    override fun invoke(errorInfo: ErrorInfo) {
        // Only code 17000 shows the full-friends dialog; other codes are ignored here.
        if (errorInfo.code == 17000) {
            hintDialog(
                block = FullFriendsDialogBuilder(errorInfo)
            ).also { Navigator.show(it) }
        }
    }
}
