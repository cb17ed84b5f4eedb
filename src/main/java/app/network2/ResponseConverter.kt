/*
 * Turns a Retrofit call into a ResultHolder by enqueuing it at once and completing the holder from
 * the callback. It reads the raw body as text, parses it with JsonUtils into the wrapped response
 * type, and packs the HTTP code, wrapper fields, raw text and Response into an ApiResponse.
 * Transport errors and failures while reading the body go to handleFailure instead.
 */
package app.network2

import com.obrovan.base.mltechnet.MlResponseBaseBean
import retrofit2.Call
import retrofit2.Response
import retrofit2.CallAdapter
import retrofit2.Callback
import java.lang.reflect.Type
import java.net.URL
import app.util.JsonUtils
import okhttp3.ResponseBody

class ResponseConverter<T>(private val responseType: Type) :
        CallAdapter<ResponseBody, ResultHolder<T>> {
    /**
     * Asking for ResponseBody leaves the body unconverted, so this class parses it itself, error
     * bodies included.
     */
    override fun responseType(): Type = ResponseBody::class.java

    override fun adapt(call: Call<ResponseBody>): ResultHolder<T> {
        val deferred = ResultHolder<T>()
        call.enqueue(object : Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                val url: URL = call.request().url.toUrl()
                deferred.handleFailure(t, url)
            }

            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                // Bodies of non-2xx responses come from errorBody and are parsed the same way, so
                // the wrapper's code and error can still be filled in for them.
                val responseBody = if (response.isSuccessful) {
                    response.body()
                } else {
                    response.errorBody()
                }
                // If reading the body throws, the return skips onResponse, and the holder is
                // completed through handleFailure instead.
                val bodyString = try {
                    responseBody?.string() ?: ""
                } catch (e: Exception) {
                    deferred.handleFailure(e, call.request().url.toUrl())
                    return
                }
                // A null body becomes "", and when the parse gives no bean the fields fall back to
                // 0, "" and null.
                val bean: MlResponseBaseBean<T>? = JsonUtils.fromJson<MlResponseBaseBean<T>>(bodyString, responseType)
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
        // The holder is returned before the call finishes; callers suspend on its await.
        return deferred
    }
}
