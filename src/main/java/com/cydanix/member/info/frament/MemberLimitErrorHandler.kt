/*
 * Handles an error by checking its code. Only code 17000 builds a hint dialog through
 * HintDialogBuilder and passes it to NavManager for display; any other code is dropped with no
 * feedback.
 */
package com.cydanix.member.info.frament

import com.cydanix.member.info.bean.ErrorInfo
import com.daltavia.core.uikit.component.hintDialog
import kotlin.jvm.internal.Lambda
import app.live.cpgift.NavManager

internal object MemberLimitErrorHandler : Lambda<Unit>(1), Function1<ErrorInfo, Unit> {
    override fun invoke(it: ErrorInfo) {
        // 17000: no free close-friend slots left
        if (it.code == 17000) {
            val dialog = hintDialog(init = HintDialogBuilder(it))
            NavManager.showDialog(dialog)
        }
    }
}
