/*
 * Failure-path handler for an untyped request that discards the throwable and always reports
 * false.
 */
package app.conversation

import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call

class RequestBooleanFailureHandler(private val onResult: (Boolean) -> Unit) :
    (Call<ResponseBaseBean<Any>>, Throwable?) -> Unit {
    override fun invoke(call: Call<ResponseBaseBean<Any>>, throwable: Throwable?) {
        onResult(false)
    }
}
