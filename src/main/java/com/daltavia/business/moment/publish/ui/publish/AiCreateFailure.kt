/*
 * Failure callback for the AI creation request: whatever the call or error, it posts
 * StopAiLoadingOnFailureHandler for the fragment through MainDispatcher.
 */
package com.daltavia.business.moment.publish.ui.publish

import retrofit2.Call as ApiCall
import app.scheduling.MainDispatcher
import com.daltavia.business.moment.publish.bean.CreateAiResponse
import com.daltavia.core.common.api.ResponseBaseBean

/**
 * AI 创作请求失败回调：调度 StopAiLoadingOnFailureHandler。
 */
internal class AiCreateFailure(
    private val fragment: PublishMoodFragment,
) : (ApiCall<ResponseBaseBean<CreateAiResponse>>, Throwable?) -> Unit {

    /**
     * A null error takes the same path as a real one.
     */
    override fun invoke(call: ApiCall<ResponseBaseBean<CreateAiResponse>>, error: Throwable?) {
        MainDispatcher.runOnMain(block = StopAiLoadingOnFailureHandler(fragment))
    }
}
