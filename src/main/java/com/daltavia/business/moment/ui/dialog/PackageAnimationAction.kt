/*
 * Runs the fragment's animateViewToPackage on the page layout, handing it a HideViewsAction and a
 * ShowGiftCountAction built from the same switch flag and gift.
 */
package com.daltavia.business.moment.ui.dialog

import com.daltavia.business.moment.bean.RegisterGiftBean

class PackageAnimationAction(
    private val fragment: LoginGuideStepPageFragment,
    private val switchOn: Boolean,
    private val gift: RegisterGiftBean?,
) : () -> Unit {
    override fun invoke() {
        fragment.animateViewToPackage(
            fragment.mBinding?.pageLayout,
            HideViewsAction(fragment, switchOn),
            ShowGiftCountAction(fragment, switchOn, gift)
        )
    }
}
