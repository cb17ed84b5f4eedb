/*
 * Sets up a CallbackBuilder so that one Boolean callback gets true on a response and false on a
 * failure or an error, each through its own handler that shares onResult.
 */
package app.conversation

import app.net.request.CallbackBuilder
import com.daltavia.core.common.api.ApiResult

class ApiResultRequestBlock(private val onResult: (Boolean) -> Unit) :
    (CallbackBuilder<ApiResult>) -> Unit {
    override fun invoke(block: CallbackBuilder<ApiResult>) {
        block.onResponse(ApiResultSuccessHandler(onResult))

        block.onFailure(ApiResultFailureHandler(onResult))

        block.onError(ApiResultErrorHandler(onResult))
    }
}
