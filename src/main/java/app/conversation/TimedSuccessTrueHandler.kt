/*
 * Response handler that ignores the call and the payload, including a null payload, and always
 * reports true to the callback.
 */
package app.conversation

import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

class TimedSuccessTrueHandler(
    private val callback: (Boolean) -> Unit
) : (ApiCall<ResponseBaseBean<Any>>, Any?) -> Unit {

    override fun invoke(call: ApiCall<ResponseBaseBean<Any>>, o: Any?) {
        callback(true)
    }
}
