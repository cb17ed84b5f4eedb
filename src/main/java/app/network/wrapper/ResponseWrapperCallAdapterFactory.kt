/*
 * Serves API methods declared to return BaseCall; for any other return type it returns null so
 * Retrofit tries its next factory.
 */
package app.network.wrapper

import com.daltavia.base.network.legacy.bean.ResponseWrapper
import org.apache.commons.lang3.reflect.TypeUtils
import retrofit2.CallAdapter
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class ResponseWrapperCallAdapterFactory : CallAdapter.Factory() {

    companion object {
        fun create(): ResponseWrapperCallAdapterFactory {
            return ResponseWrapperCallAdapterFactory()
        }
    }

    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        return when (getRawType(returnType)) {
            BaseCall::class.java -> {
                check(returnType is ParameterizedType)
                // A raw BaseCall fails the check above with IllegalStateException. For
                // BaseCall<User>, argument 0 resolves to User, so bodies decode as
                // ResponseWrapper<User>; the Any argument is erased, and only the Type steers
                // decoding.
                val wrapperType = CallAdapter.Factory.getParameterUpperBound(0, returnType)
                val responseType = TypeUtils.parameterize(ResponseWrapper::class.java, wrapperType)
                ResponseWrapperCallAdapter<Any>(responseType)
            }
            else -> null
        }
    }
}
