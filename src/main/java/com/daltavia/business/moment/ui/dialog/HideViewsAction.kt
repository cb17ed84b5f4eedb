/*
 * Hides the effect, name and count views while keeping their layout space. The hint and
 * description become INVISIBLE when the switch is on, or GONE when it is off, which releases their
 * space.
 */
package com.daltavia.business.moment.ui.dialog

import android.view.View

class HideViewsAction(
    private val fragment: LoginGuideStepPageFragment,
    private val switchOn: Boolean,
) : () -> Unit {
    override fun invoke() {
        fragment.mBinding?.rightSvgView?.visibility = View.INVISIBLE
        fragment.mBinding?.actionText?.visibility = View.INVISIBLE
        fragment.mBinding?.timeText?.visibility = View.INVISIBLE
        val textVisibility = if (switchOn) View.INVISIBLE else View.GONE
        fragment.mBinding?.hintText?.visibility = textVisibility
        fragment.mBinding?.descText?.visibility = textVisibility
    }
}
