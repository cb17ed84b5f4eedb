/*
 * Delivers a Retrofit call's result as an ApiResponse through the DSL callbacks. enqueue runs the
 * caller's lambda on a fresh CallbackBuilder and passes the captured handlers to a
 * ResponseCallback, which Retrofit invokes when the call completes. Network failures go to the
 * failure handler, and every HTTP response, error statuses included, goes to the response handler
 * with a success flag.
 */
package app.network.wrapper

import app.util.JsonUtils
import com.daltavia.base.network.legacy.bean.ResponseWrapper
import com.google.gson.reflect.TypeToken
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ResponseWrapperCall<T>(call: Call<ResponseWrapper<T>>) : BaseCall<T>(call) {

    class CallbackBuilder<T> : Callbacks<T> {
        /**
         * Set only through onResponse, so a later call replaces the earlier handler; null means
         * the outcome is silently dropped.
         */
        var responseCallback: ((success: Boolean, response: ApiResponse<T>) -> Unit)? = null
            private set
        var failureCallback: ((t: Throwable) -> Unit)? = null
            private set

        override fun onResponse(init: (success: Boolean, response: ApiResponse<T>) -> Unit) {
            responseCallback = init
        }

        override fun onFailure(init: (t: Throwable) -> Unit) {
            failureCallback = init
        }
    }

    override fun enqueue(callbacks: Callbacks<T>.() -> Unit) {
        val callbackBuilder = CallbackBuilder<T>()
        callbacks(callbackBuilder)
        call.enqueue(ResponseCallback(callbackBuilder.responseCallback, callbackBuilder.failureCallback))
    }

    fun <R> parseResponse(response: Response<ResponseWrapper<R>>): ApiResponse<R> {
        val responseWrapper = when {
            response.isSuccessful -> response.body()
            else -> JsonUtils.instance.fromJson<ResponseWrapper<R>>(response.errorBody()?.string(), ResponseTypeToken().type)
        }
        return ApiResponse(
                response.code(),
                responseWrapper?.code ?: 0,
                responseWrapper?.error,
                responseWrapper?.data,
                response
        )
    }

    /**
     * 回调类，用于简化写法
     */
    inner class ResponseCallback(val responseCallback: ((success: Boolean, response: ApiResponse<T>) -> Unit)?, val failureCallback: ((t: Throwable) -> Unit)?) : Callback<ResponseWrapper<T>> {
        override fun onFailure(call: Call<ResponseWrapper<T>>, t: Throwable) {
            failureCallback?.invoke(t)
        }

        override fun onResponse(call: Call<ResponseWrapper<T>>, response: Response<ResponseWrapper<T>>) {
            val apiResponse = parseResponse(response)
            // Success needs both a 2xx HTTP status and body code 0. For example, HTTP 200 with
            // code 5 gives false, and HTTP 500 with code 0 also gives false.
            val success = response.isSuccessful && apiResponse.statusCode == 0
            responseCallback?.invoke(success, apiResponse)
        }
    }

    class ResponseTypeToken : TypeToken<ResponseWrapper<*>>()
}
