/*
 * Uploads the moment only when mImagePath holds a path. A nullish path hides the progress view and
 * shows a centered save-failure toast instead, and upLoadMoment is not called.
 */
package com.daltavia.business.moment.publish.ui.publish

import com.daltavia.business.moment.publish.databinding.FragmentShotPublishBinding
import app.text.isNullish
import app.coroutine2.Globals.ToastUtils

internal class UploadMomentOrWarnAction(
    private val fragment: NewPublishFragment,
) : () -> Unit {
    override fun invoke() {
        if (fragment.mImagePath.isNullish()) {
            (fragment.mBinding as? FragmentShotPublishBinding)?.progressView?.hide()
            ToastUtils.showToastCentered("保存图片失败,请重试")
            return
        }

        fragment.upLoadMoment()
    }
}
