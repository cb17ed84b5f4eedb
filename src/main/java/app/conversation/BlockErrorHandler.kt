/*
 * Error handler for a block request that ignores the call and the error result and reports false
 * to its callback.
 */
package app.conversation

import retrofit2.Call as ApiCall
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean

class BlockErrorHandler(private val callback: (Boolean) -> Unit) : (ApiCall<ResponseBaseBean<Any>>, ApiResult?) -> Unit {
    override fun invoke(call: ApiCall<ResponseBaseBean<Any>>, result: ApiResult?) {
        callback.invoke(false)
    }

}
