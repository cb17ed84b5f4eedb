/*
 * Holds up to three callbacks for a call that returns ResponseBaseBean<T>: one for a successful
 * payload, one for a thrown failure and one for a server error result. Every public property and
 * function writes into one of the three private slots, so whichever was assigned last wins.
 * onSuccess and onResponse share one slot, and onFailure, onFail, onException and setOnFailure
 * share another. The enqueue helpers in HttpLaunch read the slots once the configuration lambda
 * has run.
 */
package app.net.request

import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call

class CallbackBuilder<T> {

    private var onErrorCallback: ((call: Call<ResponseBaseBean<T>>, error: ApiResult?) -> Unit)? = null
    private var onFailureCallback: ((call: Call<ResponseBaseBean<T>>, throwable: Throwable) -> Unit)? = null
    private var onResponseCallback: ((call: Call<ResponseBaseBean<T>>, response: T) -> Unit)? = null

    /**
     * onSuccess and onResponse read and write the same field, so setting either one replaces the
     * other.
     */
    var onSuccess: ((call: Call<ResponseBaseBean<T>>, response: T) -> Unit)?
        get() = onResponseCallback
        set(value) { onResponseCallback = value }

    // Callers also assign the slots as properties (`onResponse = X`, `onFailure = X`, `onError = X`).
    var onResponse: ((call: Call<ResponseBaseBean<T>>, response: T) -> Unit)?
        get() = onResponseCallback
        /**
         * The JVM name is changed because the generated setter would be setOnResponse(Function2),
         * which clashes with the setOnResponse function declared below.
         */
        @JvmName("assignOnResponse") set(value) { onResponseCallback = value }

    fun onSuccess(response: (call: Call<ResponseBaseBean<T>>, response: T) -> Unit) {
        onResponseCallback = response
    }

    var onFailure: ((call: Call<ResponseBaseBean<T>>, throwable: Throwable) -> Unit)?
        get() = onFailureCallback
        /**
         * Renamed for the same reason, since a setOnFailure function with the same parameter type
         * is declared below.
         */
        @JvmName("assignOnFailure") set(value) { onFailureCallback = value }

    fun onFailure(onFailure: (call: Call<ResponseBaseBean<T>>, throwable: Throwable) -> Unit) {
        onFailureCallback = onFailure
    }

    var onError: ((call: Call<ResponseBaseBean<T>>, error: ApiResult?) -> Unit)?
        get() = onErrorCallback
        /**
         * Renamed because setOnError is also declared as a function.
         */
        @JvmName("assignOnError") set(value) { onErrorCallback = value }

    fun onError(onError: (call: Call<ResponseBaseBean<T>>, error: ApiResult?) -> Unit) {
        onErrorCallback = onError
    }

    // The names the request { } callers use for the same slots.
    fun onResponse(response: (call: Call<ResponseBaseBean<T>>, response: T) -> Unit) = onSuccess(response)

    fun setOnResponse(response: (call: Call<ResponseBaseBean<T>>, response: T) -> Unit) = onSuccess(response)

    fun setOnError(onError: (call: Call<ResponseBaseBean<T>>, error: ApiResult?) -> Unit) = onError(onError)

    fun setOnFailure(onFailure: (call: Call<ResponseBaseBean<T>>, throwable: Throwable) -> Unit) = onFailure(onFailure)

    fun onFail(onFailure: (call: Call<ResponseBaseBean<T>>, throwable: Throwable) -> Unit) = onFailure(onFailure)

    fun onException(onFailure: (call: Call<ResponseBaseBean<T>>, throwable: Throwable) -> Unit) = onFailure(onFailure)
}
