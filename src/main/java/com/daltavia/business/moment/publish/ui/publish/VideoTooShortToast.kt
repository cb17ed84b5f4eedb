/*
 * Shared stateless callback that shows a centered toast saying the chosen video is too short and
 * should be chosen again.
 */
package com.daltavia.business.moment.publish.ui.publish

import app.coroutine2.Globals.ToastUtils

/**
 * 提示所选视频过短
 */
class VideoTooShortToast : () -> Unit {
    override fun invoke() {
        showToast()
    }

    fun showToast() {
        ToastUtils.showToastCentered("视频太短，请重新选择视频")
    }

    companion object {
        @JvmField
        val instance: VideoTooShortToast = VideoTooShortToast()
    }
}
