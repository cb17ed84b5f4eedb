/*
 * Shows the complete_operation string resource as a toast each time it is invoked.
 */
package com.daltavia.business.moment.publish.ui.publish

import base.StringIds
import app.coroutine2.Globals.ToastUtils

internal object ShowToastAction : () -> Unit {
    override fun invoke() {
        ToastUtils.showResToast(StringIds.complete_operation)
    }

}
