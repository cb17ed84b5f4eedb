package app.network2

import com.obrovan.base.mltechnet.MlResponseBaseBean
import ilii1i.Ilili_2
import ilii1i.ii1Il1IiiI_2
import ilii1i.llII1illiI_2
import ilii1i.llIi1ilI1_2
import java.lang.reflect.Type
import java.net.URL
import lli1I1l.iI1ill1I_2
import okhttp3.ResponseBody

class ResponseConverter<T>(private val responseType: Type) :
        llII1illiI_2<ResponseBody, ResultHolder<T>> {
    override fun Ilili(): Type = ResponseBody::class.java

    override fun iI1ill1I(call: Ilili_2<ResponseBody>): ResultHolder<T> {
        val deferred = ResultHolder<T>()
        call.iIiiIll(object : llIi1ilI1_2<ResponseBody> {
            override fun onFailure(call: Ilili_2<ResponseBody>, t: Throwable) {
                val url: URL = call.request().url().url()
                deferred.handleFailure(t, url)
            }

            override fun onResponse(call: Ilili_2<ResponseBody>, response: ii1Il1IiiI_2<ResponseBody>) {
                // When the call is unsuccessful, the other body is used instead, so server error
                // payloads still get parsed.
                val responseBody = if (response.Ili1il11l()) {
                    response.iI1ill1I()
                } else {
                    response.llIi1ilI1()
                }
                // The body string is read once and then reused for both parsing and the raw text
                // in ApiResponse. A missing body becomes an empty string.
                val bodyString = responseBody?.string() ?: ""
                val bean: MlResponseBaseBean<T>? = iI1ill1I_2.iI1ill1I<MlResponseBaseBean<T>>(bodyString, responseType)
                // When the parsed bean is null, code defaults to 0, error to an empty string, and
                // data to null. The raw response is still passed along.
                deferred.onResponse(
                        ApiResponse(
                                response.Ilili(),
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
