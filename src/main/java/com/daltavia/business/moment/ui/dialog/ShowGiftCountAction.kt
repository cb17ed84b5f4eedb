/*
 * Reveals the submit text with a count: "2" when the switch is on, otherwise the gift's num, or
 * "0" for a null gift or num. Step FOUR follows 200 ms later.
 */
package com.daltavia.business.moment.ui.dialog

import android.view.View
import app.scheduling.MainDispatcher
import com.daltavia.business.moment.bean.RegisterGiftBean

class ShowGiftCountAction(
    private val fragment: LoginGuideStepPageFragment,
    private val switchOn: Boolean,
    private val gift: RegisterGiftBean?,
) : () -> Unit {
    override fun invoke() {
        fragment.mBinding?.submitText?.visibility = View.VISIBLE
        fragment.mBinding?.submitText?.text = if (switchOn) "2" else "${gift?.num ?: 0}"
        MainDispatcher.postDelayed(200, SetStepFourAction(fragment))
    }
}
