/*
 * Response handler registered by AiSettingRequestBuilder: forwards the delivered bean to onResult
 * with true.
 */
package com.cydanix.msg.msg_api.conversation

import retrofit2.Call as ApiCall
import com.cydanix.msg.msg_common.bean.AiChatSettingBean
import com.daltavia.core.common.api.ResponseBaseBean

internal class AiSettingSuccessCallback(
    private val onResult: Function2<Boolean, AiChatSettingBean?, Unit>
) : Function2<ApiCall<ResponseBaseBean<AiChatSettingBean>>, AiChatSettingBean?, Unit> {
    override fun invoke(
        call: ApiCall<ResponseBaseBean<AiChatSettingBean>>, setting: AiChatSettingBean?
    ) {
        onAiSettingSuccess(call, setting)
    }

    private fun onAiSettingSuccess(
        call: ApiCall<ResponseBaseBean<AiChatSettingBean>>?,
        data: AiChatSettingBean?
    ) {
        // True goes out even for a null bean, so callers must still null-check it; call is unused.
        onResult(true, data)
    }
}
