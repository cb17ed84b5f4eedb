/*
 * Success handler for a block request that ignores the returned data and reports true to its
 * callback.
 */
package app.conversation

import retrofit2.Call as ApiCall
import com.daltavia.core.common.api.ResponseBaseBean

class BlockSuccessHandler(private val callback: (Boolean) -> Unit) : (ApiCall<ResponseBaseBean<Any>>, Any?
) -> Unit {
    override fun invoke(call: ApiCall<ResponseBaseBean<Any>>, data: Any?) {
        callback.invoke(true)
    }

}
