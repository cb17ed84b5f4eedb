/*
 * Builds Retrofit converters only for calls whose annotations include MethodTrace, and hands the
 * stored Gson to both converters. Request bodies go through GsonRequestBodyConverter and responses
 * through GsonResponseBodyConverter. For any other call both methods return null, so Retrofit
 * tries the next registered factory.
 */
package app.network.gson

import app.annotation2.MethodTrace
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.reflect.TypeToken
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

class GsonConverterFactory private constructor(private val gson: Gson) : Converter.Factory() {
    companion object {

        /**
         * Leaving out the argument uses a default Gson; passing null explicitly throws
         * NullPointerException.
         */
        fun create(gson: Gson? = Gson()): GsonConverterFactory {
            return GsonConverterFactory(gson ?: throw NullPointerException("gson == null"))
        }
    }

    override fun requestBodyConverter(type: Type, parameterAnnotations: Array<Annotation>, methodAnnotations: Array<Annotation>, retrofit: Retrofit): Converter<*, RequestBody>? {
        // The adapter is cast to Any so the converter can take a value of any declared type.
        val adapter = gson.getAdapter(TypeToken.get(type)) as TypeAdapter<Any>
        for (annotation in methodAnnotations) {
            if (annotation.annotationClass == MethodTrace::class) {
                return GsonRequestBodyConverter(gson, adapter)
            }
        }
        return null
    }

    override fun responseBodyConverter(type: Type, annotations: Array<Annotation>, retrofit: Retrofit): Converter<ResponseBody, *>? {
        for (annotation in annotations) {
            if (annotation.annotationClass == MethodTrace::class) {
                return GsonResponseBodyConverter<Any>(gson, type)
            }
        }
        return null
    }
}
