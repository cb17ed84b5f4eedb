/*
 * Turns Retrofit outcomes into a success flag plus an optional ApiResult. Only a non-null,
 * successful body with code 0 reports true, and a success never carries a result.
 */
package iill

import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 请求结果数据通用回调
 *
 * @param callback 请求结果回调
 */
internal class ApiResultCallback(private val callback: (suc: Boolean, data: ApiResult?) -> Unit) :
    Callback<ResponseBaseBean<Any?>> {
    override fun onFailure(call: Call<ResponseBaseBean<Any?>>, t: Throwable) {
        callback.invoke(false, null)
    }

    override fun onResponse(call: Call<ResponseBaseBean<Any?>>, response: Response<ResponseBaseBean<Any?>>) {
        val body = response.body()
        val isSuccess = body != null && body.isSuccess
        // Example: isSuccess true but code 5 reports false with an ApiResult of code 5, and a null
        // body reports false with code 0 and a null error.
        if (!isSuccess || body?.code != 0) {
            callback.invoke(
                false, ApiResult().apply {
                    code = body?.code ?: 0
                    error = body?.error
                }
            )
            return
        }
        callback.invoke(true, null)
    }
}
