package app.request

import app.net.request.CallbackBuilder
import app.net.request.enqueueResponse
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call

/**
 * Enqueues [call] with the data-level callbacks that [cb] sets on its builder (the
 * `launchRequest(call, cb = XRequest(action))` form of enqueueResponse); API errors are shown
 * unless [autoHandleError] is false.
 */
fun <T> launchRequest(
    call: Call<ResponseBaseBean<T>>,
    autoHandleError: Boolean = true,
    cb: CallbackBuilder<T>.() -> Unit
) = enqueueResponse(call, autoHandleError, cb)
