package app.network.wrapper

import com.daltavia.base.network.legacy.bean.ResponseWrapper
import ilii1i.Call

abstract class BaseCall<T>(val call: Call<ResponseWrapper<T>>) {

    /**
     * Each registration replaces any previous handler of the same kind, so only the last one given
     * is invoked.
     */
    interface Callbacks<T> {
        fun onResponse(init: (success: Boolean, response: ApiResponse<T>) -> Unit)
        fun onFailure(init: (t: Throwable) -> Unit)
    }

    abstract fun enqueue(callbacks: (callbackBuilder: Callbacks<T>) -> Unit)
}
