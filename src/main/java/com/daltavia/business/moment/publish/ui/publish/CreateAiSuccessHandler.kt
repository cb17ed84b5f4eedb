/*
 * Handles a successful create-AI response by storing its trace code on the fragment.
 */
package com.daltavia.business.moment.publish.ui.publish

import com.daltavia.business.moment.publish.bean.CreateAiResponse
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

class CreateAiSuccessHandler(private val fragment: PublishMoodFragment) : ((ApiCall<ResponseBaseBean<CreateAiResponse>>, CreateAiResponse?) -> Unit) {
    override fun invoke(
        call: ApiCall<ResponseBaseBean<CreateAiResponse>>,
        response: CreateAiResponse?
    ) {
        // A null response sets mCurrentAiTrace to null, which drops any trace kept from an earlier
        // request.
        fragment.mCurrentAiTrace = response?.trace_code
    }
}
