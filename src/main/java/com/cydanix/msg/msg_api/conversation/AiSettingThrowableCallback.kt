/*
 * Failure handler registered by AiSettingRequestBuilder: reports false and a null bean to
 * onResult.
 */
package com.cydanix.msg.msg_api.conversation

import retrofit2.Call as ApiCall
import com.cydanix.msg.msg_common.bean.AiChatSettingBean
import com.daltavia.core.common.api.ResponseBaseBean

internal class AiSettingThrowableCallback(
    private val onResult: Function2<Boolean, AiChatSettingBean?, Unit>
) : Function2<ApiCall<ResponseBaseBean<AiChatSettingBean>>, Throwable?, Unit> {
    override fun invoke(call: ApiCall<ResponseBaseBean<AiChatSettingBean>>, throwable: Throwable?) {
        // The throwable is discarded, just as AiSettingErrorCallback discards its result.
        onResult(false, null)
    }
}
