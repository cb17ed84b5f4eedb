/*
 * Fills a dialog controller with the CP application prompt, putting keepsakeName into the
 * subtitle; only confirming sends the application, passing route, requestType and callback along.
 */
package com.cydanix.keepsake

import callback.RouterCallback
import com.daltavia.core.uikit.component.DialogController
import route2.Route2

/**
 * 配置 CP 申请提示对话框：确认时调用 sendApplyRelation()，取消时什么都不做。
 */
class CPApplyHintDialog(
    val keepsakeName: String,
    val route: Route2,
    val requestType: Int,
    val callback: RouterCallback<Boolean>
) : Function1<DialogController, Unit> {

    override fun invoke(hintDialog: DialogController) {
        hintDialog.setTitle("CP申请")
        hintDialog.setSubtitle("送出${keepsakeName}信物后，对方同意你们将成为CP")
        hintDialog.positiveButton("确认") {
            KeepsakeModule.sendApplyRelation(route, requestType, callback)
        }
        // Cancelling leaves the callback untouched, so it receives no value.
        hintDialog.negativeButton("取消") { }
    }
}
