/*
 * Failure handler that ignores the call and the throwable, even when it is null, and always
 * reports false to the callback.
 */
package app.conversation

import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

class TimedThrowableFalseHandler(
    private val callback: (Boolean) -> Unit
) : (ApiCall<ResponseBaseBean<Any>>, Throwable?) -> Unit {

    override fun invoke(call: ApiCall<ResponseBaseBean<Any>>, throwable: Throwable?) {
        callback(false)
    }
}
