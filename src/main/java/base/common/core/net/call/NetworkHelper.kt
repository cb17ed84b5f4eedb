package base.common.core.net.call

import app.net.request.CallbackBuilder
import app.net.request.enqueueResponse
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call

/**
 * Runs an API call and hands its result to the onSuccess / onFailure / onError blocks of the
 * callback; autoHandleError shows the app's usual error toast first.
 */
object NetworkHelper {
    fun <T> execute(
        call: Call<ResponseBaseBean<T>>,
        autoHandleError: Boolean = true,
        callback: CallbackBuilder<T>.() -> Unit
    ) = call.enqueueResponse(autoHandleError, callback)
}
