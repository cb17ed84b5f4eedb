/*
 * Shows the location_failed resource toast; a stateless object, so every caller shares it.
 */
package com.daltavia.business.moment.publish.ui.publish

import app.coroutine2.Globals.ToastUtils
import app.generated.StyleResourceIds

/**
 * 定位失败 toast。
 */
internal object LocationFailToast : () -> Unit {

    override fun invoke() {
        ToastUtils.showResToast(StyleResourceIds.location_failed)
    }
}
