/*
 * Result callback for the gift request that ignores both the call and the possibly null ApiResult
 * and always sets the fragment to step FOUR.
 */
package com.daltavia.business.moment.ui.dialog

import com.daltavia.business.moment.bean.RegisterGiftBean
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

class StepFourResultCallback(
    private val fragment: LoginGuideStepPageFragment,
) : (ApiCall<ResponseBaseBean<RegisterGiftBean>>, ApiResult?) -> Unit {
    override fun invoke(call: ApiCall<ResponseBaseBean<RegisterGiftBean>>, result: ApiResult?) {
        fragment.setStep(LoginGuideStepPageFragment.Step.FOUR)
    }
}
