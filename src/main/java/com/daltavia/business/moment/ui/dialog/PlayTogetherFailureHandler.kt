/*
 * Callback for a failed play-together request: for any throwable, including null, it switches the
 * fragment to its empty-room UI, matching the API-error handler.
 */
package com.daltavia.business.moment.ui.dialog

import com.daltavia.business.moment.bean.PlayTogetherBean
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

/**
 * Extracted from LoginGuideStepPageFragment.stepFour
 */
internal class PlayTogetherFailureHandler(
    private val fragment: LoginGuideStepPageFragment
) :
    (ApiCall<com.daltavia.core.common.api.ResponseBaseBean<com.daltavia.business.moment.bean.PlayTogetherBean>>, kotlin.Throwable?) -> kotlin.Unit {
    override fun invoke(
        call: ApiCall<ResponseBaseBean<PlayTogetherBean>>,
        throwable: Throwable?
    ) {
        fragment.emptyRoomUI()
    }
}
