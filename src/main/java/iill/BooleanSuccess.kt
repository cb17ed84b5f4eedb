/*
 * Reports true to the boolean callback whenever a response is delivered. The response data,
 * whatever it is and even if null, is discarded.
 */
package iill

import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call

internal class BooleanSuccess(private val callback: (success: Boolean) -> Unit) :
    Function2<Call<ResponseBaseBean<Any?>>, Any?, Unit> {
    override operator fun invoke(
        call: Call<ResponseBaseBean<Any?>>,
        data: Any?,
    ) {
        callback(true)
    }
}
