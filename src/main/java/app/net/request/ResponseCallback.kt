/*
 * Adapts a Retrofit callback for ResponseBaseBean replies into three outcomes. onSuccess gets an
 * HTTP success whose bean code is 0, onError gets an ApiResult for a non-zero code or an HTTP
 * error status, and onFail gets transport failures where no response arrived.
 */
package app.net.request

import app.util.JsonUtils
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

abstract class ResponseCallback<T>: Callback<ResponseBaseBean<T>> {

    abstract fun onSuccess(call: Call<ResponseBaseBean<T>>, data: T?)

    abstract fun onError(call: Call<ResponseBaseBean<T>>, error: ApiResult?)

    abstract fun onFail(call: Call<ResponseBaseBean<T>>, throwable: Throwable)

    override fun onFailure(call: Call<ResponseBaseBean<T>>, t: Throwable) {
        onFail(call, t)
    }

    override fun onResponse(call: Call<ResponseBaseBean<T>>, response: Response<ResponseBaseBean<T>>) {
        if(response.isSuccessful) {
            val bean = response.body()
            if(bean != null && bean.code == 0) {
                onSuccess(call, bean.data)
            } else {
                // A non-zero code is carried over by round-tripping the bean through JSON into an
                // ApiResult, so only fields whose names match are copied.
                onError(call, JsonUtils.fromJson(JsonUtils.toJson(bean), ApiResult::class.java))
            }
        } else {
            onError(call, ApiErrorHandler.parseApiResult(response))
        }
    }

}
