/*
 * Failure callback for the gift request: whatever the call or error, including a null throwable,
 * it sends the fragment straight to step FOUR and skips the gift display.
 */
package com.daltavia.business.moment.ui.dialog

import com.daltavia.business.moment.bean.RegisterGiftBean
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

class GiftLoadFailureCallback(
    private val fragment: LoginGuideStepPageFragment,
) : (ApiCall<ResponseBaseBean<RegisterGiftBean>>, Throwable?) -> Unit {
    override fun invoke(call: ApiCall<ResponseBaseBean<RegisterGiftBean>>, e: Throwable?) {
        fragment.setStep(LoginGuideStepPageFragment.Step.FOUR)
    }
}
