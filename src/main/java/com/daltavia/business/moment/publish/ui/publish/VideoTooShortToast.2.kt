/*
 * Shows a fixed centered toast asking the user to pick a longer video.
 */
package com.daltavia.business.moment.publish.ui.publish

import app.coroutine2.Globals.ToastUtils

/**
 * 视频过短时弹 toast。
 */
internal object VideoTooShortToast : () -> Unit {

    override fun invoke() {
        ToastUtils.showToastCentered("视频太短，请重新选择视频")
    }
}
