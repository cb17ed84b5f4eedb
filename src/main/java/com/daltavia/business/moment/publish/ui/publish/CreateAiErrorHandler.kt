/*
 * Handles an error result from the create-AI request by scheduling StopAiLoadingOnErrorAction
 * through DelayedTaskRunner.
 */
package com.daltavia.business.moment.publish.ui.publish

import scheduling.DelayedTaskRunner
import com.daltavia.business.moment.publish.bean.CreateAiResponse
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

class CreateAiErrorHandler(private val fragment: PublishMoodFragment) : ((ApiCall<ResponseBaseBean<CreateAiResponse>>, ApiResult) -> Unit) {
    override fun invoke(
        call: ApiCall<ResponseBaseBean<CreateAiResponse>>,
        result: ApiResult
    ) {
        // The call and result are ignored, and the scheduled action ends up in
        // fragment.stopAiLoading, as in CreateAiErrorCallback.
        DelayedTaskRunner.runDelayed(block = StopAiLoadingOnErrorAction(fragment))
    }
}
