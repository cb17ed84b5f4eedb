/*
 * Retrofit asks this factory about each service method's return type. A method that returns
 * ResultHolder<X> gets a ResponseConverter that decodes the body as MlResponseBaseBean<X>. Any
 * other raw type returns null, so Retrofit moves on to other adapter factories.
 */
package app.network2

import com.obrovan.base.mltechnet.MlResponseBaseBean
import com.google.gson.reflect.TypeToken
import retrofit2.CallAdapter
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class ResponseCallAdapterFactory : CallAdapter.Factory() {
    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // A return type with no type argument throws here, before any other factory is tried.
        if (returnType !is ParameterizedType) {
            throw IllegalStateException(
                    "Check failed.".toString()
            )
        }
        // For ResultHolder<User> this is User, and the converter gets the type
        // MlResponseBaseBean<User>.
        val responseType: Type = getParameterUpperBound(0, returnType)
        return when (getRawType(returnType)) {
            ResultHolder::class.java -> {
                ResponseConverter<Any>(
                        TypeToken.getParameterized(
                                MlResponseBaseBean::class.java,
                                responseType
                        ).type
                )
            }
            else -> null
        }
    }
}
