package app.network2

import com.obrovan.base.mltechnet.MlResponseBaseBean
import retrofit2.Call as Ilili_2
import retrofit2.Response as ii1Il1IiiI_2
import retrofit2.CallAdapter as llII1illiI_2
import retrofit2.Callback as llIi1ilI1_2
import java.lang.reflect.Type
import java.net.URL
import app.util.JsonUtils as iI1ill1I_2
import okhttp3.ResponseBody

class ResponseConverter<T>(private val responseType: Type) :
        llII1illiI_2<ResponseBody, ResultHolder<T>> {
    override fun responseType(): Type = ResponseBody::class.java

    override fun adapt(call: Ilili_2<ResponseBody>): ResultHolder<T> {
        val deferred = ResultHolder<T>()
        call.enqueue(object : llIi1ilI1_2<ResponseBody> {
            override fun onFailure(call: Ilili_2<ResponseBody>, t: Throwable) {
                val url: URL = call.request().url.toUrl()
                deferred.handleFailure(t, url)
            }

            override fun onResponse(call: Ilili_2<ResponseBody>, response: ii1Il1IiiI_2<ResponseBody>) {
                // When the call is unsuccessful, the other body is used instead, so server error
                // payloads still get parsed.
                val responseBody = if (response.isSuccessful) {
                    response.body()
                } else {
                    response.errorBody()
                }
                // The body string is read once and then reused for both parsing and the raw text
                // in ApiResponse. A missing body becomes an empty string.
                val bodyString = try {
                    responseBody?.string() ?: ""
                } catch (e: Exception) {
                    deferred.handleFailure(e, call.request().url.toUrl())
                    return
                }
                val bean: MlResponseBaseBean<T>? = iI1ill1I_2.fromJson<MlResponseBaseBean<T>>(bodyString, responseType)
                // When the parsed bean is null, code defaults to 0, error to an empty string, and
                // data to null. The raw response is still passed along.
                deferred.onResponse(
                        ApiResponse(
                                response.code(),
                                bean?.code ?: 0,
                                bean?.error ?: "",
                                bean?.data,
                                bodyString,
                                response
                        )
                )
            }
        })
        // The holder is returned right away. The enqueued callback completes it later, with either
        // a response or null.
        return deferred
    }
}
