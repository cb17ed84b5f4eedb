/*
 * Error handler registered by AiSettingRequestBuilder: reports false and a null bean to onResult.
 */
package com.cydanix.msg.msg_api.conversation

import retrofit2.Call as ApiCall
import com.cydanix.msg.msg_common.bean.AiChatSettingBean
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean

internal class AiSettingErrorCallback(
    private val onResult: Function2<Boolean, AiChatSettingBean?, Unit>
) : Function2<ApiCall<ResponseBaseBean<AiChatSettingBean>>, ApiResult?, Unit> {
    override fun invoke(
        call: ApiCall<ResponseBaseBean<AiChatSettingBean>>, result: ApiResult?
    ) {
        // The ApiResult is dropped, so callers cannot tell errors apart from failures.
        onResult(false, null)
    }
}
