/*
 * Defines the call type that API methods return, plus a builder-style callback DSL. The caller
 * passes a lambda that configures Callbacks, and an implementation runs that lambda against its
 * own builder before enqueuing.
 */
package app.network.wrapper

import com.daltavia.base.network.legacy.bean.ResponseWrapper
import retrofit2.Call

abstract class BaseCall<T>(val call: Call<ResponseWrapper<T>>) {

    interface Callbacks<T> {
        fun onResponse(init: (success: Boolean, response: ApiResponse<T>) -> Unit)
        fun onFailure(init: (t: Throwable) -> Unit)

        /**
         * Each alias forwards to onResponse or onFailure, so whichever name the caller uses sets
         * the same handler.
         */
        fun setResponseCallback(init: (success: Boolean, response: ApiResponse<T>) -> Unit) = onResponse(init)

        fun setFailureCallback(init: (t: Throwable) -> Unit) = onFailure(init)

        fun response(init: (success: Boolean, response: ApiResponse<T>) -> Unit) = onResponse(init)

        fun failure(init: (t: Throwable) -> Unit) = onFailure(init)

        fun responseCallback(init: (success: Boolean, response: ApiResponse<T>) -> Unit) = onResponse(init)

        fun failureCallback(init: (t: Throwable) -> Unit) = onFailure(init)
    }

    abstract fun enqueue(callbacks: Callbacks<T>.() -> Unit)

    fun async(callbacks: Callbacks<T>.() -> Unit) = enqueue(callbacks)
}
