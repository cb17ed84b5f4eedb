/*
 * Fills in a dialog controller from an error. The error's message becomes the subtitle and the
 * dialog can be cancelled. Its single button runs OpenWebViewAction with the same error.
 */
package com.cydanix.member.info.frament

import com.cydanix.member.info.bean.ErrorInfo
import com.daltavia.core.uikit.component.DialogController
import kotlin.jvm.internal.Lambda

internal class HintDialogBuilder(private val info: ErrorInfo) : Lambda<Unit>(1), Function1<DialogController, Unit> {
    override fun invoke(it: DialogController) {
        it.setTitle("密友人数已满")
        it.setSubtitle(info.msg)
        it.setCancelable(true)
        it.singleButton("扩充密友位", OpenWebViewAction(info))
    }
}
