/*
 * Callback for an API-level error from the play-together request. The call and ApiResult are
 * ignored, and the fragment falls back to its empty-room UI, the same outcome as a failure or an
 * empty list.
 */
package com.daltavia.business.moment.ui.dialog

import com.daltavia.business.moment.bean.PlayTogetherBean
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

/**
 * Extracted from LoginGuideStepPageFragment.stepFour
 */
internal class PlayTogetherApiErrorHandler(
    private val fragment: LoginGuideStepPageFragment
) : (ApiCall<com.daltavia.core.common.api.ResponseBaseBean<com.daltavia.business.moment.bean.PlayTogetherBean>>, com.daltavia.core.common.api.ApiResult?) -> kotlin.Unit {
    override fun invoke(
        call: ApiCall<ResponseBaseBean<PlayTogetherBean>>,
        apiResult: ApiResult?
    ) {
        fragment.emptyRoomUI()
    }
}
