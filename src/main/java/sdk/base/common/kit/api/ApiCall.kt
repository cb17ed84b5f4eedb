package sdk.base.common.kit.api

import app.net.async.AsyncScope
import app.net.request.CallbackBuilder
import app.net.request.enqueueCall
import app.net.request.request
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call

/**
 * Runs a call with the callbacks its caller names, leaving errors to the caller:
 * [request] (success: the data, apiError: the server's error, failure: no answer) and [enqueue]
 * (the request { } names) for calls of the app's response shape; [execute] and [fetch]
 * (onResponse: the whole response, onFailure) for a plain call.
 */
object ApiCall {

    class Scope<T> {
        internal var success: ((Call<ResponseBaseBean<T>>, T?) -> Unit)? = null
        internal var apiError: ((Call<ResponseBaseBean<T>>, ApiResult?) -> Unit)? = null
        internal var failure: ((Call<ResponseBaseBean<T>>, Throwable) -> Unit)? = null

        fun success(block: (Call<ResponseBaseBean<T>>, T?) -> Unit) {
            success = block
        }

        fun apiError(block: (Call<ResponseBaseBean<T>>, ApiResult?) -> Unit) {
            apiError = block
        }

        fun failure(block: (Call<ResponseBaseBean<T>>, Throwable) -> Unit) {
            failure = block
        }
    }

    fun <T> request(call: Call<ResponseBaseBean<T>>?, init: Scope<T>.() -> Unit) {
        val scope = Scope<T>().apply(init)
        call?.request(false) {
            onSuccess { c, data -> scope.success?.invoke(c, data) }
            onError { c, result -> scope.apiError?.invoke(c, result) }
            onFailure { c, throwable -> scope.failure?.invoke(c, throwable) }
        }
    }

    fun <T> enqueue(call: Call<ResponseBaseBean<T>>, init: CallbackBuilder<T>.() -> Unit) = call.request(false, init)

    fun <T> execute(call: Call<T>, init: AsyncScope<T>.() -> Unit) = call.enqueueCall(false, init)

    fun <T> fetch(call: Call<T>, init: AsyncScope<T>.() -> Unit) = call.enqueueCall(false, init)
}
