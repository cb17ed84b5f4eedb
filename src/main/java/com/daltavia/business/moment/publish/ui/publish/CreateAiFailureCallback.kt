/*
 * Handles a thrown failure of the create-AI request by scheduling StopAiLoadingOnFailureAction
 * through DelayedTaskRunner.
 */
package com.daltavia.business.moment.publish.ui.publish

import scheduling.DelayedTaskRunner
import com.daltavia.business.moment.publish.bean.CreateAiResponse
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

class CreateAiFailureCallback(private val fragment: PublishMoodFragment) : ((ApiCall<ResponseBaseBean<CreateAiResponse>>, Throwable) -> Unit) {
    override fun invoke(call: ApiCall<ResponseBaseBean<CreateAiResponse>>, e: Throwable) {
        // The exception is not logged or shown; the scheduled action only calls
        // fragment.stopAiLoading.
        DelayedTaskRunner.runDelayed(block = StopAiLoadingOnFailureAction(fragment))
    }
}
