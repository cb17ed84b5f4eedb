/*
 * Response-path handler for an untyped request that reports true whatever the payload is,
 * including null.
 */
package app.conversation

import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call

class RequestBooleanSuccessHandler(private val onResult: (Boolean) -> Unit) :
    (Call<ResponseBaseBean<Any>>, Any?) -> Unit {
    override fun invoke(call: Call<ResponseBaseBean<Any>>, data: Any?) {
        onResult(true)
    }
}
