package com.cydanix.msg.msg_api.conversation

import com.cydanix.msg.msg_common.bean.AiChatSettingBean
import app.net.request.CallbackBuilder

/**
 * Reports the AI chat setting request to [onResult]: true with the bean on success, false otherwise.
 */
internal class AiSettingRequestBuilder(
    private val onResult: Function2<Boolean, AiChatSettingBean?, Unit>
) : Function1<CallbackBuilder<AiChatSettingBean>, Unit> {
    /**
     * All three outcomes must be wired so onResult fires exactly once per request, whichever path
     * ends it.
     */
    override fun invoke(builder: CallbackBuilder<AiChatSettingBean>) {
        builder.setOnResponse(AiSettingSuccessCallback(onResult))
        // A server error reports false with no bean, the same as a thrown failure.
        builder.setOnError(AiSettingErrorCallback(onResult))
        builder.setOnFailure(AiSettingThrowableCallback(onResult))
    }
}
