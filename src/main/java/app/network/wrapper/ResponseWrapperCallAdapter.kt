/*
 * Gives Retrofit the ResponseWrapper<T> type to decode bodies as, and wraps each created call so
 * that API methods can return BaseCall<T>.
 */
package app.network.wrapper

import com.daltavia.base.network.legacy.bean.ResponseWrapper
import retrofit2.Call
import retrofit2.CallAdapter
import java.lang.reflect.Type

class ResponseWrapperCallAdapter<T>(private val responseType: Type) : CallAdapter<ResponseWrapper<T>, BaseCall<T>> {
    override fun responseType(): Type {
        return responseType
    }

    override fun adapt(call: Call<ResponseWrapper<T>>): BaseCall<T> {
        return ResponseWrapperCall(call)
    }
}
