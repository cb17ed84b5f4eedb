/*
 * Shows the resultToast string resource as a toast; a stateless object shared by all callers.
 */
package com.daltavia.business.moment.publish.ui.publish

import app.coroutine2.Globals.ToastUtils
import app.generated.StyleResourceIds

/**
 * 弹资源文案 toast。
 */
internal object ResultToast : () -> Unit {

    override fun invoke() {
        ToastUtils.showResToast(StyleResourceIds.resultToast)
    }
}
