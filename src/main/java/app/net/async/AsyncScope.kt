package app.net.async

import retrofit2.Call
import retrofit2.Response

/**
 * The callbacks that enqueueCall hands a call's outcome to: the whole HTTP response, or the
 * failure that kept it from coming. A slot left unset is skipped.
 */
class AsyncScope<T> {

    var onResponse: ((call: Call<T>, response: Response<T>) -> Unit)? = null
        private set

    var onFailure: ((call: Call<T>, throwable: Throwable) -> Unit)? = null
        private set

    fun onResponse(onResponse: (call: Call<T>, response: Response<T>) -> Unit) {
        this.onResponse = onResponse
    }

    fun onFailure(onFailure: (call: Call<T>, throwable: Throwable) -> Unit) {
        this.onFailure = onFailure
    }

    // The other names the callers use for the same slots.
    fun onSuccess(onResponse: (call: Call<T>, response: Response<T>) -> Unit) = onResponse(onResponse)

    fun setOnResponse(onResponse: (call: Call<T>, response: Response<T>) -> Unit) = onResponse(onResponse)

    fun doOnResponse(onResponse: (call: Call<T>, response: Response<T>) -> Unit) = onResponse(onResponse)

    fun setOnFailure(onFailure: (call: Call<T>, throwable: Throwable) -> Unit) = onFailure(onFailure)
}
